/*
 * Base listener whose attach callback does nothing, so subclasses must implement binding.
 */
package unnamed;

public abstract class Listener {

    public static final NullListener EMPTY = new NullListener();

    public void onAttached(Attachment event) {

    }

    public abstract void onBind(Binding event);
}
