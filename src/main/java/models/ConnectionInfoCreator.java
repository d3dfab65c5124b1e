package models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		ConnectionTelemetryConfiguration telemetry = null;
		Feature[] resultItems = null;
		Bundle bundle = null;
		int version = 0;
		int endPos = SafeParcelReader.validateObjectHeader(parcel);

		while (parcel.dataPosition() < endPos) {

			int pos = parcel.readInt();
			switch ((char) pos) {
			case '\u0001':
				bundle = SafeParcelReader.createBundle(parcel, pos);
				break;
			case '\u0002':
				resultItems = SafeParcelReader.createTypedArray(parcel, pos, Feature.CREATOR);
				break;
			case '\u0003':
				version = SafeParcelReader.readInt(parcel, pos);
				break;
			case '\u0004':
				telemetry = SafeParcelReader.createParcelable(parcel, pos, ConnectionTelemetryConfiguration.CREATOR);
				break;
			default:
				SafeParcelReader.skipUnknownField(parcel, pos);
				break;
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, endPos);
		return new ConnectionInfo(bundle, resultItems, version, telemetry);
	}

	@Override
	public final Object[] newArray(int arraySize) {
		return new ConnectionInfo[arraySize];
	}
}
