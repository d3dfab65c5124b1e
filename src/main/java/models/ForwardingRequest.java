package models;

/**
 * Forwards every status to the hub's callbacks, which must be a ServiceHub.CallbacksAdapter or the
 * casts fail.
 */
public final class ForwardingRequest extends BaseRequest {

	public final ServiceHub owner;

	public ForwardingRequest(ServiceHub hub,int clientVersion) {
		super(hub, clientVersion, null);
		this.owner = hub;
	}

	@Override
	public final boolean isAvailable() {
		((ServiceHub.CallbacksAdapter) this.owner.callbacks).onResult(com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS);
		return true;
	}

	@Override
	public final void dispatch(com.google.android.gms.common.ConnectionResult resultStatus) {
		((ServiceHub.CallbacksAdapter) this.owner.callbacks).onResult(resultStatus);
		System.currentTimeMillis();
	}
}
