/*
 * Runs one fixed 800 ms fly-up-and-fade animation on the view.
 */
package unnamed;

import android.view.View;

/**
 * Animates a view (kind 1: a picked-up item's icon flies up and fades out).
 */
public final class ViewAction implements Runnable {
    public final View view;
    public final int kind;

    public ViewAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Translating by minus the view's top brings the view to its parent's top edge; for
        // example, a top of 240 moves it 240 px up. The top is read at run time, so a view not yet
        // laid out (top 0) only fades.
        view.animate().translationY(-view.getTop()).alpha(0f).setDuration(800L).start();
    }
}
