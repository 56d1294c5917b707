/*
 * Holds a LongPair and exposes a constant DEFAULT_MODE of 0.
 */
package unnamed;

public final class Settings2 {

	public static final int DEFAULT_MODE;

	public final LongPair holder;

	static {
		DEFAULT_MODE = 0;
		new Size(4, 0);
	}

	public Settings2(LongPair holder) {
		this.holder = holder;
	}
}
