// Stand-in for Google Mobile Ads' internal request builder: testDeviceIds holds the test device ids.
package adinternal;

import java.util.ArrayList;

public class AdRequestData {
    public final ArrayList<String> testDeviceIds = new ArrayList<>();
}
