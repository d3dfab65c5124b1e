/*
 * Holds an extras bundle, a feature array, a version number and a telemetry configuration, written
 * in the safe-parcel format. writeToParcel puts the four fields inside one object header, each
 * tagged with its field number 1 to 4. ConnectionInfoCreator reads them back, skipping any field
 * number it does not know.
 */
package models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConnectionInfo extends AbstractSafeParcelable {

	/**
	 * Android uses this creator to rebuild instances when reading a parcel.
	 */
	public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ConnectionInfoCreator();
	public ConnectionTelemetryConfiguration telemetry;
	public Feature[] items;
	public int version;
	public Bundle extras;

	@Override
	public final void writeToParcel(Parcel out,int flags) {

		// Fields 1 to 4 go inside one header, and ConnectionInfoCreator matches them by field number, so
		// numbers must stay in step.
		int header = SafeParcelWriter.beginObjectHeader(out);
		SafeParcelWriter.writeBundle(out, 1, this.extras, false);
		SafeParcelWriter.writeTypedArray(out, 2, this.items, flags, false);

		int q = this.version;
		// field 3 header with a four-byte payload
		out.writeInt(262147);
		out.writeInt(q);

		SafeParcelWriter.writeParcelable(out, 4, telemetry, flags, false);
		SafeParcelWriter.finishObjectHeader(out, header);
	}

	public ConnectionInfo(Bundle parcelable,Feature[] resultItems,int version,ConnectionTelemetryConfiguration telemetry) {
		this.extras = parcelable;
		this.items = resultItems;
		this.version = version;
		this.telemetry = telemetry;
	}
	
	public ConnectionInfo() {}
}
