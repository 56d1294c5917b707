/*
 * End listener for one list item's view animation that restores the view and reports the holder as
 * finished to the item animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

class ViewPropertyAnimationListener extends AnimatorListenerAdapter {
    public final RecyclerItemAnimator adapter;
    public final androidx.recyclerview.widget.w viewHolder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public ViewPropertyAnimationListener(
            View itemView,
            ViewPropertyAnimator animator,
            androidx.recyclerview.widget.w viewHolder,
            RecyclerItemAnimator adapter
    ) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.animator = animator;
        this.itemView = itemView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The animator belongs to the view and is reused, so the listener is cleared to keep it
        // from firing on later animations of the same view.
        animator.setListener(null);
        // Alpha is put back to fully opaque so the view is not left faded.
        itemView.setAlpha(1);
        RecyclerItemAnimator adapter = this.adapter;
        androidx.recyclerview.widget.w viewHolder = this.viewHolder;
        // The holder is reported finished and removed from the running list before finishIfDone
        // checks whether any animations remain.
        adapter.dispatchFinished(viewHolder);
        adapter.runningAnimations.remove(viewHolder);
        adapter.finishIfDone();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        RecyclerItemAnimator defaultItemAnimator = this.adapter;
        defaultItemAnimator.getClass();
    }
}
