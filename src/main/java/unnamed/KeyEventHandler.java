/*
 * Single-method contract that receives a key event and returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler {

    boolean handleKeyEvent(KeyEvent event);

}
