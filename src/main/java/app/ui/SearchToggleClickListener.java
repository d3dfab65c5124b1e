/*
 * Enters search on the all-videos screen: it hides the main layout, shows the search layout and
 * forces the soft keyboard open.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenlavex.hdvideo.mediaplayer.All_Video_Activity;

public class SearchToggleClickListener implements View.OnClickListener {

    public final All_Video_Activity activity;

    public SearchToggleClickListener(All_Video_Activity activity) {
        this.activity = activity;
    }

    /**
     * The keyboard is toggled for the clicked view's window. A toggle hides a keyboard that is
     * already shown, and SHOW_FORCED keeps an opened one up until it is hidden explicitly.
     */
    @Override
    public void onClick(View view) {

        activity.mainLayout.setVisibility(View.GONE);
        activity.searchVideoLayout.setVisibility(View.VISIBLE);

        ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);

    }
}
