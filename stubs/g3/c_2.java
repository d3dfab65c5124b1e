// Stand-in for Google Mobile Ads' AdListener: c() failed (never, offline), f() loaded, b() and g() other events.
package g3;

public abstract class c_2 {
    public void b() {
    }

    public void c(m_2 loadAdError) {
    }

    public void f() {
    }

    public void g() {
    }
}
