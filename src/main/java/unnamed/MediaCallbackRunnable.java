/*
 * Runs one of several deferred callbacks, chosen by kind; what target, arg1 and arg2 hold depends
 * on kind. Kind 4 runs a Callable, then posts a kind 3 runnable to a Handler, and that runnable
 * passes the result to a consumer. Kinds 1 and 2 deliver a Typeface. Any kind outside 0 through 4
 * logs a billing event and notifies a response listener.
 */
package unnamed;

import android.content.ComponentName;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class MediaCallbackRunnable implements Runnable {

    public final int kind;
    public final  Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * Kind 5 matches no case, so run takes the default billing branch.
     */
    public MediaCallbackRunnable(BillingClientCore cpr, ResponseCallback responseListener, TokenHolder purchase) {
        kind = 5;
        this.arg1 = cpr;
        this.arg2 = responseListener;
        this.target = purchase;
    }

    public MediaCallbackRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object arg1 = this.arg1;
        Object arg2 = this.arg2;
        switch (kind) {
            case 0:
                if (MediaBrowserHelper.debug) {
                    Log.d("MediaBrowserCompat", "MediaServiceConnection.onServiceConnected name="
                            + (ComponentName) arg1 + " binder=" + (IBinder) arg2);
                    RuntimeChecks.requireNonNull(target);
                    throw null;
                }
                RuntimeChecks.requireNonNull(target);
                throw null;
            case 1:
                // The helper is held weakly; if it has been collected or no async font is pending,
                // the typeface is dropped.
                TextViewFontHelper textLoader = (TextViewFontHelper) ((WeakReference) arg1).get();
                if (textLoader != null) {
                    Typeface typeface = (Typeface) arg2;
                    if (textLoader.asyncFontPending) {
                        textLoader.view.setTypeface(typeface);
                        textLoader.fontTypeface = typeface;
                    }
                }
                return;
            case 2:
                FontCallbackHolder callbackHolder = (FontCallbackHolder) arg1;
                Typeface typeface = (Typeface) arg2;
                DiffCallback2 callback = (DiffCallback2) callbackHolder.callback;
                if (callback != null) {
                    callback.onFontRetrieved(typeface);
                }
                return;
            case 3:
                ((ConsumerAdapter) (ResultConsumer) arg1).accept(arg2);
                return;
            case 4:
                // If the Callable throws, result stays null and the consumer receives null. The
                // call runs on whichever thread runs this runnable. The result then reaches the
                // Handler's thread through a new kind 3 runnable whose arg1 is the consumer and
                // arg2 the result.
                Object result = null;
                try {
                    result = ((Callable) arg1).call();
                } catch (Exception exception) {
                }
                ResultConsumer consumer = (ResultConsumer) arg2;
                ((Handler) target).post(new MediaCallbackRunnable(this, consumer, result, 3));
                return;
            default:
                BillingClientCore cpr = (BillingClientCore) arg1;
                ResponseCallback responseListener = (ResponseCallback) arg2;
                TokenHolder purchase = (TokenHolder) target;
                // The event is logged before the listener is notified, and onResponse is called
                // with no arguments.
                cpr.logger.log(LoggingEventFactory.create(24, 4, BillingResponses.consumeError));
                String purchaseToken = purchase.token;

                responseListener.onResponse();
        }
    }
}
