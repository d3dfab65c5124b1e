/*
 * Shares the media file at the stored position of the fragment's mediaItems. It sends the file
 * through an ACTION_SEND intent as a content Uri from the app's FileProvider, without a chooser.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zenlavex.hdvideo.mediaplayer.R;

import java.io.File;

public class ShareImageFileListener implements View.OnClickListener {
    public final StatusImagesFragment.ImageAdapter adapter;
    public final int position;

    public ShareImageFileListener(StatusImagesFragment.ImageAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The read grant lets the receiving app open the content Uri even though the file belongs
        // to this app.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            File media = new File(this.adapter.fragment.mediaItems.get(this.position).path);
            Context context = this.adapter.context;
            // The authority must equal the provider declared as package name plus ".provider". A
            // file outside the provider's configured paths makes getUriForFile throw, and that
            // exception is caught below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", media);
            shareIntent.setType("image/*");
            shareIntent.putExtra("android.intent.extra.SUBJECT", this.adapter.fragment.getResources().getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            this.adapter.fragment.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
