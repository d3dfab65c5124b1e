/*
 * Handles the rating dialog's submit button. It stores rate_pref as true first. When ratingValue
 * is at least zero it opens the app's store page, trying the market scheme and then the web page.
 * It then shows a thank-you toast and closes the dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class RateAppListener implements View.OnClickListener {
    public final ActivityVideoList activity;
    public final Dialog dialog;
    public final SharedPreferences.Editor editor;

    public RateAppListener(ActivityVideoList activity, SharedPreferences.Editor editor, Dialog dialog) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The flag is written before any intent is started, so it is saved even if opening the
        // store throws.
        this.editor.putBoolean("rate_pref", true);
        this.editor.apply();

        Toast toast;
        // RatingChangeListener copies the bar's value into ratingValue. A rating of 0.0 still
        // passes this test.
        if (this.activity.ratingValue >= 0.0f) {

            try {
                String appPackageName = this.activity.getPackageName();
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException unused) {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id="+this.activity.getPackageName())));
            }
            toast = Toast.makeText(this.activity, "Thanks for good Rating..", Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(this.activity, "Thanks for Rating..", Toast.LENGTH_SHORT);
        }

        toast.show();
        this.dialog.dismiss();
    }
}
