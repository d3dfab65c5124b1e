// Stand-in for Google Mobile Ads' AdLoader: holds the request mapper, context and loader delegate; Builder's loader posts a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import adclient.AdLoaderDelegate;
import adclient.NativeAdImpl;
import adclient.RequestMapper;

public class AdLoader {
    public final RequestMapper requestMapper;
    public final Context context;
    public final AdLoaderDelegate delegate;

    public AdLoader(Context context, AdLoaderDelegate delegate, RequestMapper requestMapper) {
        this.requestMapper = requestMapper;
        this.context = context;
        this.delegate = delegate;
    }

    public static class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        /**
         * The ad unit id is ignored here, unlike Google Mobile Ads, which loads from it.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
            return this;
        }

        /**
         * The listener is dropped, unlike Google Mobile Ads, which reports load events to it.
         */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            final NativeAd.OnNativeAdLoadedListener l = nativeListener;
            return new AdLoader(context, request ->
                    new Handler(Looper.getMainLooper()).post(() -> l.onNativeAdLoaded(new NativeAdImpl())), RequestMapper.instance);
        }
    }
}
