/*
 * Plays entries from videoList, which holds app.ui.VideoItem objects. onClick handles prev, next
 * and floating itself and passes every other view to VideoPlayerView. currentIndex, inherited from
 * the parent, is the position in videoList, so videoList must be set before these buttons are
 * used.
 */
package com.zenlavex.hdvideo.mediaplayer.xvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService_allvideo;

import java.util.List;

import app.ui.VideoItem;
import player.VideoPlayerView;

/**
 * The player of the all-videos list: previous/next move through videoList, and the floating button
 * hands the list to FloatingVideoService_allvideo.
 */
public class MxVideoPlayerWidget_allVideo extends VideoPlayerView {
    public List<VideoItem> videoList;

    public MxVideoPlayerWidget_allVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * screen is ignored. Only path and the item's title reach play.
     */
    public void setUp(String path, int screen, VideoItem item) {
        play(path, item.title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Prev at index 0 fails this test and, finding no other match, falls through to
        // super.onClick.
        if (id == R.id.prev && currentIndex > 0) {
            currentIndex--;
            setUp(videoList.get(currentIndex).path, 2, videoList.get(currentIndex));
        } else if (id == R.id.next) {
            // Next wraps from the last video to the first.
            currentIndex = (currentIndex + 1) % videoList.size();
            setUp(videoList.get(currentIndex).path, 2, videoList.get(currentIndex));
        } else if (id == R.id.floating) {
            // The whole list goes to the service as Gson JSON text, in videoList order.
            startFloating(new Gson().toJson(videoList), FloatingVideoService_allvideo.class);
        } else {
            super.onClick(v);
        }
    }
}
