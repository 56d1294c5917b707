/*
 * On each animation frame, reads the animator's current value as an Integer and moves owner.view
 * vertically to it through setTranslationY.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;

public final class TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final AnimatedViewHolder owner;

   public TranslationYUpdateListener(AnimatedViewHolder owner, int offset) {
      this.owner = owner;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast requires an animator producing Integer values, such as one from
      // ValueAnimator.ofInt; other value types throw ClassCastException.
      int value = (Integer)animator.getAnimatedValue();
      Handler handler = AnimatedViewHolder.handler;
      this.owner.view.setTranslationY(value);
   }
}
