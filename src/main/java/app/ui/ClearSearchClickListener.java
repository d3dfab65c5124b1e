/*
 * Leaves search on the all-videos screen: it empties the query, swaps the search layout back for
 * the main layout and hides the soft keyboard.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenlavex.hdvideo.mediaplayer.All_Video_Activity;

public class ClearSearchClickListener implements View.OnClickListener {

    public final All_Video_Activity activity;

    public ClearSearchClickListener(All_Video_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.searchEditText.setText("");
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.searchVideoLayout.setVisibility(View.GONE);
        // The search field's window token picks the window whose keyboard is hidden, and flag 0
        // adds no extra hide conditions.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);

    }
}
