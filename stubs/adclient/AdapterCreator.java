// Stand-in for Google Mobile Ads' mediation adapter creator: no mediation here.
package adclient;

public class AdapterCreator {
}
