/*
 * Callback interface for reading and setting an on/off state for each MenuBuilder item.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface StateListener {

    void onStateChanged(MenuBuilder item, boolean isOn);

    boolean isSelected(MenuBuilder item);

}
