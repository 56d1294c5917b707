/*
 * Runnable that acts on a ContentLoadingFragment according to the kind it was built with. Kind 0
 * calls loadContent. Any other value hides the fragment's shimmer layout.
 */
package unnamed;

import android.view.View;

import com.dalrifen.character.ContentLoadingFragment;

public final class ContentLoadingTask implements Runnable {

    public final int kind;
    public final ContentLoadingFragment fragment;

    public ContentLoadingTask(ContentLoadingFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        int kind = this.kind;
        ContentLoadingFragment fragment = this.fragment;
        switch (kind)
        {
            case 0:
                fragment.loadContent();
                break;
            // Every nonzero kind, negatives included, takes this branch.
            default:
                fragment.shimmerLayout.setVisibility(View.GONE);
                break;
        }
    }
}
