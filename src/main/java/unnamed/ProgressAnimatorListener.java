package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Animates a drawable's level from wherever it stands to a target chosen by the ProgressAnimator
 * subclass's mode. The start and end are captured on the first update frame, and each frame
 * interpolates between them. The end of the animation snaps to the target and resets the capture.
 */
public abstract class ProgressAnimatorListener
		extends AnimatorListenerAdapter
		implements ValueAnimator.AnimatorUpdateListener {

	public final ProgressOwner owner;

	/**
	 * False until the first update frame captures the start and end values; onAnimationEnd resets
	 * it so the next run captures afresh.
	 */
	public boolean started;

	public float startValue;

	public float endValue;

	public ProgressAnimatorListener(ProgressOwnerImpl owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		ProgressOwner progressDrawableImpl = owner;
		BaseStateDrawable drawable = progressDrawableImpl.drawable;
		// The final level is truncated to a whole number, matching the per-frame values.
		float v = (int) this.endValue;
		if (drawable != null) {
			drawable.setLevel(v);
		}

		started = false;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		boolean b = started;
		ProgressOwner progressDrawableImpl = owner;
		if (!b) {
			BaseStateDrawable baseStateDrawable = progressDrawableImpl.drawable;
			float level = 0.0f;
			if (baseStateDrawable != null) {
				// Without a drawable the start is taken as 0.
				level = baseStateDrawable.state.level;
			}
			startValue = level;
			// This cast means every subclass must be a ProgressAnimator, or the first frame
			// throws.
			ProgressAnimator animator = (ProgressAnimator) this;
			ProgressOwner target = animator.target;
			float value;
			// Mode 0 targets 0, mode 1 targets base plus offsetA, mode 2 targets base plus
			// offsetB, and any other mode targets base alone.
			switch (animator.mode) {
				case 0:
					value = 0.0f;
					break;
				case 1:
					value = target.baseValue + target.offsetA;
					break;
				case 2:
					value = target.baseValue + target.offsetB;
					break;
				default:
					value = target.baseValue;
					break;
			}
			endValue = value;
			started = true;
		}

		float c2 = endValue - this.startValue;
		// Linear interpolation truncated to an int. For a start of 20 and an end of 80, fraction
		// 0.5 gives 50 and 0.25 gives 35.
		float current = (int) (animation.getAnimatedFraction() * c2 + startValue);
		BaseStateDrawable drawable = progressDrawableImpl.drawable;
		if (drawable != null) {
			drawable.setLevel(current);
		}
	}
}
