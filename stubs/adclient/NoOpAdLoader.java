// Stand-in for Google Mobile Ads' empty loader core, wrapped by NoOpAdLoaderStub.
package adclient;

public class NoOpAdLoader {
}
