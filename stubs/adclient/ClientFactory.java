// Stand-in for Google Mobile Ads' client API handle: no ad server here, so it carries nothing.
package adclient;

public class ClientFactory {
}
