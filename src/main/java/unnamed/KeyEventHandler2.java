package unnamed;

import android.view.KeyEvent;

public final class KeyEventHandler2 implements KeyEventHandler {

    public final KeyEventDispatcher handler;

    public KeyEventHandler2(KeyEventDispatcher handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent keyEvent) {
        return handler.b(keyEvent);
    }
}
