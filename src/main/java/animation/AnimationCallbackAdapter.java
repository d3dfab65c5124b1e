package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes only start and end to the callback; cancel and repeat events are ignored.
 */
public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {

	public final AnimationCallback callback;

	public AnimationCallbackAdapter(AnimationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		this.callback.onEnd();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		this.callback.onStart();
	}

}
