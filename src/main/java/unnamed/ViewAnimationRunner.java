/*
 * Starts fade-in animations for a batch of pending view holders, then discards the batch. Each
 * holder is added to the animator's pending set before its animation starts. A listener built from
 * the view, its animator, the holder and the item animator handles the animation's end.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

class ViewAnimationRunner implements Runnable {
    public final ItemAnimatorImpl adapter;
    public final ArrayList pendingAnimations;

    public ViewAnimationRunner (ItemAnimatorImpl itemAnimator, ArrayList pendingAnimations) {
        this.adapter = itemAnimator;
        this.pendingAnimations = pendingAnimations;
    }

    @Override
    public final void run () {
        ArrayList pending = this.pendingAnimations;
        for (Object item : pending) {
            androidx.recyclerview.widget.w holder = (androidx.recyclerview.widget.w) item;
            ItemAnimatorImpl itemAnim = this.adapter;
            View view = holder.a_3;
            ViewPropertyAnimator viewPropertyAnim = view.animate();
            itemAnim.pendingHolders.add(holder);
            viewPropertyAnim.alpha(1f)
                    .setDuration(itemAnim.animDuration)
                    .setListener(new PendingAnimatorListener(view, viewPropertyAnim, holder, itemAnim))
                    .start();
        }
        // Empties the batch and removes it from the animator's waiting batches once every
        // animation has started.
        pending.clear();
        this.adapter.pendingBatches.remove(pending);
    }
}
