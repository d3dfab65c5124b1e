/*
 * Copies every new RatingBar value into the activity's ratingValue, where RateAppListener reads it
 * on submit.
 */
package app.gallery;

import android.widget.RatingBar;

import com.zenlavex.hdvideo.mediaplayer.activites.ActivityVideoList;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ActivityVideoList activity;

    public RatingChangeListener(ActivityVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        ratingBar.getRating();
        // fromUser is not checked, so changes made by code are stored as well.
        activity.ratingValue = rating;
    }
}
