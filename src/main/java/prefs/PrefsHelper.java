package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Ints kept in the app's default SharedPreferences (the sort choices).
 */
public class PrefsHelper {

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}
