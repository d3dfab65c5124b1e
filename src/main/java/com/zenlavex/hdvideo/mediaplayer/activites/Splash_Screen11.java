/*
 * Runs the app's splash screen: it makes the window full screen, loads the interstitial and the
 * stored ad unit ids, and starts a Firebase Remote Config fetch when online, then makes everything
 * else wait on storage permission. When permission is held, onCreate, onRequestPermissionsResult
 * or onResume (after a trip to app settings) animate the logo and then pick a path. For a VIEW
 * intent, the data URI is resolved to a file path and the player opens after 4 seconds; otherwise
 * MainActivity opens after 7 seconds. The dialogs from showPermissionDialog and the request code 1
 * feed back into onRequestPermissionsResult. onPause and onResume cancel and reschedule the
 * MainActivity navigation, sharing isPaused, canNavigate and the static delayedNavPending.
 */
package com.zenlavex.hdvideo.mediaplayer.activites;

import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Tasks;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;
import com.zenlavex.hdvideo.mediaplayer.Myappclass;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

import remoteconfig.ActivateContinuation;
import remoteconfig.ConfigSettingsWriter;
import remoteconfig.FetchedContinuation;

import fetch.FetchTask;
import fetch.ConfigFetchHandler;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.gallery.RemoteConfigListener;
import app.ui.InterstitialAds;
import service.ApiService;
import service.ApiCallAdapter;
import utils.UiUtils;
import com.google.gson.Gson;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Splash activity that leaves only through finish() after starting the player or MainActivity, or
 * through the No button of the decline dialog; back presses are swallowed.
 */
public class Splash_Screen11 extends BaseActivity {
    public Animation bounceAnimation, blinkAnimation;
    public ImageView logoImage, textImage;
    /**
     * Set false the first time the delayed runnable navigates, so a second run of the same
     * runnable, for example after an onResume repost, does nothing.
     */
    public boolean canNavigate = true;
    /**
     * Static, so these flags outlive a single splash instance; adConfigLoaded gates the preference
     * read and the config fetch in onCreate.
     */
    public static boolean remoteConfigFetched = false;
    public static boolean adConfigLoaded = false;
    public Handler delayHandler;
    public Runnable delayRunnable;
    /**
     * Set when the settings page is opened from the dialog; onResume consumes it to re-run the
     * permission check once.
     */
    public boolean pendingPermissionCheck = false;
    /**
     * Static; onPause sets it only when a MainActivity navigation was scheduled, and onResume
     * reads and clears it.
     */
    public static boolean delayedNavPending = false;
    public boolean isPaused = false;
    /**
     * Counts rationale results below Android R; see onRequestPermissionsResult for how it cycles.
     */
    public int permissionRetryCount = 0;
    /**
     * Filled by openVideoFromIntent and read later by its delayed runnable; null when the URI
     * could not be resolved.
     */
    public String videoPath;
    /**
     * Kept so showPermissionDialog can skip building a second dialog while this one is visible.
     */
    public AlertDialog appDialog;
    /**
     * Static counter of rationale and re-request rounds; on R and above a denial without rationale
     * re-requests only while it is below 1.
     */
    public static int rationaleCount = 0;
    /**
     * Static pixel height of the default display, written in onCreate for other code to read.
     */
    public static int screenHeight;


    public ApiService apiService;

    public static boolean appOpenShown = false;

    // Firebase Remote Config
    public static FirebaseRemoteConfig remoteConfig;
    /**
     * Default shared preferences, assigned in onCreate only while adConfigLoaded is false.
     */
    public static SharedPreferences prefs;


