// Stand-in for ijkplayer's native library loader, which cannot load here; playback is the app's
// own PlayerManager on android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }
}
