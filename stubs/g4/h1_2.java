// Stand-in for Google Mobile Ads' internal request builder: d holds the test device ids.
package g4;

import java.util.ArrayList;

public class h1_2 {
    public final ArrayList<String> d = new ArrayList<>();
}
