/*
 * Shows the videos of one folder taken from MainActivity.folderList in a RecyclerView, and lets
 * the user play, sort, select, share, delete and rename them. onCreate reads the folder index from
 * the intent and points the static videoList and folderVideos at that folder's own list. It then
 * sorts that list with the saved sort preferences and hands it to VideoListAdapter. A tap either
 * toggles selection while the static isEditMode is set, or stops a running floating player and
 * starts ActivityVideoPlay with request code 201. Delete and rename run as AsyncTasks that change
 * MediaStore and then reload albums through AlbumLoader, and a bottom adaptive banner is loaded
 * that can switch once to a second ad unit.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.customview.FontText;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import app.ui2.ItemClickListener;
import app.ui2.VideoListAdapter;
import app.ui.InterstitialAds;
import app.gallery.BackPressListener;
import app.gallery.CancelSelectionListener;
import app.gallery.ClearListClickListener;
import app.gallery.ClearSearchListener;
import app.gallery.DeleteAllClickListener;
import app.gallery.ShowNormalToolbarListener;
import app.gallery.RateAppListener;
import app.gallery.RatingChangeListener;
import app.gallery.RenameClickListener;
import app.gallery.SearchTextWatcher;
import app.gallery.SelectToggleListener;
import app.gallery.ShareAppListener;
import app.gallery.ShowSearchToolbarListener;
import app.gallery.SplashConfirmListener;
import app.gallery.VideoListCallback;
import app.gallery.FolderIdVideoListCallback;
import loaders.AlbumLoader;
import model.VideoItem;
import prefs.PrefsHelper;
import util.ViewIndexMapper;

/**
 * Acts as the adapter's selection listener, its item click listener and the single OnClickListener
 * for the toolbar options, grid toggle, sort button and bottom menu. onClick tells these apart by
 * view id.
 */
@SuppressLint({"WrongConstant"})
public class ActivityVideoList extends AppCompatActivity implements VideoListAdapter.VideoSelectionListener, ItemClickListener, View.OnClickListener {
    // Static and initially empty. onItemClick plays from this list instead of videoList only while
    // viewMode is 3.
    public static List<VideoItem> cachedVideos = new ArrayList();
    // Static alias of the open folder's video list. onCreate sets it to the same object as
    // videoList.
    public static List<VideoItem> folderVideos = null;
    // Static, so it is shared by every instance and outlives a single activity. It is cleared on
    // back, in onResume, and after the delete and rename tasks finish.
    public static boolean isEditMode = false;
    // Filled by loadAd from the display metrics. It is divided into screenWidth to get the banner
    // width in dp.
    public static float screenDensity = 0.0f;
    public static int screenWidth = 0;
    // Static list that the adapter shows and that sortVideoList reorders in place. It is the same
    // object as the folder's list in MainActivity.folderList.
    public static List<VideoItem> videoList = null;
    public AdView adView;
    // Chosen by loadAd on each call: adUnitIdBanner at first, adUnitId5 once useAlternateAd is
    // set.
    public String adUnitId;
    public Context appContext;
    public AppCompatImageView backIcon;
    public AppCompatEditText searchEditText;
    public FontText renameMenuText;
    public ImageView renameIcon;
    public FrameLayout bannerHideShowLayout;
    public LinearLayout bottomMenuLayout;
    public LinearLayout deleteLayout;
    public LinearLayout renameLayout;
    public LinearLayout shareLayout;
    public LinearLayout noDataLayout;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    // Read from the "FolderId" extra and passed on unchanged to ActivityVideoPlay.
    public String folderId = "";
    public TextView folderTitle;
    public String folderName = "";
    public FrameLayout fbAdaptiveBanner;
    public FrameLayout googleBannerContainer;
    public FrameLayout fbBannerFrame;
    public AppCompatImageView gridToggleIcon;
    // Index into MainActivity.folderList. It comes from the "index" extra and defaults to 0, the
    // first folder, when the extra is absent.
    public int selectedIndex = -1;
    // True when the selection size equals videoList.size(). For example, 5 of 5 selected gives
    // true and 4 of 5 gives false; onSelectionChanged recomputes it.
    public boolean allSelected = false;
    public ImageView closeSearchIcon;
    public AppCompatImageView searchBackIcon;
    public LinearLayout searchLayout;
    // 0 means ascending and 1 descending. sortVideoList reloads it from the "Pre_SortOrder"
    // preference before each sort.
    public int sortOrder = 0;
    // 0 sorts by title, 1 by file size and 2 by last-modified time. sortVideoList reloads it from
    // the "Pre_SortType" preference.
    public int sortType = 0;
    // Switches the toolbar views. tv_edit shows child 1, and onActivityResult and both tasks go
    // back to child 0.
    public ViewAnimator toolBarAnimator;
    public AppCompatImageView selectAllIcon;
    public Dialog sortDialog;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;
    // Set to 1 whenever the toolbar is reset and to 2 by tv_edit. The value 3 makes onItemClick
    // read cachedVideos.
    public int viewMode = 1;
    // Launch count kept in the activity's own preferences. It goes 1 to 9, and the tenth launch
    // stores 0, so the next launch is 1 again.
    public int launchCounter = 0;
    public float ratingValue = 3.5f;
    public boolean useAlternateAd = false; // Set once the primary banner fails, switching to the fallback ad unit

