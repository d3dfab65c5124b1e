/*
 * Click handler for a grid image: copies the fragment's current files into a new
 * InterstitialAds.images list and starts ImageShow_Activity with the clicked position and a
 * class_key of 2.
 */
package app.media.download;

import android.content.Intent;
import android.view.View;

import app.ui.InterstitialAds;

import com.zenlavex.hdvideo.mediaplayer.My_Download.ImageShow_Activity;

import java.util.ArrayList;

public class ImageOpenListener implements View.OnClickListener {
    public final int position;
    public final ImageFragment.ImageAdapter adapter;

    public ImageOpenListener(ImageFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A fresh list each click, so entries from an earlier open never remain.
        InterstitialAds.images = new ArrayList<>();
        Intent intent = new Intent(adapter.fragment.requireActivity(), ImageShow_Activity.class);
        intent.putExtra("Position", position);
        intent.putExtra("class_key", 2);
        InterstitialAds.images.addAll(adapter.fragment.files);
        adapter.fragment.startActivity(intent);
    }
}
