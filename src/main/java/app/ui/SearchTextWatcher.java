/*
 * Reacts to edits in the main search field: it shows the clear button only while text exists and
 * passes the text to the folder adapter's filter.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenlavex.hdvideo.mediaplayer.MainActivity;

public class SearchTextWatcher implements TextWatcher {

    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {
        // Text starting with a space is ignored entirely, so neither the button nor the filter
        // updates; for example, " abc" leaves the previous filter in place.
        if (!String.valueOf(editable).startsWith(" ")) {
            activity.clearSearchButton.setVisibility(activity.searchEditText.getText().length() > 0 ? View.VISIBLE : View.GONE);
            // The adapter can be null, and then filtering is skipped.
            if (activity.folderAdapter != null) {
                activity.folderAdapter.filter.filter(editable);
            }
        }
    }
}
