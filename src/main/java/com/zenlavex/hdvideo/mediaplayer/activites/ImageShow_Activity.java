/*
 * Shows the shared InterstitialAds.images list as a swipeable full-screen pager that opens on the
 * page given by the "Position" Intent extra, with a title and circular thumbnail for the current
 * page. Page changes rewrite imageUrl and imageName. The download, share and package-targeted
 * share buttons use those two fields to copy the current file into InterstitialAds.imageDir
 * through copyFile, then send it as a FileProvider URI. A native ad is loaded into a frame layout,
 * and a failed load is retried once with the other ad unit.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseActivity;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import app.ui.ImageItem;
import app.ui.InterstitialAds;

import com.bumptech.glide.Glide;

import androidx.viewpager.widget.PagerAdapter;


/**
 * Full-screen pager over the shared InterstitialAds.images list. imageUrl and imageName always
 * track the current page, and the download and share buttons act on those two fields at click
 * time.
 */
public class ImageShow_Activity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ImageView backButton;
    public CircleImageView circleImageView;
    public LinearLayout downloadLayout;
    /**
     * Title of the current page, also used as the file name of the copy in
     * InterstitialAds.imageDir, so two items with the same title resolve to one file and the
     * second is reported as already downloaded.
     */
    public String imageName;
    /**
     * Same list reference the adapter reads; onPageSelected indexes it with pager positions, so
     * both must stay the same list.
     */
    public ArrayList<ImageItem> images;
    public LinearLayout shareLayout;
    public ViewPager pager;
    public LinearLayout whatsappLayout;
    public LinearLayout deleteLayout;
    public TextView titleView;
    public TextView nativeBannerText;
    /**
     * Ad currently shown, kept so its delegate can be destroyed when a newer ad replaces it.
     */
    public NativeAd nativeAd;
    /**
     * Local path of the current image; copyFile opens it as a File, so it must be a filesystem
     * path.
     */
    public String imageUrl;
    /**
     * Starting page from the Intent, read only during onCreate.
     */
    public int position = 0;
    /**
     * Picks the ad unit in loadNativeAd; set to true after the first failure so the retry uses
     * adUnitId3 and a second failure stops retrying.
     */
    public boolean useTestAd = false;
    public String adUnitId;

    /**
     * Reads InterstitialAds.images when it is built, so the page count follows whatever that
     * shared list holds.
     */
    public class ImageAdapter extends PagerAdapter {
        public Context context;
        public ArrayList<ImageItem> images = InterstitialAds.images;
        public LayoutInflater inflater;

        @SuppressLint("WrongConstant")
        public ImageAdapter(Context context) {
            this.context = context;
            // The string is the system service name for LayoutInflater, which is why the cast
            // holds.
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public int getCount() {
            return this.images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast needs the root of online_imageview to be a RelativeLayout, because
            // instantiateItem returns that root as the page key.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false, then added once by hand below; attaching here as
            // well would add the view twice and throw.
            View itemView = this.inflater.inflate(R.layout.online_imageview, container, false);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageViewMain);
            // Glide loads the item's path asynchronously and fitCenter scales the whole image into
            // the view without cropping.
            Glide.with(this.context).load(this.images.get(position).path).fitCenter().into(imageView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the page view stops pages the pager has discarded from piling up in the
            // container.
            container.removeView((RelativeLayout) object);
        }
    }

    // Copies the image into the download folder and lets the media scanner index it.
    public static void copyFile(ImageShow_Activity activity, File source, File target) throws IOException {
        // A missing source file throws FileNotFoundException, and nothing is copied.
        if (source.exists()) {
            // FileOutputStream creates the target or truncates an existing one before any bytes
            // move.
            FileChannel sourceChannel = new FileInputStream(source).getChannel();
            FileChannel targetChannel = new FileOutputStream(target).getChannel();
            if (targetChannel != null && sourceChannel != null) {
                // Copies from position 0 for the source's full size in one transferFrom call.
                targetChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
            }
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (targetChannel != null) {
                targetChannel.close();
            }
            // The scan broadcast goes to the file named by activity.imageName in
            // imageDir, not to target. Callers must pass that same path as target or the new copy is
            // not indexed.
            File scannedFile = new File(InterstitialAds.imageDir, activity.imageName);
            // The broadcast is only sent when the scanned path exists, so a copy written to some
            // other target triggers no scan.
            if (scannedFile.exists()) {
                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(scannedFile)));
            }
        } else {
            throw new FileNotFoundException(source.getPath());
        }
    }

    /**
     * Chooses the ad unit from useTestAd, builds a loader through the adclient classes, attaches
     * the load and failure listeners before build, then sends one request.
     */
    public final void loadNativeAd() {
        if (useTestAd) {
            adUnitId = InterstitialAds.adUnitId3;
        } else {
            adUnitId = InterstitialAds.adUnitIdNative1;
        }
        Preconditions.checkNotNull(this, "context cannot be null");
        ClientFactory clientFactory = ClientRegistry.instance.clientFactory;
        AdapterCreator adapterCreator = new AdapterCreator();
        // execute returns the builder delegate that the listeners and build below act on.
        final AdLoaderBuilderDelegate adLoaderBuilder = (AdLoaderBuilderDelegate) new AdLoaderBuilderTask(clientFactory, this, adUnitId, adapterCreator).execute(this, false);
        // Kept final so both anonymous listeners can reach the ad container.
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_layout_google);

        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener()
        {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // The placeholder text is hidden once a real ad arrives.
                ImageShow_Activity.this.nativeBannerText.setVisibility(View.GONE);
                // The previous ad is destroyed before the field is overwritten; a RemoteException
                // there is ignored and the new ad replaces it anyway.
                NativeAd previousAd = ImageShow_Activity.this.nativeAd;
                if (previousAd != null) {
                    try {
                        ((NativeAdImpl) previousAd).delegate.destroy();
                    } catch (RemoteException ignored) {
                    }
                }
                ImageShow_Activity.this.nativeAd = unifiedNativeAd;
                if (frameLayout.getVisibility() == View.GONE) {
                    frameLayout.setVisibility(View.VISIBLE);
                }

                // Inflated with no parent because it is added to the frame only after every asset
                // has been filled in.
                NativeAdView nativeAdView = (NativeAdView) ImageShow_Activity.this.getLayoutInflater().inflate(R.layout.native_banner_google_ad, null);
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));

                // A missing icon, body or call to action is made INVISIBLE and keeps its space, so
                // the layout does not shift.
                if (unifiedNativeAd.getIcon() == null) {
                    nativeAdView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }
                ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                if (unifiedNativeAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
                }
                if (unifiedNativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                }
                // Registered only after the views are filled, so the view displays this ad's
                // assets.
                nativeAdView.setNativeAd(unifiedNativeAd);
                // Clearing first keeps exactly one ad view in the frame when a later ad replaces
                // an earlier one.
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        };
        try {
            // If this throws, the listener is not set and a loaded ad is never shown.
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException ignored) {
        }

        AdListener adListener = new AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The frame is shown even on failure, while the placeholder text stays visible
                // because only a successful load hides it.
                frameLayout.setVisibility(View.VISIBLE);
                // Retry once with the alternate ad unit.
                if (!useTestAd && InterstitialAds.isNetworkAvailable(ImageShow_Activity.this)) {
                    useTestAd = true;
                    loadNativeAd();
                }
            }
        };
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException ignored) {
        }

        AdLoader adLoader;
        try {
            // If build throws, a loader wrapping NoOpAdLoaderStub takes its place so the request
            // below still has an AdLoader to call.
            adLoader = new AdLoader(this, adLoaderBuilder.build(), RequestMapper.instance);
        } catch (RemoteException ignored) {
            NoOpAdLoader noOpAdLoader = new NoOpAdLoader();
            adLoader = new AdLoader(this, new NoOpAdLoaderStub(noOpAdLoader), RequestMapper.instance);
        }
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParcel adRequest = new AdRequestParcel(requestBuilder);
        try {
            // Maps the request with the loader's context and passes it to the delegate; a
            // RemoteException means no ad and no failure callback.
            adLoader.delegate.loadAd(adLoader.requestMapper.map(adLoader.context, adRequest));
        } catch (RemoteException ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        int index;
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_online_imageshow);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (index = 2; index < 5; index++) {
            StackTraceElement stackTraceElement = stackTrace[index];
            stackTraceElement.toString();
        }
        this.pager = (ViewPager) findViewById(R.id.view_pager);
        this.backButton = (ImageView) findViewById(R.id.backbtn);
        this.downloadLayout = (LinearLayout) findViewById(R.id.img_download);
        this.shareLayout = (LinearLayout) findViewById(R.id.img_share);
        this.deleteLayout = (LinearLayout) findViewById(R.id.img_delete);
        ImageView downloadIcon = (ImageView) findViewById(R.id.downloadicon);
        this.whatsappLayout = (LinearLayout) findViewById(R.id.whatsapp);
        this.titleView = (TextView) findViewById(R.id.title);
        this.circleImageView = (CircleImageView) findViewById(R.id.profile_image);
        // This screen offers download and hides delete.
        this.downloadLayout.setVisibility(View.VISIBLE);
        this.deleteLayout.setVisibility(View.GONE);
        this.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // The on-screen back arrow follows the same path as the system back key.
                onBackPressed();
            }
        });
        // Defaults to 0 when the extra is absent. An empty images list makes the get calls below
        // throw IndexOutOfBoundsException.
        this.position = getIntent().getIntExtra("Position", 0);
        this.images = InterstitialAds.images;
        // The adapter is set before setCurrentItem, because the pager has no pages to move to
        // until then.
        this.pager.setAdapter(new ImageAdapter(this));
        // ViewPager clamps the index to the page count; with 4 images, Position 10 opens page 3.
        this.pager.setCurrentItem(this.position);
        // The listener is added after the initial jump, so onPageSelected does not run for it and
        // the fields below are filled by hand.
        this.pager.addOnPageChangeListener(this);
        // Reads back the clamped index rather than using position, so an out-of-range extra still
        // picks a valid item.
        int currentItem = this.pager.getCurrentItem();
        this.imageUrl = this.images.get(currentItem).path;
        this.imageName = this.images.get(currentItem).title;
        Glide.with(this).load(this.images.get(currentItem).path).into(this.circleImageView);
        this.titleView.setText(this.images.get(currentItem).title);

        // Assigned before loadNativeAd because the load callback hides this view.
        this.nativeBannerText = (TextView) findViewById(R.id.text_view_facebook_native_banner);
        loadNativeAd();

        this.downloadLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The copy is looked up by imageName, so an existing file of that name counts as
                // downloaded and no copy is made.
                File file = new File(InterstitialAds.imageDir, imageName);
                if (!file.exists()) {
                    try {
                        copyFile(ImageShow_Activity.this, new File(imageUrl), file);
                        Toast.makeText(ImageShow_Activity.this, "Download Succesfully", Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(ImageShow_Activity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ImageShow_Activity.this, "Image Already Downloaded", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.shareLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // A file already in imageDir is shared at once; otherwise it is copied first and
                // then shared.
                File file = new File(InterstitialAds.imageDir, imageName);
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    try {
                        // The authority is the package name plus ".provider" and must match a
                        // declared FileProvider whose paths cover imageDir.
                        Uri fileUri = FileProvider.getUriForFile(ImageShow_Activity.this, getPackageName() + ".provider", file.getAbsoluteFile());
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The copy comes first so the URI below points at a file that exists.
                        copyFile(ImageShow_Activity.this, new File(imageUrl), file);
                        Toast.makeText(ImageShow_Activity.this, "Download Succesfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        Uri fileUri = FileProvider.getUriForFile(ImageShow_Activity.this, getPackageName() + ".provider", file.getAbsoluteFile());
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        startActivity(intent);
                    } catch (IOException e) {
                        Toast.makeText(ImageShow_Activity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            }
        });
        this.whatsappLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The same file rule as download and share applies: an existing copy is reused,
                // otherwise one is made before sending.
                File file = new File(InterstitialAds.imageDir, imageName);
                PackageManager packageManager = getPackageManager();
                boolean isAppInstalled = true;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is absent,
                    // which clears isAppInstalled.
                    packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    isAppInstalled = false;
                }
                if (isAppInstalled) {
                    if (file.exists()) {
                        Uri fileUri = FileProvider.getUriForFile(ImageShow_Activity.this, getPackageName() + ".provider", file.getAbsoluteFile());
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                        // setPackage restricts the chooser to that one app.
                        intent.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(intent, "Share Image"));
                    } else {
                        try {
                            copyFile(ImageShow_Activity.this, new File(imageUrl), file);
                            Toast.makeText(ImageShow_Activity.this, "Download Succesfully", Toast.LENGTH_SHORT).show();

                            Uri fileUri = FileProvider.getUriForFile(ImageShow_Activity.this, getPackageName() + ".provider", file.getAbsoluteFile());
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                            intent.setType("image/jpeg");
                            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                            intent.setPackage("com.whatsapp");
                            startActivity(Intent.createChooser(intent, "Share Image"));

                        } catch (IOException e) {
                            Toast.makeText(ImageShow_Activity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(ImageShow_Activity.this, "Application is not currently installed.", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Logs the screen's creation with the app-wide analytics parameters.
        Myappclass.analytics.logEvent("oncreate_IMAGE_show_act", Myappclass.analyticsParams);
    }

    /**
     * Required by the listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Required by the listener interface; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Rewriting both fields here makes later button clicks act on the newly selected page.
        this.imageUrl = this.images.get(position).path;
        this.imageName = this.images.get(position).title;
        this.titleView.setText(this.imageName);
        Glide.with(this).load(this.imageUrl).into(this.circleImageView);
    }
}
