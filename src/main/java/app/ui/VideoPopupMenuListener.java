/*
 * Opens the overflow menu for one video row and handles its three items. View starts the full
 * player exactly as a row click does. Share sends the file through a FileProvider content URI.
 * Delete asks for confirmation in a bottom dialog, then removes the MediaStore row and the list
 * entries. The row position is captured at construction and reused by every action as an index
 * into adapter.videos. Each handled item returns true.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenlavex.hdvideo.mediaplayer.All_Video_Activity;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.activites.Activity_AllVideoPlay;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class VideoPopupMenuListener implements View.OnClickListener  {
    public final All_Video_Activity.VideoAdapter adapter;
    public final int position;

    public VideoPopupMenuListener(All_Video_Activity.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(final View view) {
        // The menu is anchored to the clicked view.
        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.inflate(R.menu.more_option_wall);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressLint({"ResourceType", "WrongConstant"})
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Follows the same steps as VideoPlayClickListener: stop a running floating
                    // service, publish the list, start the player at position.
                    case R.id.view:
                        if (All_Video_Activity.isFloatingVideoServiceAllVideoRunning(adapter.activity)){
                            adapter.activity.stopService(new Intent(adapter.context, FloatingVideoService_allvideo.class));
                        }else if (All_Video_Activity.isFloatingVideoServiceRunning(adapter.activity)){
                            adapter.activity.stopService(new Intent(adapter.context, FloatingVideoService.class));
                        }
                        InterstitialAds.videos = new ArrayList<>();
                        Intent intent = new Intent(adapter.activity, Activity_AllVideoPlay.class);
                        intent.putExtra("fromWindow", false);
                        intent.putExtra("videoIndex", position);
                        intent.putExtra("pos", position);
                        InterstitialAds.videos.addAll(adapter.videos);
                        adapter.activity.startActivity(intent);
                        return true;
                    case R.id.share:

                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        // The flag grants the receiving app read access to the content URI.
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            // Any failure here is caught and only logged, so share then does
                            // nothing; for example, getUriForFile throws IllegalArgumentException
                            // for a path outside the provider's configured roots.
                            File video = new File(adapter.videos.get(position).path);
                            // The authority is the package name plus ".provider", so package a.b
                            // gives a.b.provider; it has to match a declared FileProvider
                            // authority.
                            Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", video);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", adapter.activity.getResources().getString(R.string.app_name));
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            // The send intent starts directly, without a chooser.
                            adapter.activity.startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;

                    case R.id.delete:
                        // A plain Dialog styled as a bottom sheet, built anew on each tap.
                        final Dialog bottomSheetDialog = new Dialog(adapter.context, R.style.BottomDialogsApp);
                        View sheetView = LayoutInflater.from(adapter.context).inflate(R.layout.dialog_delete_files, null);
                        sheetView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        // The dialog is dismissed first, then the delete runs on the same thread.
                        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();

                                Activity activity = adapter.activity;
                                // Read before any removal, so this is the path of the tapped row.
                                String filepath = adapter.videos.get(position).path;
                                Objects.requireNonNull(activity);
                                Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                ContentResolver resolver = activity.getContentResolver();
                                String[] selectionArgs = new String[]{filepath};
                                // _data is MediaStore's file path column, so the query finds the
                                // row for this exact path.
                                String selection = "_data = ?";
                                String[] projection = new String[]{MediaStore.Video.Media._ID};
                                // The query can return null or an empty cursor, and either one
                                // skips the MediaStore delete.
                                Cursor cursor = resolver.query(mediaUri, projection, selection, selectionArgs, null);

                                if (cursor != null) {
                                    if (cursor.moveToFirst()) {
                                        // Images and Video share the same _ID column name, so this
                                        // finds the projected id column.
                                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                        Uri rowUri = ContentUris.withAppendedId(mediaUri, cursor.getLong(idColumn));
                                        // Deletes by the row's content URI; for example, id 42
                                        // gives the video collection URI ending in /42. The
                                        // returned count is ignored.
                                        resolver.delete(rowUri, null, null);
                                        Toast.makeText(activity, "file delete sucessfully", Toast.LENGTH_SHORT).show();
                                    }
                                    cursor.close();
                                }
                                // The list entry is removed and the second toast shown even when
                                // no MediaStore row matched.
                                // A search shows a copy, so the full list loses it too.
                                All_Video_Activity.videoList.remove(adapter.videos.remove(position));
                                Toast.makeText(adapter.activity, "Video Delete Sucessfully", Toast.LENGTH_SHORT).show();
                                // A full refresh is used because every row after the removed one
                                // shifts up by one.
                                adapter.notifyDataSetChanged();

                            }
                        });
                        bottomSheetDialog.setContentView(sheetView);
                        // Not cancelable, so back presses and outside taps do not close it; only
                        // the two buttons do.
                        bottomSheetDialog.setCancelable(false);
                        // MATCH_PARENT and WRAP_CONTENT: full width, with height
                        // fitted to the content.
                        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Window gravity BOTTOM pins the dialog to the screen bottom.
                        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomSheetDialog.show();
                        return true;
                }
                // Items other than the three handled ones return false.
                return false;
            }

        });
        popupMenu.show();
    }
}
