package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BlurEngine;

/**
 * Stand-in for BlurView (eightbitlab.com.blurview), which Maven Central does not serve: the
 * container that the game window's blur scenes are shown in, drawn without blur; its controller
 * hears when it is shown or hidden.
 */
public class BlurView extends FrameLayout {
    public BlurEngine blurController = new BlurEngine(this, null);

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurEngine getBlurController() {
        return blurController;
    }

    public void setBlurController(BlurEngine controller) {
        this.blurController = controller;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && blurController != null) {
            blurController.onVisibilityChanged(visibility == VISIBLE);
        }
    }
}
