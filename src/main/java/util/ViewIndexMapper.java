package util;

/**
 * Maps a toolbar mode to the child of toolBarViewAnimator that shows it: mode 1 (normal) to 0,
 * 2 (selection) to 1, 3 (search) to 2.
 */
public class ViewIndexMapper {

    public static int toChildIndex(int mode) {
        return mode - 1;
    }
}
