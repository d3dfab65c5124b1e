package com.zenlavex.hdvideo.mediaplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import host.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start (README "Run"): the host's part only, not a test. It runs the app under Robolectric the way a user
 * does: copies the media folder given by -Dmedia into external storage (the folder holding the public Download
 * folder, as on a device), registers the MediaStore stand-in,
 * launches the launcher activity of the manifest (or, with -Dopen=FILE, sends it a VIEW intent for that file),
 * grants the storage permissions when asked, lets the splash timer run, and for each screen reached prints its
 * visible texts and writes target/screens/NN-Activity.png. The plain test run leaves it out (no *Test name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    static int screen;
    static Application lifecycleApp;

    @Test
    public void start() throws Exception {
        String media = System.getProperty("media"), open = System.getProperty("open");
        // As on a device, the public Download folder lies inside external storage (Robolectric's defaults part them).
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        if (media != null) copyMedia(new File(media), Environment.getExternalStorageDirectory());
        Intent intent;
        if (open != null) {
            File file = new File(open);
            registerVideo(file);
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/*");
        } else {
            Application app = RuntimeEnvironment.getApplication();
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();
        for (Activity a = launch(intent); a != null; a = next(a)) show(a);
    }

    /** Copies the media folder into external storage and registers the host's providers. */
    public static void copyMedia(File from, File to) throws Exception {
        for (File f : from.listFiles()) {
            File t = new File(to, f.getName());
            if (f.isDirectory()) {
                t.mkdirs();
                copyMedia(f, t);
            } else {
                Files.copy(f.toPath(), t.toPath());
                registerVideo(t);
            }
        }
    }

    /** Starts the activity the intent resolves to, as the launcher does, with the host's providers up. */
    public static Activity launch(Intent intent) throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        if (lifecycleApp != app) {
            // Each test is a new process with a new Application, but the lifecycle library keeps in a static that it
            // hooked an Application's activities already; unhooked, ProcessLifecycleOwner fails on the next activity.
            Field hooked = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            hooked.setAccessible(true);
            hooked.set(null, new AtomicBoolean());
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            lifecycleApp = app;
        }
        intent.setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        String[] asked = shadowOf(a).getLastRequestedPermission() == null ? null
                : shadowOf(a).getLastRequestedPermission().requestedPermissions;
        if (asked != null) {
            // The user accepts the permission dialog.
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode, asked, granted);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return a;
    }

    /** Runs the clock until the activity starts another one, and shows that one. */
    public static Activity next(Activity a) throws Exception {
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent intent = null;
        // The last screen started shows (the permission dialog is the host's).
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null) intent = i;
        if (intent == null) return null;
        Activity n = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return n;
    }

    static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + a.getClass().getSimpleName() + ": " + String.join(" | ", texts));
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir,
                String.format("%02d-%s.png", ++screen, a.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Tells the host's media player and metadata reader a video's duration and size (its MP4 mvhd and tkhd). */
    public static void registerVideo(File f) throws Exception {
        int[] info = mp4Info(f);
        DataSource source = DataSource.toDataSource(f.getAbsolutePath());
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(info[0], 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + info[0]);
        if (info[1] == 0) return;
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + info[1]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + info[2]);
    }

    static int[] mp4Info(File f) throws Exception {
        int[] info = new int[3];
        try (RandomAccessFile r = new RandomAccessFile(f, "r")) {
            for (long pos = 0, size; pos + 8 <= r.length(); pos += size) {
                r.seek(pos);
                size = r.readInt() & 0xffffffffL;
                int type = r.readInt();
                if (type == 0x6d6f6f76 || type == 0x7472616b) size = 8; // moov, trak: walk into them
                else if (type == 0x6d766864) { // mvhd
                    boolean v1 = r.readByte() == 1;
                    r.skipBytes(3 + (v1 ? 16 : 8));
                    long scale = r.readInt() & 0xffffffffL, units = v1 ? r.readLong() : r.readInt() & 0xffffffffL;
                    info[0] = scale == 0 ? 0 : (int) (units * 1000 / scale);
                } else if (type == 0x746b6864 && info[1] == 0) { // tkhd: width and height end it
                    r.seek(pos + size - 8);
                    info[1] = r.readInt() >>> 16;
                    info[2] = r.readInt() >>> 16;
                } else if (size == 1) size = r.readLong();
                if (size < 8) break;
            }
        }
        return info;
    }
}
