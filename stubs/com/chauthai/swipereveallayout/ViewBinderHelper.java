package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ViewBinderHelper (com.chauthai.swipereveallayout, not on Maven Central): keeps each
 * bound row's open state by the row's id, so a recycled layout shows the state of the row it is
 * bound to; with openOnlyOne, opening a row closes the others.
 */
public class ViewBinderHelper {
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Unlike the library's bind, which also sets the row's drag lock from its locked ids, this
     * leaves the lock unchanged.
     */
    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.dragStateChangeListener = null;
        Integer state = states.get(id);
        if (state != null && state == SwipeRevealLayout.STATE_OPEN) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.dragStateChangeListener = new SwipeRevealLayout.DragStateChangeListener() {
            @Override
            public void onDragStateChanged(int state) {
                states.put(id, state);
                if (openOnlyOne && state == SwipeRevealLayout.STATE_OPEN) {
                    for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
                        if (!entry.getKey().equals(id) && entry.getValue().isOpened()) {
                            entry.getValue().close(true);
                        }
                    }
                }
            }
        };
    }
}
