// Stand-in for the device's media provider (MediaStore, authority "media"), part of the host, not the
// app: it answers the external Video, Images and Files URIs (and their /<id> item URIs) from the real
// files under external storage. They are kept in an in-memory SQLite table that a scan of the storage
// brings up to date before each call; hidden files and folders are left out, as on a device.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, title TEXT,"
                + " _display_name TEXT, duration INTEGER, _size INTEGER, date_modified INTEGER, datetaken INTEGER,"
                + " bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    // As on a device, deleting a row deletes its file.
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        scan();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        Cursor cursor = db.query("files", new String[]{"_data"}, where, args.toArray(new String[0]), null, null, null);
        while (cursor.moveToNext()) {
            new File(cursor.getString(0)).delete();
        }
        cursor.close();
        return db.delete("files", where, args.toArray(new String[0]));
    }

    // The row of the file named by _data, described from the file, with the given values over it.
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = describe(new File(values.getAsString("_data")));
        row.putAll(values);
        return ContentUris.withAppendedId(uri, db.insertWithOnConflict("files", null, row, SQLiteDatabase.CONFLICT_REPLACE));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        scan();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.update("files", values, where, args.toArray(new String[0]));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // The rows a URI names: external/video/media, external/images/media, external/audio/media (which
    // the splash screen may ask) or external/file, and the one row of an item URI ending in its _id;
    // then the caller's selection.
    static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        String type = uri.getPathSegments().get(1);
        String where = "mime_type LIKE ?";
        args.add(type.equals("video") ? "video/%" : type.equals("images") ? "image/%" : type.equals("audio") ? "audio/%" : "%");
        if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            where += " AND _id = ?";
            args.add(uri.getLastPathSegment());
        }
        if (selection != null) {
            where += " AND (" + selection + ")";
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where;
    }

    // Drops the rows of files that are gone and adds the files not yet in the table.
    void scan() {
        List<String> gone = new ArrayList<>();
        Cursor cursor = db.query("files", new String[]{"_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            if (!new File(cursor.getString(0)).exists()) {
                gone.add(cursor.getString(0));
            }
        }
        cursor.close();
        for (String path : gone) {
            db.delete("files", "_data = ?", new String[]{path});
        }
        add(Environment.getExternalStorageDirectory());
    }

    void add(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                add(file);
            } else if (DatabaseUtils.queryNumEntries(db, "files", "_data = ?", new String[]{file.getPath()}) == 0) {
                ContentValues row = describe(file);
                if (row.getAsString("mime_type") != null) {
                    db.insert("files", null, row);
                }
            }
        }
    }

    static ContentValues describe(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File dir = file.getParentFile();
        ContentValues row = new ContentValues();
        row.put("_data", file.getPath());
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("_display_name", name);
        row.put("duration", duration(file));
        row.put("_size", file.length());
        row.put("date_modified", file.lastModified() / 1000);
        row.put("datetaken", file.lastModified());
        row.put("bucket_id", dir.getPath().toLowerCase().hashCode());
        row.put("bucket_display_name", dir.getName());
        row.put("mime_type", dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase()));
        return row;
    }

    // The length in ms that the file's metadata tells; 0 where it tells none.
    static long duration(File file) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(file.getPath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (Exception e) {
            return 0;
        }
    }
}
