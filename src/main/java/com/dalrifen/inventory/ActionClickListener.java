/*
 * Click listener that the package's blurred dialogs attach to their backdrop frames and close or
 * cancel buttons, forwarding each click to the host TransitionController's start2().
 */
package com.dalrifen.inventory;

import android.view.View;

import com.dalrifen.TransitionController;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final TransitionController host;

    public ActionClickListener(TransitionController host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Every action value makes the same start2() call: 0 to 6 as the dialogs pass them, and
        // any other value through default. The outcome does not depend on the code passed.
        switch (this.action) {
            case 0:
                this.host.start2();
                break;
            case 1:
                this.host.start2();
                break;
            case 2:
                this.host.start2();
                break;
            case 3:
                this.host.start2();
                break;
            case 4:
                this.host.start2();
                break;
            case 5:
                this.host.start2();
                break;
            case 6:
                this.host.start2();
                break;
            default:
                this.host.start2();
        }

    }
}
