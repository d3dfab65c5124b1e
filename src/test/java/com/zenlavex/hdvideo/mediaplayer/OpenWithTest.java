/*
 * Checks how Splash_Screen11 handles an ACTION_VIEW intent from another app: a file URI, a media
 * content URI or a document URI from one of three document authorities must each come out as the
 * file's path in videoPath. The videos are small MP4s made by Media.video; MediaStoreProvider
 * answers the media and downloads queries, and documentsProvider() lists fake document providers
 * so the platform treats those authorities as document URIs. The first test follows the launch on
 * to Activity_AllVideoPlay and back to MainActivity.
 */
package com.zenlavex.hdvideo.mediaplayer;

import static android.provider.DocumentsContract.buildDocumentUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.activites.Splash_Screen11;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;

import host.MediaStoreProvider;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Open with: the URI another app sends resolves to the file's path, and the player plays that file. */
@RunWith(RobolectricTestRunner.class)
public class OpenWithTest {
    /**
     * Authorities of the external storage, downloads and media document providers, one per
     * document URI form tested.
     */
    static final String STORAGE = "com.android.externalstorage.documents", DOWNLOADS = "com.android.providers.downloads.documents",
            MEDIA = "com.android.providers.media.documents";
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedVideoPlaysAloneAndBackGoesToMain() throws Exception {
        File f = Media.video("Movies/beach.mp4", 5000);
        ActivityManager.RunningServiceInfo floating = new ActivityManager.RunningServiceInfo();
        // Listing the floating player as a running service lets the test check that opening a file
        // stops it.
        floating.service = new ComponentName(app, FloatingVideoService.class);
        shadowOf((ActivityManager) app.getSystemService("activity")).setServices(Collections.singletonList(floating));
        Splash_Screen11 splash = (Splash_Screen11) Start.launch(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(f), "video/*"));
        // Four seconds of main looper time carry the splash past its wait to the player start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent started = null;
        int players = 0;
        // Drains every started intent but counts only explicit ones, so exactly one player start
        // is required.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) if (i.getComponent() != null) { started = i; players++; }
        assertEquals(1, players);
        assertEquals(1, ShadowToast.shownToastCount()); // the grant of both permissions is answered once
        assertEquals(f.getPath(), started.getStringExtra("filepath"));
        assertEquals(FloatingVideoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(Myappclass.analytics.events.contains("open_with_video"));
        Activity_AllVideoPlay player = Robolectric.buildActivity(Activity_AllVideoPlay.class, started).setup().get();
        // The player's list holds just the opened file, e.g. size 1 with beach.mp4 at index 0.
        assertEquals(f.getPath(), player.videoList.get(0).path);
        assertEquals(1, player.videoList.size());
        player.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contentAndDocumentUrisResolveToThePath() throws Exception {
        File movie = Media.video("Movies/city.mp4", 3000), download = Media.video("Download/forest.mp4", 3000);
        // The same provider class is registered under two authorities; id() looks up _id by path
        // through either.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Robolectric.setupContentProvider(MediaStoreProvider.class, DOWNLOADS); // answers the downloads' display names
        for (String authority : new String[]{STORAGE, DOWNLOADS, MEDIA}) documentsProvider(authority);
        assertEquals(movie.getPath(), resolve(Uri.fromFile(movie)));
        assertEquals(movie.getPath(), resolve(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id("media", movie))));
        // Storage document ids are volume:relative path, here primary plus the path under external
        // storage.
        assertEquals(movie.getPath(), resolve(buildDocumentUri(STORAGE, "primary:Movies/city.mp4")));
        assertEquals(download.getPath(), resolve(buildDocumentUri(DOWNLOADS, id(DOWNLOADS, download))));
        // Media document ids prefix the media store _id with the type, as in video: followed by
        // the id.
        assertEquals(movie.getPath(), resolve(buildDocumentUri(MEDIA, "video:" + id("media", movie))));
    }

    String resolve(Uri uri) {
        // Granting both storage permissions first keeps the splash from stopping at its permission
        // request, so videoPath is set during setup.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        return Robolectric.buildActivity(Splash_Screen11.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get().videoPath;
    }

    String id(String authority, File f) {
        // Finds the row whose _data equals the path and returns its _id as text, the id the media
        // and downloads URIs are built from.
        try (Cursor c = app.getContentResolver().query(Uri.parse("content://" + authority + "/external/file"),
                new String[]{"_id"}, "_data=?", new String[]{f.getPath()}, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    // Robolectric has no document providers: list one for the authority, as a device's package manager does.
    void documentsProvider(String authority) {
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = new ProviderInfo();
        // DocumentsContract matches a URI's authority against these entries; the authority is
        // reused as package name.
        info.providerInfo.authority = info.providerInfo.packageName = authority;
        info.providerInfo.name = "Documents";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), info);
    }
}