    // Acts only on RESULT_OK for request 201, the code used to start ActivityVideoPlay. Any other
    // result or code leaves the screen as it is.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 201) {
            this.viewMode = 1;
            this.toolBarAnimator.setDisplayedChild(0);
            // Reloads the folders after playback, because the list shown here is an entry of that
            // data. FolderIdVideoListCallback receives the result.
            AlbumLoader.INSTANCE.loadAlbums(this, new FolderIdVideoListCallback(this));
        }
    }

    // The order of steps matters here. Views are looked up first, then the folder list is bound
    // and sorted into the adapter, and loadAd runs last because it needs the banner containers
    // found just before it.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_list);

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }

        // nextInt(n) returns a value from 0 to n-1, so if screenTypeB parses to 4, the
        // interstitial shows on about one create in four. parseInt throws for non-numeric text,
        // and nextInt throws when n is zero or negative.
        if (new Random().nextInt(Integer.parseInt(InterstitialAds.screenTypeB)) == 0) {
            InterstitialAds.showInterstitial(this, "video_list");
        }

        // appContext is the activity itself. The dialogs and ProgressDialogs built from it need an
        // activity context to show.
        this.appContext = this;
        videoList = new ArrayList();
        List arrayList = new ArrayList();
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        this.backIcon = (AppCompatImageView) findViewById(R.id.ivToolBarBack);
        this.searchBackIcon = (AppCompatImageView) findViewById(R.id.ivToolBarSearchBack);
        this.backIcon.setVisibility(View.VISIBLE);
        this.searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        this.closeSearchIcon = (ImageView) findViewById(R.id.ivClose);
        RelativeLayout moreOptionToolbar = (RelativeLayout) findViewById(R.id.relMoreOptionToolbar);
        RelativeLayout searchToolbar = (RelativeLayout) findViewById(R.id.relSearchToolBar);
        this.selectAllIcon = (AppCompatImageView) findViewById(R.id.ivSelectAll);
        AppCompatTextView selectedCountText = (AppCompatTextView) findViewById(R.id.tvToolBarSelected);
        this.searchEditText = (AppCompatEditText) findViewById(R.id.edtSearch);
        ((LinearLayout) findViewById(R.id.llMore)).setOnClickListener(this);
        this.gridToggleIcon = (AppCompatImageView) findViewById(R.id.ivGrid);
        ((LinearLayout) findViewById(R.id.llGrid)).setOnClickListener(this);
        // The options row (tv_edit, tv_sort, tv_rename) is wired now, so one tap on an item works.
        OptionClick(appBarLayout);
        this.toolBarAnimator = (ViewAnimator) findViewById(R.id.toolBarViewAnimator);
        this.toolBarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(this.viewMode));
        // The clear icon starts hidden when the search box is empty and visible otherwise.
        this.closeSearchIcon.setVisibility(this.searchEditText.getText().length() <= 0 ? View.GONE : View.VISIBLE);
        this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        this.searchBackIcon.setOnClickListener(new ShowNormalToolbarListener(this));
        this.backIcon.setOnClickListener(new BackPressListener(this));
        this.searchLayout.setOnClickListener(new ShowSearchToolbarListener(this));
        this.selectAllIcon.setOnClickListener(new SelectToggleListener(this));
        this.closeSearchIcon.setOnClickListener(new ClearSearchListener(this));
        // getPreferences opens a file private to this activity. The "counter" therefore lives
        // apart from the "mypref" file that holds rate_pref.
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        this.preferences = preferences;
        this.preferencesEditor = preferences.edit();
        // Example: a stored 9 becomes 10 here, is reset to 0 and saved as 0. The following launch
        // then reads 0 and counts 1.
        int counter = preferences.getInt("counter", 0) + 1;
        this.launchCounter = counter;
        if (counter == 10) {
            this.launchCounter = 0;
        }
        this.preferencesEditor.putInt("counter", this.launchCounter);
        this.preferencesEditor.apply();

        // The rating dialog is offered on the 3rd, 6th and 9th launch of every ten until the app is rated
        SharedPreferences sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        if (this.launchCounter == 3 || this.launchCounter == 6 || this.launchCounter == 9) {
            // The dialog is skipped once rate_pref is true in "mypref". RateAppListener is given
            // an editor on that same file.
            if (!sharedPreferences.getBoolean("rate_pref", false)) {
                if (!Splash_Screen11.appOpenShown) {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The dialog cannot be dismissed by back or an outside tap. Only its buttons,
                    // wired below, close it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.rating_dialog1);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btnRateUs = (Button) dialog.findViewById(R.id.rate_us);
                    Button btnShareApp = (Button) dialog.findViewById(R.id.shareapp);
                    ImageView ivCancel = (ImageView) dialog.findViewById(R.id.cancel_button);
                    final RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
                    // The bar starts at three stars, and RatingChangeListener receives later
                    // changes.
                    ratingBar.setRating(3.0f);
                    final SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
                    dialog.show();
                    ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                    btnShareApp.setOnClickListener(new ShareAppListener(this, dialog));
                    btnRateUs.setOnClickListener(new RateAppListener(this, editor, dialog));
                    ivCancel.setOnClickListener(new SplashConfirmListener(this, dialog));
                }
            }
        }
        Intent intent = getIntent();
        this.folderName = intent.getStringExtra("FolderName");
        this.folderId = intent.getStringExtra("FolderId");
        this.folderId = intent.getStringExtra("FolderId");
        // The index chooses which MainActivity.folderList entry is shown. A missing "index" extra
        // falls back to 0.
        this.selectedIndex = intent.getIntExtra("index", 0);
        // No copy is made, so videoList, folderVideos and the folder's videos list are one object.
        // Sorting here reorders that folder's entry in MainActivity.folderList in place.
        List<VideoItem> videos = MainActivity.folderList.get(selectedIndex).videos;
        folderVideos = videos;
        videoList = videos;
        // getExtras() returns null when the launching intent carries no extras. This line
        // therefore needs at least one extra to be present.
        getIntent().getExtras().getString("VideoList");
        this.noDataLayout = (LinearLayout) findViewById(R.id.lin_nodata);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The icon follows the static MainActivity.isGridView flag, which the main screen shares.
        this.gridToggleIcon.setImageResource(MainActivity.isGridView ? R.drawable.ic_grid_view : R.drawable.ic_list_view);
        if (!MainActivity.isGridView) {
            new StringBuilder("onClick: ").append(MainActivity.folderList).toString();
            for (int i = 0; i < videoList.size(); i++) {
                if (i == 1) {
                    videoList.get(i).getClass();
                }
                new StringBuilder("onClick: ").append(videoList.get(i)).toString();
            }
        } else {
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).getClass();
            }
        }
        // Item changes then never resize the RecyclerView itself, which skips a full layout pass.
        this.recyclerView.setHasFixedSize(true);
        this.adapter = new VideoListAdapter(this, videoList, this);
        // For an empty folder no layout manager is set. RecyclerView lays out nothing without one,
        // so no rows appear.
        if (videoList.size() > 0) {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            // Three columns. The span lookup below returns 1 for every position, so each video
            // fills one cell.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            if (!MainActivity.isGridView) {
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        ActivityVideoList.this.adapter.videos.get(position).getClass();
                        return 1;
                    }
                });
            }
            // isGridView true selects the vertical linear list and false selects the 3-column
            // grid. The llGrid handler uses the same mapping, so both paths agree.
            this.recyclerView.setLayoutManager(MainActivity.isGridView ? linearLayoutManager : gridLayoutManager);
        }
        // sortVideoList ends with adapter.setVideos, so the adapter must exist first. That is why
        // it is created above, before this call.
        sortVideoList();
        this.folderTitle = (TextView) findViewById(R.id.foldertitle);
        this.folderTitle.setText(this.folderName);
        // The adapter also received this activity in its constructor. Here it is set as the
        // adapter's listener field as well.
        this.adapter.listener = this;
        this.recyclerView.setAdapter(this.adapter);
        this.renameMenuText = (FontText) findViewById(R.id.tv_rename_menu);
        this.renameIcon = (ImageView) findViewById(R.id.iv_rename);
        this.bottomMenuLayout = (LinearLayout) findViewById(R.id.llbottomMenu);
        this.shareLayout = (LinearLayout) findViewById(R.id.llShare);
        this.deleteLayout = (LinearLayout) findViewById(R.id.lldelete);
        this.renameLayout = (LinearLayout) findViewById(R.id.ll_rename_menu);
        // Share, delete and rename start with click listeners attached. onSelectionChanged later
        // removes or re-adds the rename listener according to the selection count.
        this.shareLayout.setOnClickListener(this);
        this.deleteLayout.setOnClickListener(this);
        this.renameLayout.setOnClickListener(this);
        this.fbAdaptiveBanner = (FrameLayout) findViewById(R.id.fb_adaptive_banner);
        this.fbBannerFrame = (FrameLayout) findViewById(R.id.fb_frame);
        this.googleBannerContainer = (FrameLayout) findViewById(R.id.google_adaptive_banner);
        this.bannerHideShowLayout = (FrameLayout) findViewById(R.id.banner_lyt_hide_show);
        // loadAd fills googleBannerContainer and hides the other banner frames. It must run after
        // the findViewById calls just above.
        loadAd();
        Myappclass.analytics.logEvent("oncreate_VideoList_act", Myappclass.analyticsParams);
    }

    // A long press turns on selection mode and shows the bottom menu. It then toggles the pressed
    // item, and notifyDataSetChanged rebinds every row, not just the toggled one.
    @Override
    public void onItemLongClick(int position) {
        isEditMode = true;
        this.bottomMenuLayout.setVisibility(View.VISIBLE);
        this.adapter.toggleSelection(position);
        this.adapter.notifyDataSetChanged();
    }

    // The count argument is not read. Both tests ask the adapter directly, through
    // getSelectedCount and selectedVideos.
    @Override
    public void onSelectionChanged(int count) {
        // When the last item is deselected, edit mode ends and the bottom menu hides.
        if (this.adapter.getSelectedCount() == 0) {
            isEditMode = false;
            this.allSelected = false;
            this.bottomMenuLayout.setVisibility(View.GONE);
        }
        this.allSelected = this.adapter.selectedVideos.size() == videoList.size();
        // Rename is enabled only for exactly one selection, because the rename dialog and
        // RenameFileTask read selectedVideos.get(0). For any other count the listener is removed
        // and the item is greyed out.
        if (this.adapter.getSelectedCount() == 1) {
            this.renameMenuText.setTextColor(ContextCompat.getColor(this.appContext, R.color.white));
            this.renameIcon.setColorFilter(ContextCompat.getColor(this.appContext, R.color.white), PorterDuff.Mode.SRC_IN);
            this.renameLayout.setOnClickListener(this);
            return;
        }
        this.renameMenuText.setTextColor(ContextCompat.getColor(this.appContext, R.color.drawer_text));
        this.renameIcon.setColorFilter(ContextCompat.getColor(this.appContext, R.color.drawer_text), PorterDuff.Mode.SRC_IN);
        this.renameLayout.setOnClickListener(null);
    }

    // Both branches work the same way and differ only in the list used: cachedVideos when viewMode
    // is 3, videoList otherwise. clickedIndex must be a valid index into that list.
    @Override
    public void onItemClick(int clickedIndex) {
        Intent intent;
        String path;
        if (this.viewMode == 3) {
            // In selection mode a tap only toggles the item. A full refresh runs when the
            // selection drops to zero, and playback never starts.
            if (isEditMode) {
                this.bottomMenuLayout.setVisibility(View.VISIBLE);
                this.adapter.toggleSelection(clickedIndex);
                if (this.adapter.getSelectedCount() == 0) {
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }

            // Stops a floating player before full-screen playback. Because of the else-if, if both
            // services run, only FloatingVideoService is stopped.
            if (isFloatingServiceRunning()) {
                Intent floatingIntent = new Intent(this.appContext, FloatingVideoService.class);
                stopService(floatingIntent);
            } else if (isFloatingAllServiceRunning()) {
                Intent floatingAllIntent = new Intent(this.appContext, FloatingVideoService_allvideo.class);
                stopService(floatingAllIntent);
            }

            intent = new Intent(this.appContext, ActivityVideoPlay.class);
            // The list travels as a Serializable extra. The cast succeeds only if the runtime list
            // type is Serializable, which ArrayList is.
            intent.putExtra("VideoList", (Serializable) cachedVideos);
            intent.putExtra("videoIndex", clickedIndex);
            intent.putExtra("FolderId", this.folderId);
            intent.putExtra("fromWindow", false);
            path = cachedVideos.get(clickedIndex).path;
        } else {
            if (isEditMode) {
                this.bottomMenuLayout.setVisibility(View.VISIBLE);
                this.adapter.toggleSelection(clickedIndex);
                if (this.adapter.getSelectedCount() == 0) {
                    this.adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }

            if (isFloatingServiceRunning()) {
                Intent floatingIntent = new Intent(this.appContext, FloatingVideoService.class);
                stopService(floatingIntent);
            } else if (isFloatingAllServiceRunning()) {
                Intent floatingAllIntent = new Intent(this.appContext, FloatingVideoService_allvideo.class);
                stopService(floatingAllIntent);
            }

            intent = new Intent(this.appContext, ActivityVideoPlay.class);
            intent.putExtra("VideoList", (Serializable) videoList);
            intent.putExtra("videoIndex", clickedIndex);
            intent.putExtra("FolderId", this.folderId);
            intent.putExtra("fromWindow", false);
            path = videoList.get(clickedIndex).path;
        }
        // Request code 201 is the one onActivityResult checks before reloading albums.
        startActivityForResult(intent, 201);
    }

    // Scans running services for the full class name of FloatingVideoService. From API 26,
    // getRunningServices reports only the caller's own services, which still covers this app's
    // players.
    public final boolean isFloatingServiceRunning() {
        for (ActivityManager.RunningServiceInfo runningService : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService".equals(runningService.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public final boolean isFloatingAllServiceRunning() {
        for (ActivityManager.RunningServiceInfo runningService : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if ("com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo".equals(runningService.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // Finds tv_edit, tv_sort and tv_rename among the descendants of the given view and routes
    // their taps to onClick. onCreate passes the app bar here.
    public void OptionClick(View view) {
        ((FontText) view.findViewById(R.id.tv_edit)).setOnClickListener(this);
        ((FontText) view.findViewById(R.id.tv_sort)).setOnClickListener(this);
        ((FontText) view.findViewById(R.id.tv_rename)).setOnClickListener(this);
    }

    // Renames the first selected video. The progress dialog opens on the UI thread, the file work
    // runs in the background, and onPostExecute resets selection and reloads albums. The selection
    // must not change while the task runs, because doInBackground reads it from the worker thread.
    public class RenameFileTask extends AsyncTask<Void, Void, Boolean> {
        public ProgressDialog progressDialog;
        public String newFileName;

        public RenameFileTask(String newFileName) {
            this.newFileName = newFileName;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(ActivityVideoList.this.appContext);
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        // Rename the file in the background and update the MediaStore
        @Override
        public Boolean doInBackground(Void... params) {
            int videoId = ActivityVideoList.this.adapter.selectedVideos.get(0).id;
            // The result is renameFile's boolean: true only if the old file existed, renameTo
            // succeeded and MediaStore was updated.
            return ActivityVideoList.this.renameFile(ActivityVideoList.this.appContext, this.newFileName, ActivityVideoList.this.adapter.selectedVideos.get(0).path);
        }

        // After the rename operation is complete, update the UI
        @Override
        public void onPostExecute(Boolean renamed) {
            super.onPostExecute(renamed);
            // The field is copied to a local and checked for null before dismiss.
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            try {
                Toast.makeText(ActivityVideoList.this.appContext, renamed ? "File name Changed Sucessfully" : "File name not changed", Toast.LENGTH_SHORT).show();
                // Leaves selection mode and resets the toolbar whether the rename worked or not.
                // AlbumLoader then refreshes the lists with a VideoListCallback.
                ActivityVideoList.this.adapter.clearSelection();
                isEditMode = false;
                ActivityVideoList.this.viewMode = 1;
                ActivityVideoList.this.toolBarAnimator.setDisplayedChild(0);
                AlbumLoader.INSTANCE.loadAlbums(ActivityVideoList.this, new VideoListCallback(ActivityVideoList.this));
                ActivityVideoList.this.viewMode = 1;
                ActivityVideoList.this.toolBarAnimator.setDisplayedChild(0);
                ActivityVideoList.this.bottomMenuLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Deletes each selected video's MediaStore row and reports percentage progress. The dialog is
    // built and shown in the constructor, so the task must be constructed on the UI thread.
    public class DeleteFilesTask extends AsyncTask<Integer, Integer, String> {
        public ProgressDialog progressDialog;

        // Create and show the progress dialog
        public DeleteFilesTask() {
            this.progressDialog = new ProgressDialog(ActivityVideoList.this.appContext);
            // Style 1 is ProgressDialog.STYLE_HORIZONTAL. The maximum of 100 matches the
            // percentages computed in onProgressUpdate.
            this.progressDialog.setMax(100);
            this.progressDialog.setMessage("Delete");
            this.progressDialog.setTitle("Delete files...");
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.show();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        // Execute the task for deleting files in the background
        @Override
        public String doInBackground(Integer... params) {
            // The selection size is read again on every pass. Each step looks a video up by path
            // and deletes through its content URI.
            for (int i = 0; i < ActivityVideoList.this.adapter.selectedVideos.size(); i++) {
                String[] selectionArgs = {ActivityVideoList.this.adapter.selectedVideos.get(i).path};
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = ActivityVideoList.this.getContentResolver();
                // Finds the row whose _data column equals the path. Only the first match is
                // deleted, and a path with no row deletes nothing but still advances the progress.
                Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, "_data = ?", selectionArgs, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        Uri videoUri = ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                        contentResolver.delete(videoUri, null, null);
                        new StringBuilder("deletFile: ").append(videoUri);
                    }
                    cursor.close();
                }
                // Sends the zero-based index and the total, which onProgressUpdate turns into a
                // percentage.
                publishProgress(i, ActivityVideoList.this.adapter.selectedVideos.size());
            }
            return null;
        }

        // Update the progressDialog as the task proceeds
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // The value is (i + 1) / total * 100, truncated. For 3 items the steps are 33, 66 and
            // 100. The total comes from the selectedVideos size at publish time.
            this.progressDialog.setProgress((int) (((((double) values[0].intValue()) + 1.0d) / ((double) values[1].intValue())) * 100.0d));
        }

        // After the delete operation is complete, dismiss the dialog and reload the albums
        @Override
        public void onPostExecute(String result) {

            super.onPostExecute(result);
            // Runs on the UI thread after every item has been processed. It clears the selection,
            // resets the toolbar and reloads albums through FolderIdVideoListCallback.
            this.progressDialog.dismiss();
            Toast.makeText(ActivityVideoList.this.appContext, "Video Delete Sucessfully", Toast.LENGTH_SHORT).show();
            ActivityVideoList.this.adapter.clearSelection();
            isEditMode = false;
            ActivityVideoList activityVideoList = ActivityVideoList.this;
            activityVideoList.viewMode = 1;
            activityVideoList.toolBarAnimator.setDisplayedChild(0);
            AlbumLoader.INSTANCE.loadAlbums(activityVideoList, new FolderIdVideoListCallback(activityVideoList));
        }
    }

    // The first back press in selection mode only clears the selection and hides the menu. A back
    // press outside selection mode finishes the activity.
    @Override
    public void onBackPressed() {
        if (isEditMode) {
            adapter.clearSelection();
            this.bottomMenuLayout.setVisibility(View.GONE);
            isEditMode = false;
            return;
        }
        finish();
    }

    // Leaving the screen clears the search text and returns to the normal toolbar. Clearing the
    // text also notifies SearchTextWatcher, and the soft keyboard is hidden.
    @Override
    public void onPause() {
        super.onPause();
        this.searchEditText.setText("");
        this.viewMode = 1;
        this.toolBarAnimator.setDisplayedChild(ViewIndexMapper.toChildIndex(1));
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.searchEditText.getWindowToken(), 0);
    }

    // A selection does not survive leaving and returning. For example, coming back from the share
    // chooser drops every selected item.
    @Override
    public void onResume() {
        super.onResume();
        if (isEditMode) {
            adapter.clearSelection();
            isEditMode = false;
            this.bottomMenuLayout.setVisibility(View.GONE);
        }
    }

    // Dispatches by view id. Each case returns, and ids not listed fall through to the default,
    // which does nothing.
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llGrid:
                // Flips the static flag shared with MainActivity, so the main screen sees the new
                // mode too.
                boolean isGrid = !MainActivity.isGridView;
                MainActivity.isGridView = isGrid;
                this.gridToggleIcon.setImageResource(isGrid ? R.drawable.ic_grid_view : R.drawable.ic_list_view);
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
                if (!MainActivity.isGridView) {
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            ActivityVideoList.this.adapter.videos.get(position).getClass();
                            return 1;
                        }
                    });
                }
                if (!MainActivity.isGridView) {
                    new StringBuilder("onClick: ").append(MainActivity.folderList).toString();
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).getClass();
                    }
                } else {
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).getClass();
                    }
                }
                // Both lists become fresh copies of videoList, which drops any search filter the
                // adapter held.
                this.adapter.allVideos = new ArrayList<>(videoList);
                this.adapter.videos = new ArrayList<>(videoList);
                this.adapter.notifyDataSetChanged();
                // Uses the same mapping as onCreate: linear when isGridView is true, and the
                // 3-column grid when it is false.
                this.recyclerView.setLayoutManager(MainActivity.isGridView ? linearLayoutManager : gridLayoutManager);
                // Setting the adapter again makes the new layout manager rebuild every row.
                this.recyclerView.setAdapter(this.adapter);
                return;
            case R.id.llMore:
                showSortDialog();
                return;
            case R.id.llShare:
                // Each selected path becomes a content URI. The authority, the package name plus
                // ".provider", must match a provider in the manifest, and getUriForFile throws
                // IllegalArgumentException for paths outside its configured roots.
                ArrayList uris = new ArrayList();
                Iterator<VideoItem> it = this.adapter.selectedVideos.iterator();
                while (it.hasNext()) {
                    uris.add(FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", new File(it.next().path)));
                }
                Intent intent = new Intent("android.intent.action.SEND");
                // The action set in the constructor is replaced by SEND_MULTIPLE, which takes the
                // URI list in EXTRA_STREAM. An empty selection still opens the chooser, with no
                // streams.
                intent.setAction("android.intent.action.SEND_MULTIPLE");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
                startActivity(Intent.createChooser(intent, "Share Video"));
                return;
            case R.id.lldelete:
                // A bottom-anchored, full-width confirmation dialog that cannot be cancelled. Only
                // its cancel and delete buttons close it.
                final Dialog dialog = new Dialog(this.appContext, R.style.BottomDialogsApp);
                View dialogView = LayoutInflater.from(this.appContext).inflate(R.layout.dialog_delete_files, null);
                dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new ClearListClickListener(this, dialog));
                dialogView.findViewById(R.id.ll_delete).setOnClickListener(new DeleteAllClickListener(this, dialog));
                dialog.setContentView(dialogView);
                dialog.setCancelable(false);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.show();
                return;
            case R.id.ll_rename_menu:
                // Pre-fills the name field with the first selected video's title, so at least one
                // item must be selected. onSelectionChanged attaches this listener only when
                // exactly one is selected.
                final Dialog renameDialog = new Dialog(this.appContext);
                View renameView = LayoutInflater.from(this.appContext).inflate(R.layout.dialog_rename_album, null);
                final TextView nameField = (TextView) renameView.findViewById(R.id.et_rename);
                StringBuilder sb = new StringBuilder();
                sb.append(this.adapter.selectedVideos.get(0).title);
                sb.append("");
                nameField.setText(sb.toString());
                renameView.findViewById(R.id.ll_cancel).setOnClickListener(new CancelSelectionListener(this, renameDialog));
                renameView.findViewById(R.id.ll_rename).setOnClickListener(new RenameClickListener(this, nameField, renameDialog));
                renameDialog.setContentView(renameView);
                renameDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                renameDialog.show();
                return;

            // Enters selection mode without selecting anything and shows toolbar child 1. The
            // rebind lets the rows reflect the new mode.
            case R.id.tv_edit:
                this.viewMode = 2;
                this.toolBarAnimator.setDisplayedChild(1);
                isEditMode = true;
                this.adapter.notifyDataSetChanged();
                return;
            case R.id.tv_sort:
                showSortDialog();
                return;
            default:
                return;
        }
    }

    // Returns false and changes nothing when the old file is missing or renameTo fails. On success
    // it replaces the MediaStore row and asks the media scanner to index the new file. newName is
    // used as is, so it must include any extension.
    public boolean renameFile(Context context, String newName, String path) {
        String parent = new File(path).getParent();
        // Example: the path "/sdcard/Movies/a.mp4" gives the parent "/sdcard/Movies" and the name
        // "a.mp4". A newName of "b.mp4" then gives "/sdcard/Movies/b.mp4".
        File oldFile = new File(parent, path.substring(path.lastIndexOf("/") + 1));
        File newFile = new File(parent, newName);
        if (oldFile.exists() && oldFile.renameTo(newFile)) {
            ContentValues contentValues = new ContentValues();
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // The old row is removed by its _data path, and a new row is inserted with the new
            // path and its last-modified time in milliseconds.
            contentResolver.delete(uri, "_data=?", new String[]{oldFile.getAbsolutePath()});
            contentValues.put("_data", newFile.getPath());
            contentValues.put("datetaken", Long.valueOf(newFile.lastModified()));
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            appContext.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(newFile.getAbsoluteFile())));
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            String absolutePath = newFile.getAbsolutePath();
            Uri scanUri = null;
            try {
                File scanFile = new File(absolutePath);
                // Below Android N a file URI is used; from N on, a FileProvider content URI. If
                // the catch runs, scanUri stays null and the intent goes out without data.
                scanUri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(scanFile) : FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", scanFile);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            intent.setData(scanUri);
            appContext.sendBroadcast(intent);
            return true;
        }
        return false;
    }

    // Preselects the radio buttons from the current sortType and sortOrder. Done maps the checked
    // ids back to those numbers, saves them and re-sorts. The method always returns true.
    public boolean showSortDialog() {
        this.sortDialog = new Dialog(this.appContext, R.style.BottomDialogsApp);
        View dialogView = LayoutInflater.from(this.appContext).inflate(R.layout.dialog_sort_videolist, null);
        final RadioGroup sortByGroup = (RadioGroup) dialogView.findViewById(R.id.rg_sortBy);
        final RadioGroup sortOrderGroup = (RadioGroup) dialogView.findViewById(R.id.rg_sortOrder);
        RadioButton ascendingButton = (RadioButton) dialogView.findViewById(R.id.rb_ascending);
        RadioButton descendingButton = (RadioButton) dialogView.findViewById(R.id.rb_descending);
        RadioButton sizeButton = (RadioButton) dialogView.findViewById(R.id.rb_size);
        RadioButton dateButton = (RadioButton) dialogView.findViewById(R.id.rb_dataM);
        RadioButton nameButton = (RadioButton) dialogView.findViewById(R.id.rb_name);
        // 0 checks name, 1 checks size and 2 checks date. Any other value leaves all three
        // unchecked.
        int i = this.sortType;
        if (i == 0) {
            nameButton.setChecked(true);
            sizeButton.setChecked(false);
            dateButton.setChecked(false);
        } else if (i != 1) {
            if (i == 2) {
                nameButton.setChecked(false);
                sizeButton.setChecked(false);
                dateButton.setChecked(true);
            }
        } else {
            nameButton.setChecked(false);
            sizeButton.setChecked(true);
            dateButton.setChecked(false);
        }
        int i2 = this.sortOrder;
        // 0 checks ascending and 1 checks descending. Any other value changes neither button.
        if (i2 == 0) {
            ascendingButton.setChecked(true);
            descendingButton.setChecked(false);
        } else if (i2 == 1) {

            ascendingButton.setChecked(false);
            descendingButton.setChecked(true);
        }
        dialogView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityVideoList.this.sortDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.ll_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityVideoList.this.sortDialog.dismiss();
                int sortById = sortByGroup.getCheckedRadioButtonId();
                int sortOrderId = sortOrderGroup.getCheckedRadioButtonId();
                if (sortById == R.id.rb_name) {
                    ActivityVideoList.this.sortType = 0;
                } else if (sortById == R.id.rb_dataM) {
                    ActivityVideoList.this.sortType = 2;
                } else if (sortById == R.id.rb_size) {
                    ActivityVideoList.this.sortType = 1;
                }
                if (sortOrderId == R.id.rb_ascending) {
                    ActivityVideoList.this.sortOrder = 0;
                } else if (sortOrderId == R.id.rb_descending) {
                    ActivityVideoList.this.sortOrder = 1;
                }
                // The values must be saved before sorting, because sortVideoList reloads both
                // fields from these preferences. Sorting first would bring back the old choice.
                PrefsHelper.putInt(ActivityVideoList.this.appContext, "Pre_SortType", ActivityVideoList.this.sortType);
                PrefsHelper.putInt(ActivityVideoList.this.appContext, "Pre_SortOrder", ActivityVideoList.this.sortOrder);
                ActivityVideoList.this.sortVideoList();
            }
        });
        this.sortDialog.setContentView(dialogView);
        this.sortDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.sortDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.sortDialog.show();
        return true;
    }

    // Sorts videoList in place, which also reorders the folder's entry in MainActivity.folderList,
    // then passes it to the adapter. An empty list skips both steps. Collections.sort is stable,
    // so items with equal keys keep their order.
    public void sortVideoList() {
        this.sortType = PrefsHelper.getInt(this.appContext, "Pre_SortType", 0);
        this.sortOrder = PrefsHelper.getInt(this.appContext, "Pre_SortOrder", 0);
        if (videoList.size() > 0) {
            if (sortType == 0 && this.sortOrder == 0) {
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        // A null title compares equal to anything. String.compareTo is
                        // case-sensitive, so "Zoo" sorts before "apple".
                        if (first.title == null || second.title == null) {
                            return 0;
                        }
                        return first.title.compareTo(second.title);
                    }
                });
            } else if (sortType == 0 && this.sortOrder == 1) {
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        if (first.title == null || second.title == null) {
                            return 0;
                        }
                        return second.title.compareTo(first.title);
                    }
                });
            } else if (sortType == 1 && this.sortOrder == 0) {

                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        // The size is read from disk on each comparison. File.length() is 0 for a
                        // missing file, so such entries come first in ascending order.
                        return Long.compare(new File(first.path).length(), new File(second.path).length());
                    }
                });
            } else if (this.sortType == 1 && this.sortOrder == 1) {
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        return Long.compare(new File(second.path).length(), new File(first.path).length());
                    }
                });
            } else if (this.sortType == 2 && this.sortOrder == 0) {
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        // lastModified is in milliseconds and is 0 for a missing file, so such
                        // entries sort as the oldest.
                        return new Date(new File(first.path).lastModified()).compareTo(new Date(new File(second.path).lastModified()));
                    }
                });
            } else if (this.sortType == 2 && this.sortOrder == 1) {
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    @Override
                    public int compare(VideoItem first, VideoItem second) {
                        return new Date(new File(second.path).lastModified()).compareTo(new Date(new File(first.path).lastModified()));
                    }
                });
            }
            // The adapter receives the sorted list, the same object as videoList.
            this.adapter.setVideos(videoList);
        }
    }

    // Picks the ad unit, measures the screen and builds a fresh AdView in googleBannerContainer,
    // hiding the fbAdaptiveBanner and fbBannerFrame containers. The listener below can call this
    // method once more after a failure.
    public void loadAd() {
        // Once useAlternateAd is set, it is never cleared here. Every later load in this activity
        // uses adUnitId5.
        if (this.useAlternateAd) {
            this.adUnitId = InterstitialAds.adUnitId5;
        } else {
            this.adUnitId = InterstitialAds.adUnitIdBanner;
        }

        try {
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // These static fields keep their last values if reading the metrics throws.
            screenWidth = displayMetrics.widthPixels;
            screenDensity = displayMetrics.density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.adView = new AdView(this);

        this.fbAdaptiveBanner.setVisibility(View.GONE);
        this.fbBannerFrame.setVisibility(View.GONE);
        this.googleBannerContainer.setVisibility(View.VISIBLE);
        // The width is converted to dp for the adaptive size. For example, 1080 px at density 2.75
        // gives 392.7, which the int cast truncates to 392.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (screenWidth / screenDensity)));
        this.adView.setAdUnitId(this.adUnitId);
        this.googleBannerContainer.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        this.adView.loadAd(adRequest);
        this.adView.setAdListener(new AdListener() {

            // Load failed: retry once more with the fallback ad unit when online
            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                // A retry happens only while the network is available. The retry goes through
                // loadAd again with the fallback unit, in place of the failed view.
                if (!useAlternateAd && InterstitialAds.isNetworkAvailable(ActivityVideoList.this)) {
                    // The flag is set before the retry, so a second failure finds it true and does
                    // not retry again.
                    useAlternateAd = true;
                    googleBannerContainer.removeView(adView);
                    loadAd();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                // Once a banner loads, the view bannerHideShowLayout is hidden.
                ActivityVideoList.this.bannerHideShowLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

        });

    }

}
