package com.zenlavex.hdvideo.mediaplayer.activites;

/**
 * Hook run before a screen finishes on back; nothing is done there yet.
 */
public class BackPressHandler {
    public static void handleBackPress() {
    }
}
