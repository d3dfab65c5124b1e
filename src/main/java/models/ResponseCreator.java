package models;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import codec.ParcelCodec;
import status.ResultItem;

public final class ResponseCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel parcel) {
		ConnectionResult result = null;
		ResultItem[] resultItems = null;
		Bundle bundle = null;
		int version = 0;
		int endPos = ParcelCodec.readHeader(parcel);

		while (parcel.dataPosition() < endPos) {

			int pos = parcel.readInt();
			switch ((char) pos) {
			case '\u0001':
				bundle = ParcelCodec.readBundle(parcel, pos);
				break;
			case '\u0002':
				resultItems = ParcelCodec.readTypedArray(parcel, pos, ResultItem.CREATOR);
				break;
			case '\u0003':
				version = ParcelCodec.readInt(parcel, pos);
				break;
			case '\u0004':
				result = ParcelCodec.readParcelable(parcel, pos, ConnectionResult.CREATOR);
				break;
			default:
				ParcelCodec.skipField(parcel, pos);
				break;
			}
		}

		ParcelCodec.ensureAtEnd(parcel, endPos);
		return new ParcelableResponse(bundle, resultItems, version, result);
	}

	@Override
	public final Object[] newArray(int arraySize) {
		return new ParcelableResponse[arraySize];
	}
}
