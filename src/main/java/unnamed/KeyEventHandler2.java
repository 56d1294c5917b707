/*
 * Hands each key event to the component's superDispatchKeyEvent and returns its result, true when
 * the event was consumed.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventHandler2 implements KeyEventHandler {

    public final KeyEventDispatcher.Component handler;

    public KeyEventHandler2(KeyEventDispatcher.Component handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        return handler.superDispatchKeyEvent(keyEvent);
    }
}