    /**
     * Builds a non-cancelable dialog from the given message and button texts, unless the dialog in
     * appDialog is still showing. Because of that check, repeated calls during one permission
     * round produce one dialog. The positive button goes to system settings; the negative one
     * opens a confirm dialog.
     */
    public void showPermissionDialog(Context context, String title, String message, String positiveButtonText, String negativeButtonText) {
        if (appDialog == null || !appDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Splash_Screen11 splash_screen = Splash_Screen11.this;
                    // Set before leaving the app so that onResume runs checkAndRequestPermissions
                    // when the user comes back from settings.
                    splash_screen.pendingPermissionCheck = true;
                    // Open this app's details page in the system settings
                    Intent intent = new Intent();
                    // This action string is the value of
                    // Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the package: URI set below
                    // selects this app's page.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(new StringBuilder("package:").append(splash_screen.getPackageName()).toString()));
                    // NEW_TASK opens settings in its own task; NO_HISTORY and EXCLUDE_FROM_RECENTS
                    // keep that screen out of the back stack and the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                    splash_screen.startActivity(intent);
                }
            };
            builder.setPositiveButton(positiveButtonText, settingsListener);
            // Declining does not end the flow at once: a second non-cancelable dialog asks again,
            // and only its No button finishes the activity.
            DialogInterface.OnClickListener declineListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Splash_Screen11.this);
                    builder.setMessage("Give permission to access all video audio and image");
                    builder.setCancelable(false);
                    DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                            // On R and above the user is sent to the settings dialog again. By the
                            // time Yes is pressed, the first dialog has been closed by its own
                            // button, so the isShowing check lets the new one show.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Splash_Screen11 splash_screen = Splash_Screen11.this;
                                String message = "You must allow Video to access photos, media and files on your device from Settings";
                                String positiveText = "Settings";
                                String negativeText = "Cancel";
                                splash_screen.showPermissionDialog(splash_screen,null, message, positiveText, negativeText);
                            } else {
                                String[] storagePermission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                                // Below R the write permission is requested again with code 1, so
                                // the answer comes back through onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(Splash_Screen11.this, storagePermission, 1);
                            }


                        }
                    };
                    builder.setPositiveButton("Yes", yesListener);
                    DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    };
                    builder.setNegativeButton("No", noListener);
                    AlertDialog confirmDialog = builder.create();
                    confirmDialog.show();
                    confirmDialog.setCancelable(false);
                }
            };
            builder.setNegativeButton(negativeButtonText, declineListener);
            AlertDialog appDialog = builder.create();
            // The local variable shadows the field; assigning it here is what lets the check at
            // the top of this method see the visible dialog.
            this.appDialog = appDialog;
            appDialog.show();
            appDialog.setCancelable(false);
        }
    }


    /**
     * Turns the intent's data URI into a file path in videoPath, then after 4000 ms stops a
     * running floating player service and opens Activity_AllVideoPlay with that path. It does
     * nothing when the intent carries no data. When no branch resolves a path, videoPath stays
     * null and the player is still started with it.
     */
    public void openVideoFromIntent() {
        Uri data = getIntent().getData();
        if (null != data) {
            String resolvedPath = null;
            // Document URIs are handled by authority: external storage, downloads, media, and two
            // storage authorities queried directly. Any other document authority leaves the path
            // null.
            if (DocumentsContract.isDocumentUri(this, data)) {
                if ("com.android.externalstorage.documents".equals(data.getAuthority())) {
                    String docId = DocumentsContract.getDocumentId(data);
                    String[] split = docId.split(":");
                    // Example: the id "primary:Movies/a.mp4" splits into "primary" and
                    // "Movies/a.mp4", which gives the external storage directory plus
                    // "/Movies/a.mp4".
                    String type = split[0];

                    if ("primary".equalsIgnoreCase(type)) {
                        resolvedPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        // Document id has the form "<volume>:<relative path>"
                        int colonIndex = docId.indexOf(58, 1);
                        // 58 is the char code of ':' and the search starts at index 1. So
                        // "VOL1:Video/x.mp4" gives the volume "VOL1" and the relative path
                        // "Video/x.mp4".
                        String volumeId = docId.substring(0, colonIndex);
                        String relativePath = docId.substring(colonIndex + 1);
                        // The volume root is found from the app's cache dirs. Example: the cache
                        // dir "/storage/VOL1/Android/data/pkg/cache" contains "VOL1", so path
                        // becomes "/storage/VOL1". The first dir that matches wins.
                        File[] externalMediaDirs = getExternalCacheDirs();
                        String path = null;
                        if (externalMediaDirs != null) {
                            for (File file : externalMediaDirs) {
                                if (file != null) {
                                    String absolutePath = file.getAbsolutePath();
                                    int volumeStart = absolutePath.indexOf(volumeId);
                                    if (volumeStart != -1) {
                                        path = absolutePath.substring(0, volumeStart) + volumeId;
                                        break;
                                    }
                                }
                            }
                        }
                        if (path != null) {
                            String mediaFilePath = path + "/" + relativePath;
                            File mediaFile = new File(mediaFilePath);
                            // The built path is kept only when that file exists and is readable;
                            // otherwise resolvedPath stays null.
                            if (mediaFile.exists() && mediaFile.canRead()) {
                                resolvedPath = mediaFilePath;
                            }
                        }
                    }
                } else if ("com.android.providers.downloads.documents".equals(data.getAuthority())) {
                    // On M and above the display name is tried first, and the document id is used
                    // only when that file is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            Cursor returnCursor = getContentResolver().query(data, new String[]{"_display_name"}, null, null, null);
                            String downloadPath = null;
                            if (returnCursor != null) {
                                try {
                                    if (returnCursor.moveToFirst()) {
                                        String displayName = returnCursor.getString(0);
                                        // The path is built from the display name, assuming the
                                        // file sits in the public Download folder; it is kept only
                                        // if that file exists.
                                        downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + displayName;
                                    }
                                } finally {
                                    returnCursor.close();
                                }
                            }
                            if (!TextUtils.isEmpty(downloadPath) && new File(downloadPath).exists()) {
                                resolvedPath = downloadPath;
                            } else {
                                String docId = DocumentsContract.getDocumentId(data);
                                if (!TextUtils.isEmpty(docId)) {
                                    // Example: "raw:/storage/emulated/0/Download/a.mp4" keeps
                                    // "/storage/emulated/0/Download/a.mp4".
                                    if (docId.startsWith("raw:")) {
                                        resolvedPath = docId.replaceFirst("raw:", "");
                                    } else {
                                        String[] contentPrefixes = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads"};
                                        // The loop leaves at the first prefix that finds a path.
                                        // Only a non-numeric id reaches the catch, where the URI
                                        // path is used with any "/document/raw:" or "raw:" prefix
                                        // removed.
                                        for (String contentPrefix : contentPrefixes) {
                                            try {
                                                resolvedPath = UiUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse(contentPrefix), Long.valueOf(docId)), null, null);
                                                if (resolvedPath != null) {
                                                    break;
                                                }
                                            } catch (NumberFormatException e) {
                                                if (data.getPath() != null) {
                                                    resolvedPath = data.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Any throwable in the downloads lookup is printed, and resolvedPath
                            // keeps whatever it held before the failure.
                            th.printStackTrace();
                        }

                    } else {
                        String docId = DocumentsContract.getDocumentId(data);
                        if (docId.startsWith("raw:")) {
                            resolvedPath = docId.replaceFirst("raw:", "");
                        } else {
                            try {
                                // Below M only the public_downloads prefix is tried; a non-numeric
                                // id leaves resolvedPath null.
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                                if (contentUri != null) {
                                    resolvedPath = UiUtils.getDataColumn(this, contentUri, null, null);
                                }
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }

                } else if ("com.android.providers.media.documents".equals(data.getAuthority())) {
                    // Example: "video:57" selects the video EXTERNAL_CONTENT_URI and queries the
                    // row with _id 57. Any other type passes a null URI to getDataColumn.
                    String[] docParts = DocumentsContract.getDocumentId(data).split(":");
                    String mediaType = docParts[0];
                    Uri contentUri;

                    switch (mediaType) {
                        case "image":
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "video":
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            break;
                        case "audio":
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            break;
                        default:
                            contentUri = null;
                            break;
                    }
                    resolvedPath = UiUtils.getDataColumn(this, contentUri, "_id=?", new String[]{docParts[1]});
                } else if ("com.google.android.apps.docs.storage".equals(data.getAuthority())
                        || "com.google.android.apps.docs.storage.legacy".equals(data.getAuthority())) {
                    resolvedPath = UiUtils.getDataColumn(this, data, null, null);
                }
            } else {
                // A URI that is not a document is resolved by scheme: content goes through
                // getDataColumn (or the last path segment for the photos authority), file uses its
                // path, and anything else yields null.
                if ("content".equalsIgnoreCase(data.getScheme())) {
                    if ("com.google.android.apps.photos.content".equals(data.getAuthority())) {
                        resolvedPath = data.getLastPathSegment();

                    } else {
                        resolvedPath = UiUtils.getDataColumn(this, data, null, null);
                    }
                } else if ("file".equalsIgnoreCase(data.getScheme())) {
                    resolvedPath = data.getPath();
                } else {
                    resolvedPath = null;
                }
            }

            // Stored in the field because the delayed runnable reads videoPath rather than the
            // local variable.
            this.videoPath = resolvedPath;

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The splash may have finished meanwhile; then no player starts.
                    if (isFinishing()) {
                        return;
                    }
                    Myappclass.analytics.logEvent("open_with_video", Myappclass.analyticsParams);
                    boolean isMyServiceRunning1 = false;
                    // The running services are scanned for the all-video floating service. Only
                    // when it is not running is the other floating service checked, so at most one
                    // service is stopped here.
                    Iterator it = ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE).iterator();
                    while (it.hasNext()) {
                        if (FloatingVideoService_allvideo.class.getName().equals(((ActivityManager.RunningServiceInfo) it.next()).service.getClassName())) {
                            isMyServiceRunning1 = true;
                        }
                    }
                    if (isMyServiceRunning1) {
                        stopService(new Intent(Splash_Screen11.this, FloatingVideoService_allvideo.class));
                    } else {
                        boolean isMyServiceRunning = false;

                        Iterator it2 = ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE).iterator();
                        while (it2.hasNext()) {
                            if (FloatingVideoService.class.getName().equals(((ActivityManager.RunningServiceInfo) it2.next()).service.getClassName())) {
                                isMyServiceRunning = true;
                            }
                        }
                        if (isMyServiceRunning) {
                            stopService(new Intent(Splash_Screen11.this, FloatingVideoService.class));
                        }
                    }

                    final Intent intent = new Intent(Splash_Screen11.this, Activity_AllVideoPlay.class);
                    // FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK makes the player the
                    // only activity in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // videoPath is passed unchanged, null included; classkey is always 1 on this
                    // path.
                    intent.putExtra("filepath", videoPath);
                    intent.putExtra("classkey", 1);
                    startActivity(intent);
                    finish();

                }
            }, 4000);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Stored in a static field, so the value stays available after this activity finishes.
        screenHeight = displayMetrics.heightPixels;
        setContentView(R.layout.activity_splash);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }
        // Set for the whole splash; only the MainActivity runnable clears it again before
        // navigating.
        InterstitialAds.interstitialShowing = true;
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);

        this.textImage = (ImageView) findViewById(R.id.text);
        this.logoImage = (ImageView) findViewById(R.id.logo);

        // Build the API service proxy
        this.apiService = new Retrofit.Builder().baseUrl("http://203.0.113.10/").client(new OkHttpClient.Builder().addInterceptor(new ApiCallAdapter()).build()).addConverterFactory(GsonConverterFactory.create(new Gson())).build().create(ApiService.class);


        final List list2 = new ArrayList();
        // One of two analytics events is logged, depending on whether a network is available at
        // start.
        if (InterstitialAds.isNetworkAvailable(this)) {
            Myappclass.analytics.logEvent("net_connect_online", Myappclass.analyticsParams);
        } else {
            Myappclass.analytics.logEvent("net_Noconnect_offline", Myappclass.analyticsParams);
        }
        InterstitialAds.loadInterstitial(this);
        if (!adConfigLoaded) {
            // Each ad unit id falls back to its current value. Example: with no "google_inter" key
            // stored, adUnitIdInterstitial is left unchanged.
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            InterstitialAds.adUnitIdNative1 = prefs.getString("google_small_native", InterstitialAds.adUnitIdNative1);
            InterstitialAds.adUnitIdNative0 = prefs.getString("google_native_big", InterstitialAds.adUnitIdNative0);
            InterstitialAds.adUnitIdBanner = prefs.getString("google_banner_adaptive", InterstitialAds.adUnitIdBanner);
            InterstitialAds.adUnitIdInterstitial = prefs.getString("google_inter", InterstitialAds.adUnitIdInterstitial);
            InterstitialAds.adUnitIdAppOpen = prefs.getString("AppOpen_Ad", InterstitialAds.adUnitIdAppOpen);
            // The remote config fetch runs only with a network; offline, the stored ad unit ids
            // read above are all that is used.
            if (InterstitialAds.isNetworkAvailable(this)) {


                FirebaseApp app = FirebaseApp.getInstance();
                // The remote config instance is taken from the app's component container after
                // initialize, and is kept in the static remoteConfig.
                app.initialize();
                FirebaseRemoteConfig config = app.container.getComponent(RemoteConfigComponent.class).get();
                remoteConfig = config;

                FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                // A fetch interval of 0 seconds is placed in the settings that
                // ConfigSettingsWriter applies on the config executor.
                settingsBuilder.fetchIntervalSeconds = 0L;
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings(settingsBuilder, null);
                // Tasks.call runs the writer asynchronously on the config executor; this thread
                // does not wait for it.
                Tasks.call(config.executor, new ConfigSettingsWriter(config, settings));
                FirebaseRemoteConfig fetchConfig = remoteConfig;
                ConfigFetchHandler fetchHandler = fetchConfig.config;
                // The minimum interval comes from the stored settings, falling back to
                // ConfigFetchHandler.DEFAULT_INTERVAL when it was never saved.
                long fetchInterval = fetchHandler.settings.prefs.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_INTERVAL);
                // The chain starts from the cached config, runs FetchTask with the interval read
                // above, then FetchedContinuation and ActivateContinuation only on success.
                // RemoteConfigListener receives the completion, whether it succeeded or failed.
                fetchHandler.cache.get()
                        .continueWithTask(fetchHandler.executor, new FetchTask(fetchHandler, fetchInterval))
                        .onSuccessTask(FetchedContinuation.instance)
                        .onSuccessTask(fetchConfig.executor, new ActivateContinuation(fetchConfig))
                        .addOnCompleteListener(new RemoteConfigListener(this));
            }
        }
        checkAndRequestPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, which a cancelled request gives, is ignored.
            if (grantResults.length > 0) {
                for (String permission : permissions) {
                    boolean showRationale = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Below M the rationale check is skipped, so showRationale stays false.
                        showRationale = shouldShowRequestPermissionRationale(permission);
                    }
                    if (showRationale) {
                        rationaleCount++;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Context context = this;
                            String positiveText = "Settings";
                            String message = "You must allow Video to access photos, media and files on your device from Settings";
                            String negativeText = "Cancel";
                            showPermissionDialog(context,  null,  message, positiveText, negativeText);
                        } else {
                            // Trace: the first rationale raises the counter from 0 to 1 and does
                            // nothing. The second raises it to 2, requests again and resets it to
                            // 1, so each later rationale requests again.
                            int retryCount = permissionRetryCount + 1;
                            permissionRetryCount = retryCount;
                            if (retryCount == 2 || retryCount == 3) {
                                if (retryCount == 3) {
                                    return;
                                }
                                String[] storagePermission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                                ActivityCompat.requestPermissions(this, storagePermission, 1);
                                permissionRetryCount = 1;
                                // Cleared so that a following onResume does not run the permission
                                // check again.
                                pendingPermissionCheck = false;

                            }
                        }
                    } else {
                        // The first granted permission starts the flow, and the return that
                        // follows skips the rest of the loop.
                        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            if (!isFinishing()) {
                                Toast.makeText(getApplicationContext(), "permission granted successfully", Toast.LENGTH_SHORT).show();
                                logoImage.startAnimation(bounceAnimation);
                                textImage.startAnimation(blinkAnimation);
                                if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
                                    openVideoFromIntent();
                                } else {
                                    startDelayedMain();
                                }
                            }
                            // The flow starts once however many permissions were granted.
                            return;
                        } else if (Build.VERSION.SDK_INT < 30) {
                            // Below API 30 a denial without rationale goes straight to the
                            // settings dialog.
                            showPermissionDialog(this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                        } else if (rationaleCount < 1) {
                            // Asked again once; a denial after that goes to the settings dialog.
                            rationaleCount++;
                            String[] storagePermission = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                            // On API 30 and above the first such denial asks again and raises
                            // rationaleCount to 1.
                            ActivityCompat.requestPermissions(this, storagePermission, 1);
                        } else if (grantResults[Arrays.asList(permissions).indexOf(permission)] != 0) {

                            // Reached when rationaleCount is already at least 1 and this
                            // permission's own result is not PERMISSION_GRANTED (0).
                            Toast.makeText(this, "Read and write storage is not allowed！", Toast.LENGTH_SHORT).show();
                            showPermissionDialog(this, null, "You must allow Video to access photos, media and files on your device from Settings", "Settings", "Cancel");
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns true and starts the flow when storage access is held. Otherwise it requests both
     * storage permissions with code 1 and returns false. Below M the permissions are taken as
     * granted, so the flow always starts.
     */
    public boolean checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both permissions must be granted; if only one is, both are requested again.
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                logoImage.startAnimation(bounceAnimation);
                textImage.startAnimation(blinkAnimation);

                if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
                    openVideoFromIntent();
                } else {

                    startDelayedMain();
                }

                return true;
            }
            String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            // The answer arrives in onRequestPermissionsResult with request code 1.
            ActivityCompat.requestPermissions(this, storagePermissions, 1);

            return false;
        }
        logoImage.startAnimation(bounceAnimation);
        textImage.startAnimation(blinkAnimation);

        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            openVideoFromIntent();
        } else {
            startDelayedMain();
        }

        return true;
    }

    public void startDelayedMain() {
        // A new Handler and runnable replace the fields on each call, and onPause and onResume
        // work only on the latest pair.
        delayHandler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                if (isPaused || !canNavigate) {
                    // App background chali gayi ya already navigate ho chuka hai → ignore karo
                    return;
                }
                canNavigate = false;  // sirf ek bar navigate hoga
                InterstitialAds.interstitialShowing = false;
                Intent intent = new Intent(Splash_Screen11.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // onPause removes this callback, and onResume posts the same runnable again with a shorter
        // delay.
        delayHandler.postDelayed(delayRunnable, 7000); // 7 sec
    }
    @Override
    public void onBackPressed() {
        // Back press is ignored on the splash screen
    }
    @Override
    public void onPause() {
        super.onPause();
        // The delayed runnable reads this flag, so a run that slips through while paused does not
        // navigate.
        isPaused = true;

        // Nothing is marked pending when no MainActivity navigation was ever scheduled, for
        // example on the player path or while permission is still missing.
        if (delayHandler != null && delayRunnable != null) {
            delayedNavPending = true;   // cancel hone bata raha hai
            delayHandler.removeCallbacks(delayRunnable); // delay Runnable cancel
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;


        // Example: pausing 5 s into the 7 s wait and resuming later makes navigation happen 2 s
        // after the resume, whatever time was left.
        if (delayedNavPending && delayHandler != null && delayRunnable != null) {
            delayHandler.postDelayed(delayRunnable, 2000); // ab 2 sec baad chalega
            delayedNavPending = false; // flag reset
        }
        // The flag is set when the user went to app settings. The check runs once on the return,
        // starting the splash flow or asking again, and the flag is cleared.
        if (pendingPermissionCheck) {
            checkAndRequestPermissions();
            pendingPermissionCheck = false;
        }
    }

}
