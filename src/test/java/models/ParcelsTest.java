/*
 * Tests parcel round trips for safe-parcelable types. They cover a ConnectionInfo read by its
 * CREATOR from a stream with an extra field it does not know, a Scope read back by ScopeCreator,
 * and a ForwardingRequest reporting its result to a ServiceHub.
 */
package models;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scope.ScopeCreator;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    @Test
    public void connectionInfoRoundTripsSkippingUnknownField() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel fields = Parcel.obtain();
        // writeToParcel wraps the fields in its own object header, which is removed below.
        new ConnectionInfo(extras, new Feature[]{new Feature("f", 3L)}, 7, new ConnectionTelemetryConfiguration()).writeToParcel(fields, 0);
        // the same fields behind an unknown field 9
        Parcel p = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeString(p, 9, "unknown", false);
        // Skips the 8 bytes of that header (the header word and the length), so only the field
        // records are appended after field 9 inside the new header.
        p.appendFrom(fields, 8, fields.dataSize() - 8);
        // Writes the real object length back into the header begun above, so the reader knows
        // where the object ends.
        SafeParcelWriter.finishObjectHeader(p, header);
        // Rewinds to the start of the parcel so the reader begins at the header.
        p.setDataPosition(0);
        // The reader has to skip field 9 by its length and still read every known field that
        // follows it.
        ConnectionInfo r = ConnectionInfo.CREATOR.createFromParcel(p);
        assertEquals("v", r.extras.getString("k"));
        assertEquals("f", r.items[0].getName());
        assertEquals(3L, r.items[0].getVersion());
        assertEquals(7, r.version);
        assertNotNull(r.telemetry);
    }

    @Test
    public void scopeCreatorReadsBackAScope() {
        Parcel p = Parcel.obtain();
        new Scope("https://example.org/auth/drive").writeToParcel(p, 0);
        p.setDataPosition(0);
        // The two Scope objects are compared with equals, since the one read back is a new object.
        assertEquals(new Scope("https://example.org/auth/drive"), new ScopeCreator().createFromParcel(p));
    }

    @Test
    public void forwardingRequestReportsSuccessToTheHub() {
        ServiceHub hub = new ServiceHub();
        hub.callbacks = new ServiceHub.CallbacksAdapter();
        assertTrue(new ForwardingRequest(hub, 0).isAvailable());
        // The hub must receive the library's RESULT_SUCCESS constant object itself, not just an
        // equal result.
        assertSame(com.google.android.gms.common.ConnectionResult.RESULT_SUCCESS, hub.callbacks.result);
    }
}
