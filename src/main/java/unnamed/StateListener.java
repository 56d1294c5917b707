package unnamed;

/**
 * Lets an owner track and query the on/off state of items.
 */
public interface StateListener {

    void onStateChanged(StatefulItem item, boolean isOn);

    boolean isSelected(StatefulItem item);

}
