/*
 * Turns a press into repeated clicks. ACTION_DOWN clicks once immediately and schedules a runnable
 * that clicks again after 1000 ms and then reposts itself every 50 ms while a view is held. Up,
 * cancel and outside events remove every callback tagged with the pressed view and clear it, which
 * ends the repeat.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Implement repeating click behavior on long press */
public final class LongPressClickListener implements View.OnTouchListener {

    /**
     * new Handler() binds to the Looper of the creating thread, so the listener must be built on a
     * thread that has one.
     */
    public final Handler handler = new Handler();
    public final View.OnClickListener clickListener;
    // While the view stays pressed, clicks it again every repeatInterval.
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (pressedView != null) {
                clickListener.onClick(pressedView);
                // Posted with pressedView as its token, so removeCallbacksAndMessages(pressedView)
                // in onTouch cancels it.
                handler.postAtTime(this, pressedView, SystemClock.uptimeMillis() + repeatInterval);
            }
        }
    };
    public final int longPressDelay;
    public final int repeatInterval;
    public View pressedView;

    public LongPressClickListener(View.OnClickListener listener) {
        // Example: a press released at 1200 ms clicks at 0, 1000, 1050, 1100 and 1150 ms.
        longPressDelay = 1000;
        repeatInterval = 50;
        clickListener = listener;
    }

    @Override
    public final boolean onTouch(View clickedView, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedView = clickedView;
                // Removes any earlier repeat so that a second down event does not start two
                // chains.
                handler.removeCallbacks(repeatRunnable);
                handler.postAtTime(
                    repeatRunnable,
                    pressedView,
                    SystemClock.uptimeMillis() + longPressDelay);

                clickListener.onClick(clickedView);

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // pressedView is cleared after the removal, and the runnable checks it for null,
                // so a run that has already been dequeued does not click.
                handler.removeCallbacksAndMessages(pressedView);
                pressedView = null;
                return true;
            default:
                // Other actions, such as moves, are not consumed.
                return false;
        }
    }
}
