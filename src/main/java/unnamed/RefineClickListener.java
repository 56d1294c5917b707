/*
 * Click handler for the blacksmith's refine preview. Every kind of click hides the preview the
 * same way.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;

/** The refine preview's background (0), close (1) and cancel (2) clicks: each hides the preview. */
public final class RefineClickListener implements View.OnClickListener {
    public final BlacksmithRefineFragment fragment;
    public final int kind;

    public RefineClickListener(BlacksmithRefineFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The kind is not consulted, so background, close and cancel all end here.
        fragment.hidePreview();
    }
}
