/*
 * Click handler that sends a grid image to another app with an ACTION_SEND intent, passing a
 * FileProvider content URI instead of a file path.
 */
package app.media.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zenlavex.hdvideo.mediaplayer.R;

import java.io.File;

public class ImageShareListener implements View.OnClickListener {
    public final int position;
    public final ImageFragment.ImageAdapter adapter;

    public ImageShareListener(ImageFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        // The read grant lets the receiving app read the URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            File newFile = new File(adapter.fragment.files.get(position).path);
            // The authority is the package name plus .provider; getUriForFile throws if the file
            // lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", newFile);

            intent.setType("image/*");
            intent.putExtra("android.intent.extra.SUBJECT", adapter.fragment.getResources().getString(R.string.app_name));
            intent.putExtra("android.intent.extra.STREAM", uri);
            adapter.fragment.startActivity(intent);

        } catch (Exception e) {
            // Any failure, including no app to receive the intent, is only logged, so the tap then
            // does nothing visible.
            e.printStackTrace();
        }
    }
}
