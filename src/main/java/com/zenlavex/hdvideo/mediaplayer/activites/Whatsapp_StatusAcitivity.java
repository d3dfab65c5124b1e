/*
 * Shows a two-tab pager of status videos and status images, shows an interstitial when the screen
 * is created, and loads a small native ad into a frame. onCreate wires the back button and calls
 * loadNativeAd. It then creates the app, image and video directories if they are absent, and
 * attaches StatusPagerAdapter to the ViewPager and TabLayout. loadNativeAd builds a loader through
 * the adclient classes and registers a listener that fills an inflated NativeAdView. On failure it
 * retries itself once with a second ad unit. The useFallbackAd flag and the nativeAd field are
 * shared by these callbacks across retries.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.tabs.TabLayout;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.R;

import app.gallery.StatusImagesFragment;
import app.gallery.VideoListFragment;
import app.ui.InterstitialAds;

import androidx.appcompat.app.AppCompatActivity;

import adclient.AdListenerWrapper;
import adclient.AdLoaderBuilderDelegate;
import adclient.AdLoaderBuilderTask;
import adclient.AdRequestBuilder;
import adclient.AdRequestParcel;
import adclient.AdapterCreator;
import adclient.ClientFactory;
import adclient.ClientRegistry;
import adclient.NativeAdImpl;
import adclient.NativeAdListenerWrapper;
import adclient.NoOpAdLoader;
import adclient.NoOpAdLoaderStub;
import adclient.RequestMapper;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

public class Whatsapp_StatusAcitivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView backButton;
    /**
     * Holds the fragment most recently made by getItem, and getItem returns this field, so a
     * position other than 0 or 1 returns whichever fragment was made last, or null if none was.
     */
    public Fragment currentFragment = null;
    /**
     * The ad now on screen; the loaded callback destroys it before storing a newer one.
     */
    public NativeAd nativeAd;
    public String adUnitId;
    public TextView adPlaceholderText;

    /**
     * Set to true on the first load failure, so the failure listener retries at most once and any
     * later load uses the second ad unit.
     */
    public boolean useFallbackAd = false;

    /**
     * Picks the ad unit from useFallbackAd, gets a builder delegate, and attaches the loaded and
     * failed listeners. It then builds the loader and sends one request. Every RemoteException
     * from the delegate is swallowed, so a failed step leaves that listener or the request unset
     * without any error.
     */
    public final void loadNativeAd() {
        Myappclass.analytics.logEvent("native_small_WPAct_load_mathCall", Myappclass.analyticsParams);

        if (useFallbackAd) {
            adUnitId = InterstitialAds.adUnitId3;
        } else
            adUnitId = InterstitialAds.adUnitIdNative1;
        Preconditions.checkNotNull(this, "context cannot be null");
        ClientFactory adClient = ClientRegistry.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The task's result is cast to AdLoaderBuilderDelegate, which carries listener
        // registration and build() for the steps below.
        Object adLoaderBuilder = new AdLoaderBuilderTask(adClient, this, adUnitId, adapterCreator).execute(this, false);
        final AdLoaderBuilderDelegate builderDelegate = (AdLoaderBuilderDelegate) adLoaderBuilder;

        // Final so both callbacks below can show and fill this same frame.
        final FrameLayout adFrame = (FrameLayout) findViewById(R.id.frame_layout_google);


        NativeAd.OnNativeAdLoadedListener onUnifiedNativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // The placeholder text is hidden once any ad arrives.
                adPlaceholderText.setVisibility(View.GONE);
                // An ad already held is destroyed before the new one replaces it; a
                // RemoteException there is ignored.
                if (nativeAd != null) {
                    NativeAdImpl toRelease = (NativeAdImpl) nativeAd;
                    try {

                        toRelease.delegate.destroy();
                    } catch (RemoteException e1) {

                    }
                }
                nativeAd = unifiedNativeAd;
                if (adFrame.getVisibility() == View.GONE) {
                    adFrame.setVisibility(View.VISIBLE);
                }

                // Inflated with no parent; it is attached to adFrame only after all its child
                // views are bound.
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.native_banner_google_ad, null);
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));

                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

                // Icon, body and call to action may each be null; the matching view is then made
                // INVISIBLE rather than GONE, so the layout keeps its space.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView())
                            .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                if ((unifiedNativeAd.getBody()) == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                }
                if (unifiedNativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                }


                // Register the native ad with the view.
                adView.setNativeAd(unifiedNativeAd);
                // Place the AdView into the FrameLayout.
                adFrame.removeAllViews();
                adFrame.addView(adView);
            }

        };


        try {
            builderDelegate.setNativeAdListener(new NativeAdListenerWrapper(onUnifiedNativeAdLoadedListener));
        } catch (RemoteException e) {

        }
        AdListener nativeAdListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adFrame.setVisibility(View.VISIBLE);
                // adError.getCode() is appended to the event name, so a value of 3 logs
                // native_small_WPAct_failed_3.
                Myappclass.analytics.logEvent("native_small_WPAct_failed_" + adError.getCode(), Myappclass.analyticsParams);

                // Retry once with the fallback ad unit
                if (!useFallbackAd && InterstitialAds.isNetworkAvailable(Whatsapp_StatusAcitivity.this)) {
                    Myappclass.analytics.logEvent("native_small_WP_failed_replace_ABid", Myappclass.analyticsParams);
                    // The flag is set before the recursive call, so a second failure skips this
                    // branch; a retry happens only once, and only when the network is available.
                    useFallbackAd = true;
                    loadNativeAd();

                }
            }

        };
        try {
            builderDelegate.setAdListener(new AdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {

        }
        AdLoader mainAdloder;
        try {
             // If build() throws, a new NoOpAdLoaderStub stands in for it, so mainAdloder is always
             // assigned before the request.
             mainAdloder = new AdLoader(this, builderDelegate.build(), RequestMapper.instance);
        }catch (RemoteException e){
             mainAdloder = new AdLoader(this,new NoOpAdLoaderStub(new NoOpAdLoader()),RequestMapper.instance);

        }

        AdRequestBuilder adRequest = new AdRequestBuilder();
        // A fixed test-device id is added to every request this method builds.
        adRequest.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParcel mainAdRequest = new AdRequestParcel(adRequest);
        try {
            // The request is mapped with the loader's own context and mapper before it is handed
            // to the loader's delegate.
            mainAdloder.delegate.loadAd(mainAdloder.requestMapper.map(mainAdloder.context, mainAdRequest));
        } catch (RemoteException e) {

        }

    }


    /**
     * adPlaceholderText must be found before loadNativeAd runs, because the loaded callback hides
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_status_acitivity);
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 2 + 3; i++) {
            String trace = traces[i].toString();
        }

        InterstitialAds.showInterstitial(this, "wpStatus_act");

        // Initializing the ViewPager and TabLayout
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        adPlaceholderText = findViewById(R.id.text_view_facebook_native_banner);
        loadNativeAd();

        // Each of the three directories is created only if it is missing; mkdirs also creates
        // absent parents, and its result is not checked.
        if (!InterstitialAds.appDir.exists()) {
            InterstitialAds.appDir.mkdirs();
        }
        if (!InterstitialAds.imageDir.exists()) {
            InterstitialAds.imageDir.mkdirs();
        }
        if (!InterstitialAds.videoDir.exists()) {
            InterstitialAds.videoDir.mkdirs();
        }


        StatusPagerAdapter adapter = new StatusPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // setupWithViewPager takes the tab titles from getPageTitle, so the adapter has to be set
        // first.
        tabLayout.setupWithViewPager(viewPager);

        Myappclass.analytics.logEvent("oncreate_Whatsapp_Status_act", Myappclass.analyticsParams);


    }

    /**
     * Fixed two-page adapter: position 0 is VideoListFragment titled Videos, and position 1 is
     * StatusImagesFragment titled Images.
     */
    public class StatusPagerAdapter extends FragmentPagerAdapter {

        //Constructor to the class
        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        //This method return the fragment for the every position in the View Pager
        @Override
        public Fragment getItem(int position) {

            // A new fragment is made on each call; FragmentPagerAdapter calls getItem only when
            // the fragment manager holds no fragment for that position.
            if (position == 0) {
                currentFragment = new VideoListFragment();
            } else if (position == 1) {
                currentFragment = new StatusImagesFragment();

            }
            return currentFragment;
        }

        //This method return the titles for the Tabs in the Tab Layout
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Videos";
            } else if (position == 1) {
                return "Images";

            }
            return null;
        }

        //This method returns the number of Tabs for the Tab Layout
        @Override
        public int getCount() {
            return 2;
        }
    }
}
