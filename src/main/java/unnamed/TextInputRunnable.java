/*
 * Runs an action on a TextInputLayout chosen by mode. Mode 0 calls performClick on P, then
 * jumpDrawablesToCurrentState so drawable state changes appear without transition animation. Any
 * other mode requests a layout pass on c.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputRunnable implements Runnable {

    public final int mode;
    public final TextInputLayout layout;

    public TextInputRunnable(TextInputLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TextInputLayout layout = this.layout;
        switch (mode) {
            case 0:
                layout.P.performClick();
                layout.P.jumpDrawablesToCurrentState();
                return;
            default:
                layout.c.requestLayout();
                return;
        }
    }
}
