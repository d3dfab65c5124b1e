/*
 * Shows the device's video folders in a RecyclerView and lets the user browse, reorder, select,
 * delete and record videos, while also hosting an adaptive banner, a native ad inside an exit
 * dialog, and a navigation drawer. onCreate binds views and listeners, builds the exit dialog and
 * starts the banner, and each onResume calls loadFolders. loadFolders asks AlbumLoader for albums,
 * sorts them, moves any viewType 2 entry, and installs a fresh FolderAdapter with a grid or linear
 * layout manager. Selection state is shared through the static isSelectionMode and the adapter's
 * selectedFolders, which the delete dialog and DeleteFilesTask read before triggering another
 * loadFolders. The static folderList and isGridView are read by the grid toggle, the sort dialog
 * and the item click, so each expects loadFolders to have replaced folderList first.
 */
package com.zenlavex.hdvideo.mediaplayer;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.GsonBuilder;
import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;
import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;
import com.zenlavex.hdvideo.mediaplayer.customview.FontText;

import base.BaseActivity;

import adclient.AdRequestBuilder;
import adclient.AdRequestParcel;
import adclient.NativeAdImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui2.ItemClickListener;
import app.ui2.FolderAdapter;
import callbacks.ResultCallback;
import loaders.AlbumLoader;
import util.ViewIndexMapper;
import app.model.Album;
import app.model.AlbumLoadResult;
import prefs.PrefsHelper;

import app.ui.BlogClickListener;
import app.ui.ClearTextClickListener;
import helpers.DeleteCancelClickListener;
import helpers.DeleteConfirmClickListener;
import helpers.FolderClickListener;
import app.ui.GridSpanSizeLookup;
import app.ui.InterstitialAds;
import app.ui.ListSizeComparator;
import app.ui.SearchModeClickListener;
import app.ui.MyDownloadClickListener;
import helpers.NameDescendingComparator;
import helpers.NavMenuClickListener;
import app.ui.NoOpClickListener;
import app.ui.RateAppClickListener;
import app.ui.SearchResetClickListener;
import app.ui.SearchTextWatcher;
import app.ui.SelectAllClickListener;
import app.ui.ShareAppClickListener;
import helpers.SizeAscendingComparator;
import app.ui.TitleComparator;
import helpers.VideoClickListener;
import app.ui.WhatsappStatusClickListener;

