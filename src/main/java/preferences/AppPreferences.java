package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the floating players hand each other: songList (the play list as JSON), listIndex and
 * current_position (ms). Every instance reads and writes the one "AppPreferences" file.
 */
public class AppPreferences {
    public SharedPreferences prefs;

    public static AppPreferences getInstance(Context context) {
        AppPreferences appPreferences = new AppPreferences();
        appPreferences.prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        return appPreferences;
    }
}
