/*
 * Reports results to the hub's callbacks: isAvailable reports RESULT_SUCCESS and returns true on
 * every call, while dispatch passes on the result it is given.
 */
package models;

import com.google.android.gms.common.ConnectionResult;

/**
 * Forwards every status to the hub's callbacks.
 */
public final class ForwardingRequest extends BaseRequest {

	public final ServiceHub owner;

	public ForwardingRequest(ServiceHub hub,int clientVersion) {
		super(hub, clientVersion, null);
		this.owner = hub;
	}

	@Override
	public final boolean isAvailable() {
		this.owner.callbacks.onResult(ConnectionResult.RESULT_SUCCESS);
		return true;
	}

	@Override
	public final void dispatch(ConnectionResult resultStatus) {
		this.owner.callbacks.onResult(resultStatus);
		System.currentTimeMillis();
	}
}