/**
 * Acts as the click listener for its own toolbar, option and delete views, and as the adapter's
 * ItemClickListener for taps, long presses and selection changes.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * The list the adapter shows; replaced by each loadFolders result, reordered in place by the
     * grid toggle and the sort dialog, and indexed by adapter position in onItemClick.
     */
    public static List<Album> folderList;
    public String TAG = "TAG";
    /**
     * When false, loadFolders and the toggle use a 3-column GridLayoutManager with a span lookup;
     * when true, they use a LinearLayoutManager. The field is static, so the choice is kept across
     * instances in the same process.
     */
    public static boolean isGridView;
    public RecyclerView recyclerView;
    public FolderAdapter folderAdapter;
    public LinearLayout noDataLayout;
    public LinearLayout bottomMenuLayout;
    public LinearLayout deleteLayout;
    /**
     * Set by a long press or the Edit option, and cleared by back, by an empty selection, and when
     * a delete finishes.
     */
    public static boolean isSelectionMode;
    /**
     * Recomputed on every selection change by comparing the selected count with folderList's size.
     */
    public boolean allSelected = false;
    public Context context;
    /**
     * Filled with the display width in pixels by loadBannerAd; divided by screenDensity to give
     * the banner width in dp.
     */
    public static int screenWidth;
    public static float screenDensity;
    public Dialog sortDialog;
    /**
     * 0 for ascending and 1 for descending; set and persisted by the sort dialog's Done button.
     */
    public int sortOrder = 0;
    /**
     * 0 sorts by name and 1 sorts by size; the sort dialog keeps this together with sortOrder.
     */
    public int sortType = 0;
    /**
     * 1 is the normal toolbar and 2 is edit mode. It is mapped through
     * ViewIndexMapper.toChildIndex, although edit mode and back set the animator's child index
     * directly.
     */
    public int viewMode = 1;
    public LinearLayout folder;
    public LinearLayout video;
    public LinearLayout wp_status;
    public LinearLayout wp_saver;
    public ImageView nav_menu;
    public LinearLayout shareapp; // share
    public LinearLayout rate_us;
    public LinearLayout moreapp;
    public LinearLayout privacy_policy;
    public DrawerLayout drawerLayout;
    public AppCompatEditText searchEditText;
    public AppCompatImageView searchBackIcon;
    public AppCompatImageView gridToggleIcon;
    public AppCompatImageView selectAllIcon;
    public ViewAnimator toolbarAnimator;
    public ImageView clearSearchButton;
    public LinearLayout searchLayout;
    /**
     * Request code passed with the video-capture intent and matched in onActivityResult.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 1888;

    /**
     * Built once in onCreate and shown from onBackPressed. Its view holds the native ad containers
     * used by loadNativeAd.
     */
    public Dialog exitDialog;
    public View exitDialogView;

    public ImageView noIcon;
    public TextView rateUsText;
    public TextView yesText;
    public TextView thankYouText;
    public Animation blinkAnimation;
    public String adUnitId;
    public FrameLayout fbAdaptiveBannerLayout;
    public FrameLayout fbFrame;
    public FrameLayout googleAdaptiveBannerLayout;
    public FrameLayout adsSpaceLayout;
    public TextView spaceText;
    public AdView bannerAdView;
    public FrameLayout bannerHideShowLayout;

    public FrameLayout nativeAdContainer;

    //Admob Native
    public AdLoader nativeAdLoader;
    public AdLoader.Builder nativeAdLoaderBuilder;
    public String nativeAdUnitId;
    public Space spaceView;

    /**
     * After the first failed native load while online, this flips to true and is never reset here,
     * so every later native load uses the alternate id.
     */
    public boolean useAltNativeId = false;
    /**
     * Works like useAltNativeId, but for the banner.
     */
    public boolean useAltBannerId = false;

    /**
     * Holds the inflated NativeAdView; it is cleared before each new ad is added, so it holds at
     * most one ad view.
     */
    public FrameLayout adPlaceholder;

    /**
     * The native ad currently displayed; it is destroyed through its delegate when a newer ad
     * replaces it.
     */
    public NativeAd nativeAd;

    /**
     * Picks the banner unit id, measures the display, creates a new AdView sized as an anchored
     * adaptive banner, and adds it to the banner layout before loading. For example, widthPixels
     * 1080 at density 2.75 gives (int)(1080 / 2.75) = 392 dp for the ad size.
     */
    public void loadBannerAd() {
        Myappclass.analytics.logEvent("banner_mainAct_load_math_call", Myappclass.analyticsParams);
        adUnitId = useAltBannerId ? InterstitialAds.adUnitId5 : InterstitialAds.adUnitIdBanner;
        try {
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            screenWidth = (int) widthPixels;
            screenDensity = density;
        } catch (Exception e) {
            e.printStackTrace();
        }


        bannerAdView = new AdView(this);
        // Only the adaptive banner container is made visible; the two other banner frames are
        // hidden before the ad is added.
        fbAdaptiveBannerLayout.setVisibility(View.GONE);
        fbFrame.setVisibility(View.GONE);
        googleAdaptiveBannerLayout.setVisibility(View.VISIBLE);
        bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (screenWidth / screenDensity)));
        bannerAdView.setAdUnitId(adUnitId);
        googleAdaptiveBannerLayout.addView(bannerAdView);
        // A plain request built from a default builder, with no extra targeting.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        bannerAdView.loadAd(adRequest);
        // The listener is attached after loadAd is called; the result callbacks come later, not
        // during this method.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Myappclass.analytics.logEvent("banner_mainAct_failed_" + adError.getCode(), Myappclass.analyticsParams);
                boolean isInternet = InterstitialAds.isNetworkAvailable(MainActivity.this);
                // A retry happens only when the network is available and the alternate id has not
                // been used yet. Because the flag is never cleared, the banner is retried at most
                // once for the life of this activity.
                if (isInternet && !useAltBannerId) {
                    useAltBannerId = true;
                    Myappclass.analytics.logEvent("banner_mainAct_failed_replace_ABid", Myappclass.analyticsParams);
                    // Retries once through the listener, with the alternate id, in place of the
                    // failed view.
                    googleAdaptiveBannerLayout.removeView(bannerAdView);
                    loadBannerAd();
                }
            }

            @Override
            public void onAdLoaded() {
                Myappclass.analytics.logEvent("banner_mainAct_loaded_success", Myappclass.analyticsParams);
                // Once a banner has loaded, the separate hide/show layout is removed from view.
                bannerHideShowLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Deletes the MediaStore video rows behind every video of every selected folder, reporting
     * progress per folder. The constructor creates and shows the progress dialog at once, so the
     * task must be created on the UI thread. onPostExecute then clears the selection and reloads
     * the folders.
     */
    public class DeleteFilesTask extends AsyncTask {
        public ProgressDialog progressDialog;

        public DeleteFilesTask() {
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setMax(100);
            this.progressDialog.setMessage("Delete");
            this.progressDialog.setTitle("Delete files...");
            // STYLE_HORIZONTAL together with setMax(100) makes progress a
            // percentage.
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The cast requires the task to be started with Integer arguments; the values
            // themselves are not read afterwards.
            Integer[] integerArr = (Integer[]) params;
            // Reads the adapter's selectedFolders on the background thread, so the selection must
            // stay unchanged until the task finishes.
            for (int i = 0; i < folderAdapter.selectedFolders.size(); i++) {
                for (int j = 0; j < folderAdapter.selectedFolders.get(i).videos.size(); j++) {
                    String[] selectionArgs = {folderAdapter.selectedFolders.get(i).videos.get(j).path};
                    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = getContentResolver();
                    // Looks up the row whose _data column equals the video path and asks only for
                    // its _id. A path with no row deletes nothing, and only the first matching row
                    // is deleted.
                    Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data = ?", selectionArgs, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // Builds the item URI from the content URI plus the row id, which is
                            // the form ContentResolver.delete takes for a single row.
                            Uri videoUri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                            contentResolver.delete(videoUri, null, null);
                        }
                        cursor.close();
                    }
                }
                // Reports after each folder, not each video, so progress moves in folder-sized
                // steps.
                publishProgress(new Integer[]{i, folderAdapter.selectedFolders.size()});
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            Integer[] progress = (Integer[]) values;
            super.onProgressUpdate(progress);
            // The fraction is (index + 1) / total times 100. For example, with 4 folders, index 0
            // gives 25 and index 3 gives 100. With 0 folders the loop never runs, so this is never
            // reached with a zero divisor.
            this.progressDialog.setProgress((int) ((((double) (progress[0].intValue() + 1)) / ((double) progress[1].intValue())) * 100.0d));
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            Toast.makeText(context, "Folder Delete Sucessfully", Toast.LENGTH_SHORT).show();
            folderAdapter.clearSelection();
            bottomMenuLayout.setVisibility(View.GONE);
            isSelectionMode = false;
            loadFolders();
        }
    }


    /**
     * Chooses the native unit id, registers a listener that swaps the new ad into the exit
     * dialog's placeholder and a failure listener that retries once with the alternate id, then
     * builds the loader. The request is sent through the loader's delegate. Each call creates a
     * new loader, which is stored in nativeAdLoader.
     */
    public final void loadNativeAd() {
        nativeAdUnitId = useAltNativeId ? InterstitialAds.adUnitId4 : InterstitialAds.adUnitIdNative0;
        Myappclass.analytics.logEvent("native_exite_load_math_call", Myappclass.analyticsParams);
        nativeAdLoaderBuilder = new AdLoader.Builder(this, nativeAdUnitId);
        nativeAdLoaderBuilder
                .forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                // The spacer text and spacer layout are hidden as soon as a real
                                // ad arrives.
                                spaceText.setVisibility(View.GONE);
                                adsSpaceLayout.setVisibility(View.GONE);

                                // Destroy the previously shown ad before replacing it.
                                NativeAd oldAd = nativeAd;
                                // A RemoteException while destroying the old ad is ignored, and
                                // the new ad replaces it anyway.
                                if (oldAd != null) {
                                    NativeAdImpl oldAdImpl = (NativeAdImpl) oldAd;
                                    try {
                                        oldAdImpl.delegate.destroy();
                                    } catch (RemoteException e) {
                                    }
                                }
                                nativeAd = unifiedNativeAd;
                                // The placeholder and its container are made visible only when the
                                // placeholder was GONE; if it is already showing, they are left as
                                // they are.
                                if (adPlaceholder.getVisibility() == View.GONE) {
                                    adPlaceholder.setVisibility(View.VISIBLE);
                                    nativeAdContainer.setVisibility(View.VISIBLE);
                                }

                                // Inflated without a parent and added to the placeholder
                                // afterwards, once its assets are bound.
                                final NativeAdView adView =
                                    (NativeAdView)
                                        getLayoutInflater()
                                            .inflate(R.layout.ads_native_google, null);

                                populateUnifiedNativeAdView(unifiedNativeAd, adView);

                                // Clearing first keeps exactly one ad view in the placeholder
                                // across repeated loads.
                                adPlaceholder.removeAllViews();
                                adPlaceholder.addView(adView);
                            }
                        });

        AdLoader.Builder adLoaderBuilder = nativeAdLoaderBuilder;

        adLoaderBuilder
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Even on failure, both containers are made visible, so the dialog
                                // keeps its space for the ad area.
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                adPlaceholder.setVisibility(View.VISIBLE);
                                Myappclass.analytics.logEvent("native_exite_failed_" + loadAdError.getCode(), Myappclass.analyticsParams);
                                boolean isInternet = InterstitialAds.isNetworkAvailable(MainActivity.this);
                                // The same online check and one-shot flag as the banner, so a
                                // failure after switching to the alternate id is not retried.
                                if (isInternet && !useAltNativeId) {
                                    useAltNativeId = true;
                                    nativeAdContainer.setVisibility(View.VISIBLE);
                                    Myappclass.analytics.logEvent("native_exite_failed_replace_ABid", Myappclass.analyticsParams);
                                    // Same retry rule as the banner: one retry, and the alternate
                                    // id sticks once a failure happens while online.
                                    loadNativeAd();
                                }
                            }

                            @Override
                            public void onAdLoaded() {
                                Myappclass.analytics.logEvent("native_exite_loaded_success", Myappclass.analyticsParams);
                            }
                        });


        AdLoader adLoader = adLoaderBuilder.build();
        nativeAdLoader = adLoader;
        // The request carries one test-device entry, is wrapped in a parcel, mapped against the
        // loader's context, and passed to the delegate. A RemoteException here is swallowed, so no
        // failure callback follows from it.
        AdRequestBuilder requestData = new AdRequestBuilder();
        requestData.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParcel requestParcel = new AdRequestParcel(requestData);
        try {
            adLoader.delegate.loadAd(adLoader.requestMapper.map(adLoader.context, requestParcel));
        } catch (RemoteException e) {
        }
    }

    /**
     * Registers each asset view with the NativeAdView, sizes the media view, and fills the
     * headline, body, call-to-action and icon from the ad. setNativeAd is called last, after every
     * asset view has been set and filled.
     */
    private void populateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        MediaView mediaView = adView.findViewById(R.id.ad_media);

        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // The media height is one fifth of the screen height recorded by Splash_Screen11; for
        // example, 2000 px gives 400 px at full width.
        params.height = Splash_Screen11.screenHeight/5;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);

        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call-to-action becomes INVISIBLE and keeps its space, while a missing
        // icon becomes GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }



    /**
     * Resets the toolbar to normal mode and hides the bottom menu, then loads albums through
     * AlbumLoader. In the callback the albums are sorted, placed in folderList, rearranged around
     * viewType 2 entries, and shown through a new adapter and layout manager.
     */
    public final void loadFolders() {
        viewMode = 1;
        toolbarAnimator = findViewById(R.id.toolBarViewAnimator);
        toolbarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(viewMode));
        bottomMenuLayout = findViewById(R.id.llbottomMenu);
        bottomMenuLayout.setVisibility(View.GONE);
        AlbumLoader.INSTANCE.loadAlbums(this, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                AlbumLoadResult loadResult = (AlbumLoadResult) result;
                // Sorts with ListSizeComparator, the same comparator the sort dialog uses for size
                // in descending order, so every reload starts in that order.
                Collections.sort(loadResult.albums, ListSizeComparator.INSTANCE);
                folderList = new ArrayList<>();
                // folderList becomes the loader's own list object, so the swaps below reorder that
                // same list in place.
                folderList = loadResult.albums;
                for (int d = 0; d < loadResult.albums.size(); d++) {
                    String folderName = loadResult.albums.get(d).folderName;
                    int size = loadResult.albums.size();
                    String message = "onResult: " + String.valueOf(loadResult.albums.get(d)) + " >> " + loadResult.albums.size();
                }
                // In grid mode only index 1 is checked. If that entry has viewType 2, it moves to
                // index 3 when there are more than 3 entries, to index 2 when there are exactly 3,
                // and swaps with itself when there are 2. For example, with 5 entries and viewType
                // 2 at index 1, it is exchanged with index 3.
                if (!isGridView) {
                    for (int i = 0; i < folderList.size(); i++) {
                        if (i == 1 && folderList.get(i).viewType == 2) {
                            if (folderList.size() > 3) {
                                Collections.swap(folderList, i, 3);
                            } else if (folderList.size() == 1 || folderList.size() == 2) {
                                Collections.swap(folderList, i, 1);
                            } else if (folderList.size() == 3) {
                                Collections.swap(folderList, i, 2);
                            }
                        }
                    }
                } else {
                    // In list mode every viewType 2 entry is swapped into index 1, so the last one
                    // found ends up there. For example, [A2,B,C,D,E2] becomes [B,A2,C,D,E2] at
                    // i=0, stays the same at i=1, and becomes [B,E2,C,D,A2] at i=4.
                    for (int i = 0; i < folderList.size(); i++) {
                        if (folderList.get(i).viewType == 2) {
                            Collections.swap(folderList, i, 1);
                        }
                    }
                }
                // With no folders, the no-data layout is shown and the previous adapter, if any,
                // is replaced by an empty one.
                if (folderList.size() > 0) {
                    recyclerView.setHasFixedSize(true);
                    // A new adapter is created on every load, with this activity as its listener,
                    // replacing any earlier adapter and its selection.
                    folderAdapter = new FolderAdapter(MainActivity.this, folderList);
                    folderAdapter.listener = MainActivity.this;
                    gridToggleIcon.setImageResource(isGridView ? R.drawable.ic_grid_view : R.drawable.ic_list_view);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(MainActivity.this);
                    // Both managers are built; the grid one, with GridSpanSizeLookup, is used when
                    // isGridView is false and the linear one when it is true.
                    GridLayoutManager gManager = new GridLayoutManager(getApplicationContext(), 3);
                    if (!isGridView) {
                        gManager.setSpanSizeLookup(new GridSpanSizeLookup(MainActivity.this));
                    }
                    recyclerView.setLayoutManager(!isGridView ? gManager : mLayoutManager);
                    recyclerView.setAdapter(folderAdapter);
                    noDataLayout.setVisibility(View.GONE);
                    // Returning here skips the empty-list branch below.
                    return;
                }
                folderAdapter = new FolderAdapter(MainActivity.this, folderList);
                recyclerView.setAdapter(folderAdapter);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Handles back in priority order: close an open drawer, else leave selection mode, else start
     * the exit flow with an interstitial, a native ad and the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // Gravity.START is the side the navigation drawer opens from.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawers();
        } else if (isSelectionMode) {
            folderAdapter.clearSelection();
            bottomMenuLayout.setVisibility(View.GONE);
            isSelectionMode = false;
            viewMode = 1;
            toolbarAnimator.setDisplayedChild(0);
        } else {

            // The interstitial is requested with the exit-dialog tag before the dialog itself is
            // shown.
            InterstitialAds.showInterstitial(this, "exite_dialog");

            // The spacer inside the exit dialog gets the same one-fifth-of-screen height as the
            // native media view, so the ad area keeps its size while the ad loads.
            ViewGroup.LayoutParams params = spaceView.getLayoutParams();
            params.height = Splash_Screen11.screenHeight/5;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            spaceView.setLayoutParams(params);

            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(this, InterstitialAds.placementId);
            // A native load is started only when the network is available; offline, the containers
            // keep their current visibility.
            if (InterstitialAds.isNetworkAvailable(this)) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                loadNativeAd();
            }

            // The dialog is shown only when it is not already on screen and the activity is not
            // finishing.
            if ((exitDialog == null || !exitDialog.isShowing()) && !isFinishing()) {
                this.exitDialog.show();
            }
        }
    }

    /**
     * Dispatches by view id: grid toggle, sort, delete, camera, edit, and a second sort entry. Any
     * other id, including tv_create_album, falls through to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGrid:
                // Flips the layout flag, updates the icon, rebuilds the layout managers, applies
                // the viewType 2 reordering again, then gives the list back to the adapter.
                isGridView = !isGridView;
                gridToggleIcon.setImageResource(isGridView ? R.drawable.ic_grid_view : R.drawable.ic_list_view);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                GridLayoutManager gManager = new GridLayoutManager(getApplicationContext(), 3);
                if (!isGridView) {
                    // In grid mode, viewType 1 takes one of the three columns and viewType 2 takes
                    // all three. Any other viewType returns -1.
                    gManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int viewType = folderAdapter.folders.get(position).viewType;
                            if (viewType != 1) {
                                return viewType != 2 ? -1 : 3;
                            }
                            return 1;
                        }
                    });
                }
                // Unlike loadFolders, this grid-mode pass checks every index, not just index 1, so
                // each viewType 2 entry found moves to index 3, 2 or 1 depending on the list size.
                if (!isGridView) {
                    for (int i = 0; i < folderList.size(); i++) {
                        if (folderList.get(i).viewType == 2) {
                            if (folderList.size() > 3) {
                                Collections.swap(folderList, i, 3);
                            } else if (folderList.size() == 1 || folderList.size() == 2) {
                                Collections.swap(folderList, i, 1);
                            } else if (folderList.size() == 3) {
                                Collections.swap(folderList, i, 2);
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < folderList.size(); i++) {
                        if (folderList.get(i).viewType == 2) {
                            Collections.swap(folderList, i, 1);
                        }
                    }
                }
                // folders shares the folderList object, while allFolders gets its own copy, so
                // later in-place changes to folderList do not reach allFolders.
                if (!(folderList == null || folderAdapter == null)) {
                    folderAdapter.folders = folderList;
                    folderAdapter.allFolders = new ArrayList<>(folderList);
                    folderAdapter.notifyDataSetChanged();
                }
                // The adapter is set again after the layout manager changes, so it rebinds under
                // the new layout.
                recyclerView.setLayoutManager(!isGridView ? gManager : mLayoutManager);
                recyclerView.setAdapter(folderAdapter);
                return;
            case R.id.llMore:
                showSortDialog();
                return;
            case R.id.lldelete:
                // The delete sheet opens only when at least one folder is selected; otherwise a
                // toast asks the user to select one.
                if (folderAdapter.selectedFolders.size() > 0) {
                    Dialog dialog = new Dialog(context, R.style.BottomDialogsApp);
                    View deleteView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_files, null);
                    // Both listeners get this activity and the dialog, so either button can
                    // dismiss the sheet and the confirm button can act on the current selection.
                    deleteView.findViewById(R.id.ll_cancel).setOnClickListener(new DeleteCancelClickListener(this, dialog));
                    deleteView.findViewById(R.id.ll_delete).setOnClickListener(new DeleteConfirmClickListener(this, dialog));
                    dialog.setContentView(deleteView);
                    // The sheet cannot be cancelled, so only its cancel and delete buttons close
                    // it.
                    dialog.setCancelable(false);
                    // Full width, wrapped height and bottom gravity,
                    // so the dialog sits as a bottom sheet.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    return;
                }
                Toast.makeText(getApplicationContext(), "Select album", Toast.LENGTH_SHORT).show();
                return;
            case R.id.tv_camera:
                 try {
                    // Asks any installed app to record a video; the result comes back to
                    // onActivityResult under the capture request code. Any exception, such as no
                    // app handling the intent, is ignored.
                    startActivityForResult(
                        new Intent("android.media.action.VIDEO_CAPTURE"),
                        CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                } catch (Exception unused) {
                }
                return;
            case R.id.tv_edit:
                // Edit mode switches the toolbar to its second child and turns on selection mode,
                // then redraws every row. The bottom menu stays hidden until something is
                // selected.
                viewMode = 2;
                toolbarAnimator.setDisplayedChild(1);
                isSelectionMode = true;
                folderAdapter.notifyDataSetChanged();
                return;
            case R.id.tv_sort:
                showSortDialog();
                return;
            default:
                return;
        }
    }



    /**
     * The order of setup matters: the content view must be set before any findViewById,
     * bindBottomViews must give recyclerView and noDataLayout values before onResume calls
     * loadFolders, and the exit dialog's ad containers and the banner layouts must be found before
     * loadNativeAd or loadBannerAd uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main11);

        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTraceElements[i].toString();
        }
        context = this;
        OptionClick(findViewById(R.id.lin_root));
        // Starts with an empty list, so folderList is non-null before the first load finishes.
        folderList = new ArrayList<>();

        InterstitialAds.showInterstitial(this, "main_act");


        // A new AppOpenManager is created only while its static ad is null.
        if (AppOpenManager.appOpenAd == null) {
            new AppOpenManager(Myappclass.instance);
        }


        drawerLayout = findViewById(R.id.drawer_layout);
        nav_menu = findViewById(R.id.nav_menu);
        video = findViewById(R.id.video);
        folder = findViewById(R.id.folder);
        wp_status = findViewById(R.id.wp_status);
        wp_saver = findViewById(R.id.wp_saver);
        shareapp = findViewById(R.id.shareapp);
        privacy_policy = findViewById(R.id.privacy_policy);
        moreapp = findViewById(R.id.moreapp);
        rate_us = findViewById(R.id.rate_us);

        nav_menu.setOnClickListener(new NavMenuClickListener(this));
        video.setOnClickListener(new VideoClickListener(this));
        folder.setOnClickListener(new FolderClickListener(this));
        rate_us.setOnClickListener(new RateAppClickListener(this));

        wp_status.setOnClickListener(new WhatsappStatusClickListener(this));
        wp_saver.setOnClickListener(new MyDownloadClickListener(this));
        shareapp.setOnClickListener(new ShareAppClickListener(this));

        moreapp.setOnClickListener(new NoOpClickListener(this));
        privacy_policy.setOnClickListener(new BlogClickListener(this));

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        searchBackIcon = findViewById(R.id.ivToolBarSearchBack);
        searchLayout = findViewById(R.id.llSearch);
        clearSearchButton = findViewById(R.id.ivClose);
        RelativeLayout relMoreOptionToolbar = findViewById(R.id.relMoreOptionToolbar);
        RelativeLayout relSearchToolBar = findViewById(R.id.relSearchToolBar);
        selectAllIcon = findViewById(R.id.ivSelectAll);
        AppCompatTextView tvToolBarSelected = findViewById(R.id.tvToolBarSelected);
        searchEditText = findViewById(R.id.edtSearch);
        gridToggleIcon = findViewById(R.id.ivGrid);
        findViewById(R.id.llGrid).setOnClickListener(this);
        findViewById(R.id.llMore).setOnClickListener(this);

        toolbarAnimator = findViewById(R.id.toolBarViewAnimator);
        // On first creation viewMode is 1, so the toolbar opens in normal mode.
        toolbarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(viewMode));
        // The clear button is shown only when the search field already has text.
        clearSearchButton.setVisibility(searchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchBackIcon.setOnClickListener(new SearchResetClickListener(this));
        searchLayout.setOnClickListener(new SearchModeClickListener(this));
        selectAllIcon.setOnClickListener(new SelectAllClickListener(this));
        clearSearchButton.setOnClickListener(new ClearTextClickListener(this));
        // Also called again from onRequestPermissionsResult when the first permission is granted.
        bindBottomViews();

        // Uses the same bottom-sheet style as the sort and delete dialogs; its layout and gravity
        // are set a few lines below.
        exitDialog = new Dialog(context, R.style.BottomDialogsApp);

        exitDialogView = LayoutInflater.from(context)
                .inflate(R.layout.exit_dialog, null);

        rateUsText = exitDialogView.findViewById(R.id.rateus);
        noIcon = exitDialogView.findViewById(R.id.no);
        yesText = exitDialogView.findViewById(R.id.yes);
        thankYouText = exitDialogView.findViewById(R.id.thankoyu);

        blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        exitDialog.setContentView(exitDialogView);
        exitDialog.setCancelable(false);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Attaches the blink animation to the thank-you text inside the exit dialog.
        thankYouText.setAnimation(blinkAnimation);

        // These views belong to the exit dialog's view, not the activity layout, and are used
        // later by onBackPressed and loadNativeAd.
        nativeAdContainer = exitDialogView.findViewById(R.id.lytTempBig);
        spaceView = exitDialogView.findViewById(R.id.space);
        adsSpaceLayout = exitDialogView.findViewById(R.id.ads_space);
        spaceText = exitDialogView.findViewById(R.id.tvSpace);

        NativeAdLayout nativeBannerAdContainer = exitDialogView.findViewById(R.id.native_ad_container);
        adPlaceholder = exitDialogView.findViewById(R.id.fl_adplaceholder);

        LinearLayout banner1Layout = exitDialogView.findViewById(R.id.banner1);
        // The banner frames are looked up in the activity layout and must be assigned before
        // loadBannerAd runs on the next lines.
        fbAdaptiveBannerLayout = findViewById(R.id.fb_adaptive_banner);
        fbFrame = findViewById(R.id.fb_frame);
        googleAdaptiveBannerLayout = findViewById(R.id.google_adaptive_banner);
        bannerHideShowLayout = findViewById(R.id.banner_lyt_hide_show);
        loadBannerAd();

        rateUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the try and the catch call openPlayStore, which itself falls back from the
                // market URI to the web URL.
                try {
                    openPlayStore(MainActivity.this, getPackageName());
                } catch (ActivityNotFoundException e) {
                    openPlayStore(MainActivity.this, getPackageName());
                }
                exitDialog.dismiss();
            }
        });

        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity in this task below and including this one, then sets the
                // shared interstitialShowing flag.
                finishAffinity();

                InterstitialAds.interstitialShowing = true;
            }
        });

        noIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });

        Myappclass.analytics.logEvent("oncreate_main_act", Myappclass.analyticsParams);

    }

    /**
     * A long press enters selection mode, shows the bottom menu, toggles that row, and redraws all
     * rows.
     */
    @Override
    public void onItemLongClick(int position) {
        isSelectionMode = true;
        bottomMenuLayout.setVisibility(View.VISIBLE);
        folderAdapter.toggleSelection(position);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Decides from the size of selectedFolders, not from the count argument.
     */
    @Override
    public void onSelectionChanged(int count) {
        // An empty selection ends selection mode and hides the bottom menu; any other shows it.
        if (folderAdapter.selectedFolders.size() == 0) {
            isSelectionMode = false;
            bottomMenuLayout.setVisibility(View.GONE);
        } else {
            bottomMenuLayout.setVisibility(View.VISIBLE);
        }
        // allSelected is true when the counts match; for example, 5 selected of 5 gives true. An
        // empty list with an empty selection also gives true, since 0 equals 0.
        if (folderAdapter.selectedFolders.size() == folderList.size()) {
            allSelected = true;
        } else {
            allSelected = false;
        }
    }

    /**
     * In selection mode a tap toggles the row, with a full redraw only when the selection becomes
     * empty. Otherwise it opens ActivityVideoList for that folder.
     */
    @Override
    public void onItemClick(int position) {
        if (isSelectionMode) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
            folderAdapter.toggleSelection(position);
            if (folderAdapter.selectedFolders.size() == 0) {
                folderAdapter.notifyDataSetChanged();
            }
            return;
        }

        new GsonBuilder().create();

        Intent intent = new Intent(context, ActivityVideoList.class);
        // The folder id, name and position come from folderList at the tapped position, so
        // folderList must match the adapter's order.
        intent.putExtra("FolderId", folderList.get(position).folderId);
        intent.putExtra("FolderName", folderList.get(position).folderName);
        intent.putExtra("index", position);
        // Request code 200 has no branch in onActivityResult; returning here still reloads the
        // folders through onResume.
        startActivityForResult(intent, 200);
    }

    /**
     * Looks up the bottom menu, delete button, RecyclerView and empty-state layout, and sets this
     * activity as the delete button's listener.
     */
    public final void bindBottomViews() {
        bottomMenuLayout = findViewById(R.id.llbottomMenu);
        deleteLayout = findViewById(R.id.lldelete);
        recyclerView = findViewById(R.id.album_recyclerview);
        noDataLayout = findViewById(R.id.lin_nodata);
        deleteLayout.setOnClickListener(this);
    }

    /**
     * Tries the market URI first; if no activity handles it, falls back to the web store URL. A
     * failure of the fallback is not caught here.
     */
    public void openPlayStore(Context context, String appPackageName) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Each view is cast to FontText before its listener is set, so the layout must declare these
     * ids as FontText.
     */
    public void OptionClick(View view) {
        ((FontText) view.findViewById(R.id.tv_edit)).setOnClickListener(this);
        ((FontText) view.findViewById(R.id.tv_camera)).setOnClickListener(this);
        ((FontText) view.findViewById(R.id.tv_sort)).setOnClickListener(this);
        ((FontText) view.findViewById(R.id.tv_create_album)).setOnClickListener(this);
    }

    /**
     * Builds a new bottom-sheet dialog on each call, with radio buttons preset from sortType and
     * sortOrder. Done reads the checked buttons, stores both values in preferences, sorts
     * folderList in place and refreshes the adapter.
     */
    public void showSortDialog() {
        sortDialog = new Dialog(context, R.style.BottomDialogsApp);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_sort_album, null);
        RadioGroup rgSortBy = dialogView.findViewById(R.id.rg_sortBy);
        RadioGroup rgSortOrder = dialogView.findViewById(R.id.rg_sortOrder);
        RadioButton rbAscending = dialogView.findViewById(R.id.rb_ascending);
        RadioButton rbDescending = dialogView.findViewById(R.id.rb_descending);
        RadioButton rbSize = dialogView.findViewById(R.id.rb_size);
        RadioButton rbName = dialogView.findViewById(R.id.rb_name);
        // Values other than 0 and 1 leave the radio buttons as the layout inflates them.
        if (sortType == 0) {
            rbName.setChecked(true);
            rbSize.setChecked(false);
        } else if (sortType == 1) {
            rbName.setChecked(false);
            rbSize.setChecked(true);
        }
        if (sortOrder == 0) {
            rbAscending.setChecked(true);
            rbDescending.setChecked(false);
        } else if (sortOrder == 1) {
            rbAscending.setChecked(false);
            rbDescending.setChecked(true);
        }
        dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.ll_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.dismiss();
                int checkedId = rgSortBy.getCheckedRadioButtonId();
                int checkedIdSort = rgSortOrder.getCheckedRadioButtonId();
                // If neither name nor size is checked, sortType keeps its previous value; the same
                // holds for sortOrder below.
                if (checkedId != R.id.rb_name) {
                    if (checkedId == R.id.rb_size) {
                        sortType = 1;
                    }
                } else {
                    sortType = 0;
                }
                if (checkedIdSort == R.id.rb_ascending) {
                    sortOrder = 0;
                } else if (checkedIdSort == R.id.rb_descending) {
                    sortOrder = 1;
                }
                // The two values are written under their preference keys and then read back with a
                // default of 0, which becomes the value used for sorting.
                PrefsHelper.putInt(context, "Pre_ASortType", sortType);
                PrefsHelper.putInt(context, "Pre_ASortOrder", sortOrder);
                sortType = PrefsHelper.getInt(context, "Pre_ASortType", 0);
                sortOrder = PrefsHelper.getInt(context, "Pre_ASortOrder", 0);
                // With an empty list nothing is sorted and the adapter is not refreshed.
                if (folderList.size() > 0) {
                    // The four cases map to TitleComparator, NameDescendingComparator,
                    // SizeAscendingComparator and ListSizeComparator, the last being the order
                    // loadFolders starts from.
                    if (sortType == 0 && sortOrder == 0) {
                        Collections.sort(folderList, new TitleComparator(MainActivity.this));
                    } else if (sortType == 0 && sortOrder == 1) {
                        Collections.sort(folderList, new NameDescendingComparator(MainActivity.this));
                    } else if (sortType == 1 && sortOrder == 0) {
                        Collections.sort(folderList, new SizeAscendingComparator(MainActivity.this));
                    } else if (sortType == 1 && sortOrder == 1) {
                        Collections.sort(folderList, ListSizeComparator.INSTANCE);
                    }

                    // The adapter gets a fresh copy of the sorted list for allFolders.
                    ArrayList<Album> copy = new ArrayList<>();
                    folderAdapter.allFolders = copy;
                    copy.addAll(folderList);
                    folderAdapter.notifyDataSetChanged();
                }
            }
        });
        sortDialog.setContentView(dialogView);
        sortDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sortDialog.getWindow().setGravity(Gravity.BOTTOM);
        sortDialog.show();
    }

    /**
     * Handles only the capture request code; other request codes only reach the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful capture reloads the
        // folders.

        if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The toast shows the URI returned in the result intent's data.
                Toast.makeText(this, "Video saved to:\n" +
                        intent.getData(), Toast.LENGTH_LONG).show();
                loadFolders();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Video recording cancelled.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed to record video",
                        Toast.LENGTH_LONG).show();
            }
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.album_menu, menu);
        return true;
    }

    /**
     * The camera item does nothing here, and every item returns true, so selection is always
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.action_camera) {
            if (itemId == R.id.action_edit) {
                // The options menu's Edit does what the Edit option does.
                onClick(findViewById(R.id.tv_edit));
            }
        }
        return true;
    }

    /**
     * Leaving the screen resets the toolbar to normal mode and hides the keyboard; selection mode
     * itself is not cleared here.
     */
    @Override
    public void onPause() {
        super.onPause();
        viewMode = 1;
        toolbarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(viewMode));
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String.valueOf(grantResults);
        // Only the first result is checked.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bindBottomViews();
        }
    }


    /**
     * Every return to the screen clears the search text and then reloads the folders, so any sort
     * chosen in the dialog gives way to the default size order.
     */
    @Override
    public void onResume() {
        super.onResume();
        searchEditText.setText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA");
        }
        loadFolders();
    }
}
