/*
 * Ties a circular reveal widget's drawing cache to one animator's run: the cache is built as the
 * animation starts and destroyed when it ends.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {

	public final CircularRevealWidget callback;

	public AnimationCallbackAdapter(CircularRevealWidget callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.callback.destroyCircularRevealCache();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.callback.buildCircularRevealCache();
	}

}
