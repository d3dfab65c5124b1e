/*
 * Filters the video list as the search text changes, and shows the clear icon only while the field
 * holds text.
 */
package app.gallery;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class SearchTextWatcher implements TextWatcher {
    public final ActivityVideoList activity;

    public SearchTextWatcher(ActivityVideoList activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Text starting with a space is skipped entirely. For " cat", neither the filter nor the
        // icon changes, so the previous results stay on screen.
        if (!String. valueOf(charSequence).startsWith(" ")) {
            this.activity.adapter.filter.filter(charSequence);
            // The icon follows the field's current length. For "" it is hidden, and for "a" it is
            // shown.
            this.activity.closeSearchIcon.setVisibility(this.activity.searchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
