// Stand-in for Google Mobile Ads' NativeAd: a() body, b() call to action, c() headline; b_3 is told of a loaded ad.
package s3;

public abstract class b_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public interface b_3 {
        void a(b_2 nativeAd);
    }
}
