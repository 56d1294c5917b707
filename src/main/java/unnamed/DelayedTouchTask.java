/*
 * Runs one of two deferred touch actions for a TouchController's view, chosen by kind. Kind 0 only
 * stops the view's parent from intercepting touches. Any other kind resets the controller, and
 * then, when the view is enabled, not long-clickable and the controller can drag, it takes over
 * the gesture and marks it as a long press.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class DelayedTouchTask implements Runnable {

	public final int mKind;

	public final TouchController mOwner;

	public DelayedTouchTask(TouchController owner, int kind) {
		this.mKind = kind;
		this.mOwner = owner;
	}

	@Override
	public final void run() {
		int kind = this.mKind;
		TouchController owner = this.mOwner;
		switch (kind) {
			case 0:
				ViewParent parent = owner.view.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				owner.reset();
				View view = owner.view;
				if (view.isEnabled() && !view.isLongClickable() && owner.canDrag()) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
					long now;
					// Cancel the ongoing touch sequence on the view
					MotionEvent event = MotionEvent.obtain(now = SystemClock.uptimeMillis(), now, 3, 0.0F, 0.0F, 0);
					view.onTouchEvent(event);
					// The obtained event is recycled once the view has handled it, returning it to
					// the pool.
					event.recycle();
					owner.longPressed = true;
				}
		}
	}
}
