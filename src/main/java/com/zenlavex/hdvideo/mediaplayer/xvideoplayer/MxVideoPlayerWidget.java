package com.zenlavex.hdvideo.mediaplayer.xvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.zenlavex.hdvideo.mediaplayer.R;
import com.zenlavex.hdvideo.mediaplayer.xvideoplayer.flotingservice.FloatingVideoService;

import java.util.List;

import model.VideoItem;
import player.VideoPlayerView;

/**
 * The player of a folder's videos: previous/next move through videoList, and the floating button
 * hands the list to FloatingVideoService.
 */
public class MxVideoPlayerWidget extends VideoPlayerView {
    public List<VideoItem> videoList;

    public MxVideoPlayerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String path, int screen, VideoItem item) {
        play(path, item.title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.prev && currentIndex > 0) {
            currentIndex--;
            setUp(videoList.get(currentIndex).path, 2, videoList.get(currentIndex));
        } else if (id == R.id.next) {
            // Next wraps from the last video to the first.
            currentIndex = (currentIndex + 1) % videoList.size();
            setUp(videoList.get(currentIndex).path, 2, videoList.get(currentIndex));
        } else if (id == R.id.floating) {
            startFloating(new Gson().toJson(videoList), FloatingVideoService.class);
        } else {
            super.onClick(v);
        }
    }
}
