/*
 * Ends an item animation run by ItemAnimatorImpl. When the view property animation finishes, the
 * listener detaches itself and resets the item view's alpha and translation. It then reports the
 * holder finished, drops the holder from the animator's active set and lets the animator check
 * whether all work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class ViewPropertyAnimatorListener extends AnimatorListenerAdapter {
  public final ViewPropertyAnimator animator;
  
  public final ItemAnimatorImpl.AnimatingViewHolder viewHolder;
  
  public final ItemAnimatorImpl holder;
  
  public final View itemView;
  
  public ViewPropertyAnimatorListener(ItemAnimatorImpl itemAnimator, ItemAnimatorImpl.AnimatingViewHolder animatingViewHolder, ViewPropertyAnimator viewPropertyAnimator, View view) {
    this.holder = itemAnimator;
    this.viewHolder = animatingViewHolder;
    this.animator = viewPropertyAnimator;
    this.itemView = view;
  }
  
  public final void onAnimationEnd(Animator animation) {
    // Cleared first, so a later animation on the same view's animator does not call back into this
    // listener.
    this.animator.setListener(null);
    View view = this.itemView;
    view.setAlpha(1.0F);
    view.setTranslationX(0.0F);
    view.setTranslationY(0.0F);
    ItemAnimatorImpl itemAnimator = this.holder;
    ItemAnimatorImpl.AnimatingViewHolder animatingViewHolder = this.viewHolder;
    itemAnimator.dispatchFinished(animatingViewHolder.holder);
    // Removed before dispatchFinishedWhenDone, so that check no longer counts this holder.
    itemAnimator.animations.remove(animatingViewHolder.holder);
    itemAnimator.dispatchFinishedWhenDone();
  }
  
  public final void onAnimationStart(Animator animation) {
    RecyclerView.ViewHolder target = this.viewHolder.holder;
    this.holder.getClass();
  }
}
