// Stand-in for Google Mobile Ads' AdLoader (native): no ad server here; loadAd posts a local placeholder native ad.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adformats.NativeAdContent;
import adinternal.AdRequestParcel;
import adinternal.NativeAdImpl;

public class NativeAdLoader {
    public final Context context;
    public final LoaderService loaderService;
    public final RequestConverter requestConverter = new RequestConverter();

    public NativeAdLoader(Context context, LoaderService loaderService) {
        this.context = context;
        this.loaderService = loaderService;
    }

    public interface LoaderService {
        void loadAd(AdRequestParcel request) throws RemoteException;
    }

    public static class RequestConverter {
        public AdRequestParcel convert(Context context, AdRequestParcel request) {
            return request;
        }
    }

    public static class Builder {
        private final Context context;
        private NativeAdContent.OnLoadedListener nativeListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public void setNativeAdListener(NativeAdContent.OnLoadedListener nativeListener) {
            this.nativeListener = nativeListener;
        }

        public void withAdListener(AdListener adListener) {
        }

        public NativeAdLoader build() {
            final NativeAdContent.OnLoadedListener l = nativeListener;
            return new NativeAdLoader(context, request ->
                    new Handler(Looper.getMainLooper()).post(() -> l.onLoaded(new NativeAdImpl())));
        }
    }
}
