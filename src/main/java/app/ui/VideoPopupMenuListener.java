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

/**
 * Overflow menu for one row of the video list: play, share or delete the video at the position
 * captured at construction.
 */
public class VideoPopupMenuListener implements View.OnClickListener  {
    public final All_Video_Activity.VideoAdapter adapterHolder;
    public final int position;

    public VideoPopupMenuListener(All_Video_Activity.VideoAdapter adapter, int position) {
        this.adapterHolder = adapter;
        this.position = position;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(final View view) {
        // A new menu is built on every click, anchored to the tapped view.
        PopupMenu popupMenu = new PopupMenu(adapterHolder.context, view);
        popupMenu.inflate(R.menu.more_option_wall);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @SuppressLint({"ResourceType", "WrongConstant"})
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Same steps as VideoPlayClickListener; keep the two matched when changing
                    // either.
                    case R.id.view:
                        if (All_Video_Activity.isFloatingVideoServiceAllVideoRunning(adapterHolder.activity)){
                            adapterHolder.activity.stopService(new Intent(adapterHolder.context, FloatingVideoService_allvideo.class));
                        }else if (All_Video_Activity.isFloatingVideoServiceRunning(adapterHolder.activity)){
                            adapterHolder.activity.stopService(new Intent(adapterHolder.context, FloatingVideoService.class));
                        }
                        InterstitialAds.videos = new ArrayList<>();
                        Intent intent = new Intent(adapterHolder.activity, Activity_AllVideoPlay.class);
                        intent.putExtra("fromWindow", false);
                        intent.putExtra("videoIndex", position);
                        intent.putExtra("pos", position);
                        InterstitialAds.videos.addAll(adapterHolder.videos);
                        adapterHolder.activity.startActivity(intent);
                        return true;
                    case R.id.share:

                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        // Flag 1 grants the receiving app read access to the content URI.
                        shareIntent.setFlags(1);
                        // Any failure here is only printed, for example a path outside the
                        // provider's configured roots. The item still counts as handled.
                        try {
                            File image = new File(adapterHolder.videos.get(position).path);
                            // The authority is the package name plus ".provider" and must match
                            // the FileProvider this app declares.
                            Uri uri = FileProvider.getUriForFile(adapterHolder.context, adapterHolder.context.getPackageName() + ".provider", image);
                            shareIntent.setType("video/*");
                            shareIntent.putExtra("android.intent.extra.SUBJECT", adapterHolder.activity.getResources().getString(R.string.app_name));
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            adapterHolder.activity.startActivity(shareIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;

                    case R.id.delete:
                        final Dialog bottomSheetDialog = new Dialog(adapterHolder.context, R.style.BottomDialogsApp);
                        View sheetView = LayoutInflater.from(adapterHolder.context).inflate(R.layout.dialog_delete_files, null);
                        sheetView.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                        sheetView.findViewById(R.id.ll_delete).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The dialog is dismissed first, so it is gone before the deletion
                                // work runs.
                                bottomSheetDialog.dismiss();

                                Activity activity = adapterHolder.activity;
                                String filepath = adapterHolder.videos.get(position).path;
                                Objects.requireNonNull(activity);
                                Uri MediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                ContentResolver cr = activity.getContentResolver();
                                String[] selectionArgs = new String[]{filepath};
                                // MediaStore rows are matched on the _data column, which holds the
                                // file's absolute path.
                                String select = "_data = ?";
                                String[] files = new String[]{MediaStore.Video.Media._ID};
                                Cursor cursor = cr.query(MediaUri, files, select, selectionArgs, null);

                                if (cursor != null) {
                                    // Only the first matching row is deleted. With no match,
                                    // nothing is removed through the resolver.
                                    if (cursor.moveToFirst()) {
                                        int columnindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                        Uri filesdelete = ContentUris.withAppendedId(MediaUri, cursor.getLong(columnindex));
                                        // Deletes by the appended row id, so the null selection
                                        // touches only that row.
                                        cr.delete(filesdelete, (String)null, (String[])null);
                                        Toast.makeText(activity, "file delete sucessfully", Toast.LENGTH_SHORT).show();
                                        String logMessage = "deletFile: " + filesdelete;
                                    }
                                    cursor.close();
                                }
                                // The list entry is removed and the second toast shown even when
                                // no MediaStore row matched.
                                // A search shows a copy, so the full list loses it too.
                                All_Video_Activity.videoList.remove(adapterHolder.videos.remove(position));
                                Toast.makeText(adapterHolder.activity, "Video Delete Sucessfully", Toast.LENGTH_SHORT).show();
                                adapterHolder.notifyDataSetChanged();

                            }
                        });
                        bottomSheetDialog.setContentView(sheetView);
                        // Back and outside taps cannot close the dialog, so only the cancel and
                        // delete buttons dismiss it.
                        bottomSheetDialog.setCancelable(false);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height
                        // fitted to the content.
                        bottomSheetDialog.getWindow().setLayout(-1, -2);
                        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                        bottomSheetDialog.show();
                        return true;
                }
                // Unknown item ids return false and are left to default handling.
                return false;
            }

        });
        popupMenu.show();
    }
}
