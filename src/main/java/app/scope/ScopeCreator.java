package app.scope;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id sits in the low 16 bits of the header
            char c = (char) header;
            if (c == '\u0001') {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (c != '\u0002') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Scope's (version, uri) constructor is package-private; the public one sets version 1, the only
        // version Scope writes.
        return new Scope(str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
