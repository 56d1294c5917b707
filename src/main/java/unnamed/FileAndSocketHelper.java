/*
 * Helper whose mode field picks its behaviour. It deletes and replaces files, raising IOException
 * without declaring it, and logs to the console. It also acts as an identity function and as an
 * RxJava consumer that either reports errors to RxJavaPlugins or requests unbounded items from a
 * Subscription. The no-argument constructor sets mode 15, which falls into the default branch of
 * accept.
 */
package unnamed;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.reactivestreams.Subscription;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

public final class FileAndSocketHelper implements PurchaseListener2 {
    public static FileAndSocketHelper instance;
    // Selects which of the implemented behaviours this instance provides.
    public final int mode;

    public FileAndSocketHelper() {
        mode = 15;
    }

    public FileAndSocketHelper(int mode) {
        this.mode = mode;
    }

    public final void deleteFile(File target) {
        // When delete fails but the file no longer exists, the method returns quietly, so deleting
        // an absent file is not an error.
        try {
            if (target.delete()) return;
            if (target.exists()) throw new IOException("failed to delete " + target);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Empties the directory but leaves the directory itself in place. A null listing means the
     * path is missing, unreadable or not a directory.
     */
    public final void deleteRecursively(File directory) throws IOException {
        File[] files = directory.listFiles();
        if (files == null) throw new IOException("not a readable directory: " + directory);
        for (File file : files) {
            // A subdirectory is emptied first so that the delete below can succeed, since
            // File.delete only removes empty directories.
            if (file.isDirectory()) deleteRecursively(file);
            if (!file.delete()) throw new IOException("failed to delete " + file);
        }
    }

    public final void replaceFile(File from, File to) {
        try {
            // The target is cleared first because renameTo may fail when the destination already
            // exists.
            deleteFile(to);
            if (!from.renameTo(to)) throw new IOException("failed to rename " + from + " to " + to);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final Object a(Object obj) {
        return obj;
    }

    public final void b(Level level, String msg) {
        System.out.println("[" + level + "] " + msg);
    }

    /**
     * Returns true for every mode except 1; the argument is ignored.
     */
    public final boolean d(Object obj) {
        return mode != 1;
    }

    public final void e(Level level, String msg, Throwable t) {
        System.out.println("[" + level + "] " + msg);
        t.printStackTrace(System.out);
    }

    @Override
    public final void accept(Object v) {
        // Mode 0 passes the throwable through as is, mode 3 treats the value as a Subscription and
        // requests Long.MAX_VALUE, and every other mode wraps it in OnErrorNotImplementedException first.
        switch (mode) {
            case 0:
                RxJavaPlugins.onError((Throwable) v);
                break;
            case 3:
                ((Subscription) v).request(Long.MAX_VALUE);
                break;
            default:
                RxJavaPlugins.onError(new OnErrorNotImplementedException((Throwable) v));
                break;
        }
    }

    @Override
    public final String toString() {
        return mode == 2 ? "IdentityFunction" : super.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
