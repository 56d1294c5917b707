/*
 * One class implements many callback interfaces, and the integer kind fixed at construction
 * selects its behavior. get returns a different provided value for each kind, the logging methods
 * stay silent for kind 11, and toString names kinds 27 and 28. Most other interface methods do
 * nothing or return their input. The static helpers forward a lifecycle event to an activity's
 * registry and attach a reporting fragment to an activity.
 */
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.ReportFragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Executors;

public class LruCache2 implements StateListener, LifecycleListener, Continuation, TaskResultCallback, CacheConstants, BitmapTransform, ResultListener, TaskRunnable {
    public final int kind;
    public LruCache2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStateChanged(ChipState state, boolean newIsEnabledState) { }


    @Override
    public final Object get () {
        // Example: kind 19 yields a new single-thread executor wrapper on every call, and an
        // unlisted kind such as 0 yields a ThreadFactoryAdapter built with 0.
        int kind = this.kind;
        return switch (kind) {
            case 23 -> new ThreadFactoryAdapter(1);
            case 22 -> {
                QueryLimit limit = QueryLimit.DEFAULT;
                // Keeps the non-null contract of a provided value by failing at once if the
                // default constant is null.
                if (limit == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                yield limit;
            }
            case 21 -> EventDefaults.DEFAULT_INSTANCE;
            case 20 -> "com.google.android.datatransport.events";
            case 19 -> new ExecutorAdapter(Executors.newSingleThreadExecutor());
            default -> new ThreadFactoryAdapter(0);
        };
    }

    @Override
    public final boolean isSelected(ChipState state) { return false; }

    @Override
    public final Bitmap.Config getConfig() { return Bitmap.Config.ARGB_8888; }

    @Override
    public final void logDiagnostic() {
        switch (kind) {
            case 11 -> { }
            // Every kind except 11 logs the compressed-profile diagnostic at debug level.
            default -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
        }
    }

    @Override
    public final void logResult(final int resultCode, final Object o) {
        switch (kind) {
            case 11:
                break;
            default:
                String s = "";
                // Maps the code to its name; an unknown code leaves the empty string, which is
                // still logged.
                switch (resultCode) {
                    case 1: { s = "RESULT_INSTALL_SUCCESS"; break; }
                    case 2: { s = "RESULT_ALREADY_INSTALLED"; break; }
                    case 6: { s = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break; }
                    case 5: { s = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break; }
                    case 4: { s = "RESULT_NOT_WRITABLE"; break; }
                    case 8: { s = "RESULT_PARSE_EXCEPTION"; break; }
                    case 7: { s = "RESULT_IO_EXCEPTION"; break; }
                    case 3: { s = "RESULT_UNSUPPORTED_ART_VERSION"; break; }
                    case 10: { s = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break; }
                    case 11: { s = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break; }
                }
                // Codes 6, 7 and 8 are failures and go to the error log with o cast to Throwable,
                // so o must then be a Throwable or null.
                if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
                    Log.d("ProfileInstaller", s);
                    break;
                }
                Log.e("ProfileInstaller", s, (Throwable)o);
                break;
        }
    }

    @Override
    public final void accept(Object o) { }

    @Override
    public final void run () { }


    @Override
    public final Object then(Task task) {
        // Passes a failure through unchanged; on success the result must be a List and resolves to
        // its first element, or to null when it is empty.
        if (!task.isSuccessful()) {
            return Tasks.forException(task.getException());
        }
        List list = (List) task.getResult();
        return list.isEmpty() ? Tasks.forResult(null) : Tasks.forResult(list.get(0));
    }

    @Override
    public final String toString() {
        return switch (this.kind) {
            case 27 -> "EmptyAction";
            case 28 -> "EmptyConsumer";
            default -> super.toString();
        };
    }
    @Override
    public final Bitmap transform(Bitmap bitmap, float f) {
        return bitmap;
    }
    public void applyOffset(float f, float f2, float f3, OffsetTarget offsetTarget) {
        // Only the first value is applied, with 0 for the second axis; f2 and f3 are ignored.
        offsetTarget.setOffset(f, 0.0f);
    }

    public static void dispatchLifecycleEvent(Activity activity, LifecycleEvent event) {
        DiffCallback.checkNotNull(activity, "activity");
        DiffCallback.checkNotNull(event, "event");

        // Only an activity whose lifecycle is a LifecycleRegistry receives the event; any other is
        // skipped silently.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public static void addLifecycleReportFragment(Activity activity) {
        DiffCallback.checkNotNull(activity, "activity");
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new ProcessLifecycleCallbacks());
        }
        FragmentManager manager = activity.getFragmentManager();
        // The tag lookup keeps the fragment from being added twice, and executePendingTransactions
        // applies the add right away.
        if (manager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            manager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            manager.executePendingTransactions();
        }
    }

    @Override
    public final void destroy() {}
}
