package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Manages the queue of {@link Snackbar Snackbars} that are currently being shown by the application. */
public final class SnackbarManager {

  public static SnackbarManager instance;

  public static SnackbarManager getInstance() {
    if (instance == null) {
      instance = new SnackbarManager();
    }
    return instance;
  }

  public final Object lock = new Object();

  /**
   * Timeouts run on the main looper and carry their SnackbarRecord as the token, so
   * removeCallbacksAndMessages(record) cancels only that record's timeout.
   */
  public final Handler handler =
      new Handler(Looper.getMainLooper(), new SnackbarHandlerCallback(this));

  public SnackbarRecord currentSnackbar;
  public SnackbarRecord nextSnackbar;

  /**
   * Returns true if the given callback is the current callback.
   */
  public final boolean isCurrent(SnackbarCallback callback) {
    // If the held reference has been cleared, get() returns null and no non-null callback matches.
    return currentSnackbar != null && callback != null && currentSnackbar.callback.get() == callback;
  }

  /** Pauses the timeout, allowing the user to interact with the Snackbar. */
  public final void pause(SnackbarCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        if (!currentSnackbar.paused) {
          currentSnackbar.paused = true;
          // Pausing is just cancelling the pending timeout; resume schedules the full duration
          // again, not the time that was left.
          handler.removeCallbacksAndMessages(currentSnackbar);
        }
      }
    }
  }

  /** Resumes a timeout that has been paused. */
  public final void resume(SnackbarCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)
              && currentSnackbar.paused) {
        currentSnackbar.paused = false;
        scheduleTimeout(currentSnackbar);
      }
    }
  }

  /** Schedules the timeout after which the given snackbar is dismissed. */
  public final void scheduleTimeout(SnackbarRecord r) {
    // A duration of -2 means indefinite, so no timeout is ever posted.
    if (r.duration == -2) {
      // Don't start a timeout if we should display indefinitely
      return;
    }

    // Positive durations are milliseconds; -1 gives 1500 ms; 0 and any other negative value fall
    // back to 2750 ms.
    int durationMs = 2750;
    if (r.duration > 0) {
      durationMs = r.duration;
    } else if (r.duration == -1) {
      durationMs = 1500;
    }
    // Drop any earlier timeout for this record so that at most one is pending.
    handler.removeCallbacksAndMessages(r);
    handler.sendMessageDelayed(Message.obtain(handler, 0, r), durationMs);
  }

  /**
   * Does nothing and returns false once the callback is gone; otherwise posts message 1 with the
   * event code to the bar's handler.
   */
  public final boolean dismissWithCode(SnackbarRecord r, int event) {
    final SnackbarCallback callback = (SnackbarCallback) r.callback.get();
    if (callback != null) {
      // Make sure we remove any timeouts for the SnackbarRecord
      handler.removeCallbacksAndMessages(r);
      Handler barHandler = TransientBar.handler;
      barHandler.sendMessage(barHandler.obtainMessage(1, event, 0, callback.bar));
      return true;
    }
    return false;
  }

  /**
   * Promotes the queued record; if its callback was cleared, the current slot is left empty and
   * nothing is shown.
   */
  public final void showNext() {
    // Set the current snackbar to the next snackbar
    if (nextSnackbar != null) {
      currentSnackbar = nextSnackbar;
      nextSnackbar = null;

      final SnackbarCallback callback = (SnackbarCallback) currentSnackbar.callback.get();
      if (callback != null) {
        Handler barHandler = TransientBar.handler;
        barHandler.sendMessage(
            barHandler.obtainMessage(0, callback.bar));
      } else {
        // The next callback is gone so clear the current snackbar
        currentSnackbar = null;
      }
    }
  }
}
