// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: a() failed (never, offline), b() loaded.
package o3;

import g3.m_2;

public abstract class b_2 {
    public abstract void a(m_2 loadAdError);

    public abstract void b(Object interstitialAd);
}
