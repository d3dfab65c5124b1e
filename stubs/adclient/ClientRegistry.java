// Stand-in for Google Mobile Ads' client registry: the one instance and its clientFactory.
package adclient;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();
}
