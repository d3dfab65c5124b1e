/*
 * Lists every video in the device's external media store, newest first by modification date, and
 * filters the list by title as the user types in a search box. onResume rebuilds the static
 * videoList from a MediaStore cursor and gives it to a new VideoAdapter. The search watcher always
 * filters that full list and hands the adapter its own copy of the matches, so videoList stays
 * whole. onPause clears the search, which brings back the full list. An adaptive banner ad is
 * loaded in onCreate and retried once with a second ad unit if it fails while the network is up.
 */
package com.zenlavex.hdvideo.mediaplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClearSearchClickListener;
import app.ui.InterstitialAds;
import app.ui.SearchToggleClickListener;
import app.ui.VideoItem;
import app.ui.VideoPlayClickListener;
import app.ui.VideoPopupMenuListener;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class All_Video_Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Holds the full, unfiltered result of the last media scan. It is rebuilt on every onResume
     * and read by the search filter, while the adapter may hold a narrower copy.
     */
    public static ArrayList<VideoItem> videoList;
    public VideoAdapter adapter;
    public LinearLayout offlineText;
    public ImageView backButton;
    public ImageView searchButton;
    public RelativeLayout mainLayout;
    public RelativeLayout searchVideoLayout;
    public EditText searchEditText;
    public ImageView closeButton;
    /**
     * Set on the first banner failure. Once it is true, loadBannerAd uses the second ad unit and
     * onAdFailedToLoad stops retrying, so each activity makes at most two banner loads.
     */
    public boolean replaceAdUnit = false;
    public FrameLayout googleAdaptiveBanner;
    public FrameLayout bannerHideShow;
    public FrameLayout fbAdaptiveBanner, fbFrame;
    public AdView adView;
    public String adUnitId;
    /**
     * Density and the pixel width below are filled by loadBannerAd. Width divided by density gives
     * the width in dp that is passed to the adaptive banner size.
     */
    public static float density;
    public static int screenWidth;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_video);
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            StackTraceElement element = stackTraceElements[i];
            element.toString();
        }
        InterstitialAds.showInterstitial(this,"allVideo_act");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        offlineText = (LinearLayout) findViewById(R.id.offline_tx);
        backButton = (ImageView) findViewById(R.id.back_btn);
        searchButton = (ImageView) findViewById(R.id.search);
        mainLayout = (RelativeLayout) findViewById(R.id.relative1);
        searchVideoLayout = (RelativeLayout) findViewById(R.id.search_video);
        searchEditText = (EditText) findViewById(R.id.search_btn);
        closeButton = (ImageView) findViewById(R.id.close);
        searchButton.setOnClickListener(new SearchToggleClickListener(this));
        closeButton.setOnClickListener(new ClearSearchClickListener(this));
        new ArrayList<VideoItem>();
        fbAdaptiveBanner = (FrameLayout) findViewById(R.id.fb_adaptive_banner);
        fbFrame = (FrameLayout) findViewById(R.id.fb_frame);
        googleAdaptiveBanner = (FrameLayout) findViewById(R.id.google_adaptive_banner);
        bannerHideShow = findViewById(R.id.banner_lyt_hide_show);
        loadBannerAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The keyboard is tied to the search field's window token, so it is dismissed even
                // though finish() was already requested.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that starts with a space is not filtered at all. A query with no matches
                // leaves the current list on screen. An empty query matches every title, so
                // clearing the box restores the full list.
                if (!String.valueOf(s).startsWith(" ")) {
                    List<VideoItem> searchfilter = filter(videoList, String.valueOf(s));
                    if(searchfilter.size() > 0) {
                        adapter.filterList(searchfilter);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        Myappclass.analytics.logEvent("oncreate_All_Videolist_act",Myappclass.analyticsParams);
    }
     /**
      * Shows only the Google banner frame, adds a new AdView to it and requests an ad.
      * bannerHideShow is hidden only once an ad arrives.
      */
     public void  loadBannerAd()
    {
        Myappclass.analytics.logEvent("banner_alllVideoAct_load_math_call",Myappclass.analyticsParams);
        adUnitId = replaceAdUnit ? InterstitialAds.adUnitId5 : InterstitialAds.adUnitIdBanner;
        try {
            Display display = getWindowManager().getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();

            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            // Width is truncated to whole pixels. If reading the metrics throws, density and width
            // keep their earlier static values.
            screenWidth = (int) widthPixels;
            density = outMetrics.density;

        } catch (Exception e) {
            e.printStackTrace();
        }
        adView = new AdView(this);

        fbAdaptiveBanner.setVisibility(View.GONE);
        fbFrame.setVisibility(View.GONE);
        googleAdaptiveBanner.setVisibility(View.VISIBLE);
        // Width in dp is pixels over density. For example, 1080 px at density 2.75 gives 392.7,
        // cast to 392 dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(All_Video_Activity.this, (int) (screenWidth / density)));

        adView.setAdUnitId(adUnitId);
        googleAdaptiveBanner.addView(adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerHideShow.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Myappclass.analytics.logEvent("banner_alllVideoAct_failed_"+loadAdError.getCode(),Myappclass.analyticsParams);
                // The retry runs only when the network is available and only once, because
                // replaceAdUnit is never reset. The recursive call builds a fresh AdView that uses
                // the second unit.
                if (InterstitialAds.isNetworkAvailable(All_Video_Activity.this)) {
                    if (replaceAdUnit == false) {
                        replaceAdUnit = true;
                        Myappclass.analytics.logEvent("banner_alllVideoAct_failed_replace_ABid",Myappclass.analyticsParams);
                        // The retry's view takes the failed one's place.
                        googleAdaptiveBanner.removeView(adView);
                        loadBannerAd();
                    }
                }
            }

        });
    }

    /**
     * Does a case-insensitive substring match on the trimmed title and the trimmed query, keeping
     * list order. For example, " Cat " becomes "cat" and matches "My CAT clip". It always returns
     * a new list.
     */
    private List<VideoItem> filter(ArrayList<VideoItem> videoList, String s) {

        String query = s.toLowerCase().trim();
        List<VideoItem> filterVideoList = new ArrayList<>();

        for (VideoItem video : videoList) {
            String title = video.getTitle().toLowerCase().trim();
            if (title.contains(query)) {
                filterVideoList.add(video);
            }
        }
        return filterVideoList;
    }

    // Formats a byte count as Kb, Mb or Gb; sizes of a terabyte or more give an empty string
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        float kb = 1024.0f;
        float mb = kb * kb;
        float gb = mb * kb;
        float tb = gb * kb;
        // Boundaries are inclusive upward. 1536 bytes gives 1536/1024 = "1.50 Kb", and exactly
        // 1,048,576 bytes gives "1.00 Mb".
        if (size < mb) {
            return df.format(size / kb) + " Kb";
        } else if (size < gb) {
            return df.format(size / mb) + " Mb";
        } else if (size < tb) {
            return df.format(size / gb) + " Gb";
        }
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        recyclerView.setLayoutManager(new LinearLayoutManager(All_Video_Activity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new list on each resume means files added or removed while the activity was away are
        // reflected.
        videoList = new ArrayList<>();

        //Uri for external storage video
        Uri allvideouri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // date_modified is a column name shared by the MediaStore media tables, so it sorts the
        // video query as well.
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";

        Cursor videocursor = getContentResolver().query(allvideouri, null, null, null, sortOrder);
        if (videocursor != null) {
            if (videocursor.moveToFirst()) {
                do {
                    String videoTitle = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    String videoDuration = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    long durationMs = videocursor.getLong(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    String videoPath = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String videosize = videocursor.getString(videocursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    VideoItem videoItem = new VideoItem();
                    videoItem.setTitle(videoTitle);
                    videoItem.setPath(videoPath);
                    // The thumbnail field carries the raw byte size as a string, which
                    // onBindViewHolder parses back. The album field carries the formatted
                    // duration.
                    videoItem.setThumbnail(videosize);
                    // Duration is shown as mm:ss, with minutes never wrapped into hours. For
                    // example, 125,000 ms is 2 min and 125 − 120 = 5 s, giving "02:05". 3,700,000
                    // ms gives "61:40".
                    videoItem.setAlbum(String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(durationMs),
                            TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.
                                    toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));
                    videoList.add(videoItem);
                } while (videocursor.moveToNext());
            }
            videocursor.close();
        }
        // The empty-state view shows only when the scan found nothing, which includes a null
        // cursor.
        offlineText.setVisibility(View.GONE);
        if (videoList.size() == 0) {
            offlineText.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(All_Video_Activity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each resume creates a new adapter bound to the freshly built list, replacing any
        // filtered one.
        adapter = new VideoAdapter(All_Video_Activity.this, videoList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the text fires the watcher with an empty query, which matches every title and
        // puts the full list back before the search bar is hidden.
        searchEditText.setText("");
        mainLayout.setVisibility(View.VISIBLE);
        searchVideoLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    /**
     * Binds rows from its own videos list. That list starts as the activity's videoList and is
     * swapped out by filterList.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public ArrayList<VideoItem> videos;
        public Context context;
        public All_Video_Activity activity = All_Video_Activity.this;

        //Constructor
        public VideoAdapter(Context context, ArrayList<VideoItem> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.all_video_list, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, final int position) {
            holder.titleView.setText(videos.get(position).getTitle());
            holder.durationView.setText(videos.get(position).getAlbum());
            String size = videos.get(position).getThumbnail();
            // The byte count stored in onResume is parsed here and turned into text such as "1.50
            // Kb".
            holder.sizeView.setText(formatSize(Long.parseLong(size)));


            Glide.with(context).load(videos.get(position).getPath()).into(holder.thumbnailView);
            // Both listeners receive this adapter and the row's position in the currently shown
            // list, which may be a filtered one.
            holder.itemView.setOnClickListener(new VideoPlayClickListener(this, position));
            holder.moreButton.setOnClickListener(new VideoPopupMenuListener(this, position));

        }

        @Override
        public int getItemCount() {
            return videos.size();

        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView, durationView, sizeView;
            public ImageView thumbnailView, moreButton,selectImg;


            public VideoViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.title);
                durationView = (TextView) itemView.findViewById(R.id.duration);
                sizeView = (TextView) itemView.findViewById(R.id.size);
                thumbnailView = (ImageView) itemView.findViewById(R.id.image);
                moreButton = (ImageView) itemView.findViewById(R.id.moredetail);
                selectImg = (ImageView) itemView.findViewById(R.id.select);
            }
        }


        /**
         * Copies the matches into a new list so the caller's list and the adapter do not share
         * storage, then redraws every row.
         */
        public void filterList(List<VideoItem> searchfilter) {
            videos = new ArrayList<>();
            videos.addAll(searchfilter);
            notifyDataSetChanged();
        }
    }
    /**
     * Scans the running services for an exact class-name match. It returns true at the first hit
     * and false when none match, including when the list is empty.
     */
    public static boolean isFloatingVideoServiceRunning(All_Video_Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService".equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as the method above, but it matches the service class name that ends in _allvideo.
     */
    public static boolean isFloatingVideoServiceAllVideoRunning(All_Video_Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo".equals(serviceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
