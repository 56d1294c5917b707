/*
 * Defines a fixed set of accessibility actions, each pairing an integer action id with a platform
 * AccessibilityNodeInfo.AccessibilityAction, an optional result handler and an optional argument
 * class. The static initializers create every action in declaration order when the class loads,
 * and ten of them are exposed as public constants. Actions tied to newer platform levels pass the
 * platform's predefined object when the running SDK is high enough; otherwise the constructor
 * builds one from the android.R.id value. Equality and hashing depend only on the wrapped platform
 * action.
 */
package unnamed;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * All four fields are final and assigned once, in the constructor.
 */
public final class AccessibilityActionCompat {

    /**
     * The ids given to the plain constructors (1, 2, 4, 8 and so on up to 2097152) are each a
     * distinct power of two, so every one of these actions occupies its own bit.
     */
    public final static AccessibilityActionCompat FOCUS = new AccessibilityActionCompat(null, 1, null, null);

    public final static AccessibilityActionCompat CLEAR_FOCUS = new AccessibilityActionCompat(null, 2, null, null);

    static {
        new AccessibilityActionCompat(null, 4, null, null);

        new AccessibilityActionCompat(null, 8, null, null);
    }

    public final static AccessibilityActionCompat CLICK = new AccessibilityActionCompat(null, 16, null, null);

    static {
        new AccessibilityActionCompat(null, 32, null, null);

        new AccessibilityActionCompat(null, 64, null, null);

        new AccessibilityActionCompat(null, 128, null, null);

        new AccessibilityActionCompat(null, 256, null, 
            AccessibilityViewCommand.MoveAtGranularityArguments.class);

        new AccessibilityActionCompat(null, 512, null, 
            AccessibilityViewCommand.MoveAtGranularityArguments.class);

        new AccessibilityActionCompat(null, 1024, null, 
            AbstractBehaviorHelper.class);

        new AccessibilityActionCompat(null, 2048, null, 
            AbstractBehaviorHelper.class);
    }

    public final static AccessibilityActionCompat SCROLL_FORWARD = new AccessibilityActionCompat(null, 4096, null, null);

    public final static AccessibilityActionCompat SCROLL_BACKWARD = new AccessibilityActionCompat(null, 8192, null, null);

    static {
        new AccessibilityActionCompat(null, 16384, null, null);

        new AccessibilityActionCompat(null, 32768, null, null);

        new AccessibilityActionCompat(null, 65536, null, null);

        new AccessibilityActionCompat(null, 131072, null, 
            AccessibilityViewCommand.SetSelectionArguments.class);
    }

    public final static AccessibilityActionCompat EXPAND = new AccessibilityActionCompat(null, 262144, null, null);

    public final static AccessibilityActionCompat COLLAPSE = new AccessibilityActionCompat(null, 524288, null, null);

    public final static AccessibilityActionCompat DISMISS = new AccessibilityActionCompat(null, 1048576, null, null);

    static {
        new AccessibilityActionCompat(null, 2097152, null, 
            AccessibilityViewCommand.SetTextArguments.class);

        // On API 23 and later the platform constant is passed through. Below that, the null makes
        // the constructor build an AccessibilityAction from the resource id, so platformAction is
        // set at every SDK level.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN : null, android.R.id.accessibilityActionShowOnScreen, null, 
            null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION : null,
            android.R.id.accessibilityActionScrollToPosition, null, AccessibilityViewCommand.ScrollToPositionArguments.class);
    }

    public final static AccessibilityActionCompat SCROLL_UP = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP : null, android.R.id.accessibilityActionScrollUp, null, 
            null);

    static {
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT : null, android.R.id.accessibilityActionScrollLeft, null, 
            null);
    }

    public final static AccessibilityActionCompat SCROLL_DOWN = new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN : null, android.R.id.accessibilityActionScrollDown, null, 
            null);

    static {
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT : null, android.R.id.accessibilityActionScrollRight, null, 
            null);

        // The page actions need API 29. The same gating uses 24 for set-progress, 26 for
        // move-window, 28 for the tooltip pair, and 30 for press-and-hold and IME enter.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, 
            null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, 
            null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, 
            null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, 
            null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 23
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK : null,
            android.R.id.accessibilityActionContextClick, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 24
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
            android.R.id.accessibilityActionSetProgress, null, AbstractCommand.class);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
            android.R.id.accessibilityActionMoveWindow, null, AccessibilityViewCommand.MoveWindowArguments.class);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
            android.R.id.accessibilityActionShowTooltip, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
            android.R.id.accessibilityActionHideTooltip, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
            android.R.id.accessibilityActionPressAndHold, null, null);

        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
            android.R.id.accessibilityActionImeEnter, null, null);
    }

    /**
     * Kept exactly as passed, even when a platform action object is supplied; equals and hashCode
     * never read it.
     */
    public final int actionId;

    /**
     * Never null once the constructor returns, because a null action is replaced by a newly built
     * AccessibilityAction.
     */
    public final Object platformAction;

    public final ViewActionListener resultHandler;

    /**
     * Describes the arguments the action accepts, such as MoveAtGranularityArguments for ids 256
     * and 512; it is null for actions that take no arguments.
     */
    public final Class argumentsClass;

    public AccessibilityActionCompat(Object action, int actionId, ViewActionListener resultHandler, Class argumentsClass) {
        this.actionId = actionId;
        this.resultHandler = resultHandler;
        // A null action becomes new AccessibilityAction(actionId, null), a platform action with
        // this id and no label; FOCUS, for example, wraps an action with id 1.
        if (action == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, null);
        } else {
            this.platformAction = action;
        }
        this.argumentsClass = argumentsClass;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof AccessibilityActionCompat)) {
            return false;
        } else {
            AccessibilityActionCompat that = (AccessibilityActionCompat) o;
            if (this.platformAction == null) {
                Object thatAction = that.platformAction;
                if (thatAction != null) {
                    return false;
                }
            } else {
                Object thisAction = this.platformAction;
                Object thatAction = that.platformAction;
                if (!thisAction.equals(thatAction)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Object action = this.platformAction;
        int result;
        if (action != null) {
            result = action.hashCode();
        } else {
            result = 0;
        }
        return result;
    }
}
