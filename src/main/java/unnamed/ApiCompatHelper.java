/*
 * Static wrappers that each forward to a single Android or AndroidX call, with some arguments
 * fixed so callers pass fewer values. The class is abstract and holds no state, so each method's
 * effect depends only on its parameters.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActivityChooserView;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.concurrent.Executor;

public abstract class ApiCompatHelper {
    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // The cast only gives null a type. Null removes any bubble metadata set on the builder
        // earlier.
        builder.setBubbleMetadata((Notification.BubbleMetadata) null);
    }

    public static void setSystemContextualActions(Notification.Builder builder, boolean allowed) {
        builder.setAllowSystemGeneratedContextualActions(allowed);
    }

    /**
     * Pairs with clearNotificationDelegate, which passes null to the same call to drop the
     * delegate set here.
     */
    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setClippedToScreen(PopupWindow popupWindow) {
        popupWindow.setIsClippedToScreen(true);
    }

    /**
     * The caller's int fills the defStyleAttr slot and defStyleRes is fixed at 0, the same
     * arrangement as saveCoordinatorAttributesSwapped.
     */
    public static void saveChooserAttributes(ActivityChooserView activityChooserView, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        activityChooserView.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }

    public static void saveButtonBarAttributes(ButtonBarLayout buttonBarLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray) {
        // Both default-style slots are 0, so only the styleable, attribute set and typed array are
        // recorded.
        buttonBarLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, 0);
    }

    /**
     * Here the caller's int becomes defStyleRes and defStyleAttr is 0.
     * saveCoordinatorAttributesSwapped puts the same parameter in the other slot, so choose by
     * which kind of default the value is.
     */
    public static void saveCoordinatorAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, 0, defStyleRes);
    }

    /**
     * Parameters are reordered to match Context.bindService(Intent, int, Executor,
     * ServiceConnection). Flags come first here but second in the platform call, and the
     * platform's boolean is returned unchanged.
     */
    public static boolean bindServiceWithFlags(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate((String) null);
    }

    public static void disableTouchModal(PopupWindow popupWindow) {
        popupWindow.setTouchModal(false);
    }

    public static void saveCoordinatorAttributesSwapped(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, 0);
    }
}
