/*
 * Touch listener that tests whether a finger lifted inside a small corner region and, if so,
 * starts a fresh CloseEventTimer on the controller. The corner name and region size are read from
 * the controller, and the touch point is mirrored so it is measured from that corner.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import com.ironsource.sdk.controller.A;
import com.ironsource.sdk.utils.Logger;
import com.ironsource.sdk.utils.SDKUtils;

public final class OnTouchDismissListener implements View.OnTouchListener {

    public final A controller;

    public OnTouchDismissListener(A controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so only the lifting finger is tested.
        if (motionEvent.getAction() == 1) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            A controller = this.controller;
            String str = controller.e_3;
            StringBuilder sb = new StringBuilder("X:");
            sb.append(x);
            sb.append(" Y:");
            sb.append(y);
            Logger.i(str, sb.toString());
            int width = com.ironsource.environment.h.m();
            int height = com.ironsource.environment.h.n();
            StringBuilder sb2 = new StringBuilder("Width:");
            sb2.append(width);
            sb2.append(" Height:");
            sb2.append(height);
            Logger.i(controller.e_3, sb2.toString());
            // Both sizes are converted from dp to pixels and bound the region horizontally and
            // vertically.
            int iDpToPx = SDKUtils.dpToPx(controller.p);
            int iDpToPx2 = SDKUtils.dpToPx(controller.q);
            // With width 1080 and top-right, a lift at x 1040 becomes 40 from the right edge; an
            // unknown corner name sets both to 0, which passes the test whenever both sizes are
            // non-negative.
            if ("top-right".equalsIgnoreCase(controller.r)) {
                x = width - x;
            } else if ("top-left".equalsIgnoreCase(controller.r)) {
                // Touch coordinates are already relative to the top-left corner.
            } else if ("bottom-right".equalsIgnoreCase(controller.r)) {
                x = width - x;
                y = height - y;
            } else if ("bottom-left".equalsIgnoreCase(controller.r)) {
                y = height - y;
            } else {
                x = 0;
                y = 0;
            }
            // A hit clears the controller flag and cancels any earlier timer before storing the
            // new started one, so only one runs.
            if (x <= iDpToPx && y <= iDpToPx2) {
                controller.n = false;
                CountDownTimer countDownTimer = controller.o;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                controller.o = new CloseEventTimer(this).start();
            }
        }
        // Returning false leaves the event unconsumed, so the view still handles it.
        return false;
    }
}
