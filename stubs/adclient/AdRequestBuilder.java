// Stand-in for Google Mobile Ads' internal request builder: testDevices holds the test device ids.
package adclient;

import java.util.ArrayList;

public class AdRequestBuilder {
    public final ArrayList<String> testDevices = new ArrayList<>();
}
