/*
 * Two-second countdown, ticking every 500 ms, that logs each tick and then either forces a close
 * through the owner's controller or consumes a pending controller flag.
 */
package unnamed;

import android.os.CountDownTimer;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.utils.Logger;

public final class CloseEventTimer extends CountDownTimer {
    public final OnTouchDismissListener owner;

    public CloseEventTimer(OnTouchDismissListener owner) {
        super(2000L, 500L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long l) {
        // l is the milliseconds remaining, e.g. roughly 1500 about half a second after start.
        Logger.i(owner.controller.e_3, "Close Event Timer Tick " + l);
    }

    @Override
    public final void onFinish() {
        Logger.i(owner.controller.e_3, "Close Event Timer Finish");
        A controller = owner.controller;
        // A set flag absorbs one finish without forcing close and is reset, so a later timer that
        // finishes with it clear does call d("forceClose").
        if (controller.n == true) {
            controller.n = false;
        } else {
            controller.d("forceClose");
        }
    }
}
