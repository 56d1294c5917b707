/*
 * When run, removes the view at owner.a_3.c_3 from the owner, calls a on a_3 with the stored key
 * and value, then nulls owner.a_3, so a_3 must be set beforehand.
 */
package unnamed;

public final class ViewRemovalRunnable implements Runnable {

    public final com.ironsource.sdk.c.a owner;
    public final String key;
    public final String value;

    public ViewRemovalRunnable(final com.ironsource.sdk.c.a owner, final String key, final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        final com.ironsource.sdk.c.a owner = this.owner;
        owner.removeView(owner.a_3.c_3);
        owner.a_3.a(this.key, this.value);
        owner.a_3 = null;
    }
}
