package app.scope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import reader.ParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            char c = (char) header;
            if (c == '\u0001') {
                version = ParcelReader.readInt(parcel, header);
            } else if (c != '\u0002') {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                str = ParcelReader.createString(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Scope(version, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
