package unnamed;

import android.graphics.Rect;

/**
 * Supplies a rectangle whose handling depends on the mode.
 */
public final class RectProvider extends DiffCallback {

	public final int mode;
	public final Rect bounds;

	public RectProvider(Rect bounds, int mode) {
		this.mode = mode;
		this.bounds = bounds;
	}

	// Mode 0 returns the bounds as given; other modes return null for missing or empty bounds.
	@Override
	public final Rect getRect() {
		int n = mode;
		Rect r2 = bounds;
		if (n != 0) {
			if (r2 == null || r2.isEmpty()) {
				r2 = null;
			}
		}
		return r2;
	}
}
