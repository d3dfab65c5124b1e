/*
 * Click handler for one adapter row that copies the fragment's media items into the static
 * InterstitialAds.images list, then opens ImageShow_Activity at the row's position.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ImageShow_Activity;

import app.ui.InterstitialAds;

import java.util.ArrayList;

/**
 * Opens the image viewer at the clicked position, handing it the fragment's media list.
 */
public class ImagePositionClickListener implements View.OnClickListener
{
    public final StatusImagesFragment.ImageAdapter adapter;
    public final int position;

    public ImagePositionClickListener(StatusImagesFragment.ImageAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Each click assigns a fresh list, so items from an earlier click are dropped; the images
        // travel through this static field rather than through the intent.
        InterstitialAds.images = new ArrayList<>();
        Intent viewImageIntent = new Intent(this.adapter.fragment.getContext(), ImageShow_Activity.class);
        viewImageIntent.putExtra("Position", this.position);
        viewImageIntent.putExtra("class_key", 3);
        InterstitialAds.images.addAll(this.adapter.fragment.mediaItems);
        // The list is filled before startActivity is called, so it is populated once the launched
        // activity runs.
        this.adapter.fragment.startActivity(viewImageIntent);
    }
}
