package unnamed;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.logging.Level;

public final class FileAndSocketHelper implements yp, zx0, w60, u8, ar, uv, uz0, g10, fj0, lb0 {
    public static FileAndSocketHelper instance;
    // Selects which of the implemented behaviours this instance provides.
    public final int mode;

    public FileAndSocketHelper() {
        mode = 15;
    }

    public FileAndSocketHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Moves {@code allocation} onto another pooled connection that can carry {@code request} and
     * returns the socket released from its current connection, or null if no such connection is in
     * the pool.
     */
    public static Socket takeReusableSocket(lp connectionPool, j3 request, gh1 allocation) {
        // Only the first pooled connection that accepts the request with no route, has a non-null
        // h and is not the allocation's current one is used; later candidates are not examined.
        for (u41 connection : (ArrayDeque<u41>) connectionPool.d) {
            if (connection.g(request, null) && connection.h != null && connection != allocation.b()) {
                // Moving is only allowed when the allocation holds exactly one reference and m is
                // unset; anything else is a broken state, not a miss.
                if (allocation.m != null || allocation.i.n.size() != 1) {
                    throw new IllegalStateException();
                }
                // The single reference is carried over so the new connection counts this
                // allocation among its users.
                Reference reference = (Reference) allocation.i.n.get(0);
                // Release from the old connection happens before i is reassigned, so the returned
                // socket belongs to the previous connection.
                Socket socket = allocation.c(true, false, false);
                allocation.i = connection;
                connection.n.add(reference);
                return socket;
            }
        }
        return null;
    }

    public static void releaseMatchingConnections(
            lp pool, j3 client, gh1 allocation, u81 prevRoute) {
        for (u41 connection : (ArrayDeque<u41>) pool.d) {
            // Stops at the first connection that matches with the previous route; at most one
            // connection is handed to the allocation.
            if (connection.g(client, prevRoute)) {
                allocation.a(connection, true);
                break;
            }
        }
    }

    public final void deleteFile(File target) {
        try {
            // A failed delete is only an error if the file still exists, so deleting a missing
            // file succeeds quietly.
            if (target.delete()) return;
            if (target.exists()) throw new IOException("failed to delete " + target);
        } catch (Throwable t) {
            // Lets IOException escape without a throws clause; callers see the checked exception
            // at runtime.
            throw sneakyThrow(t);
        }
    }

    public final void deleteRecursively(File directory) throws IOException {
        File[] files = directory.listFiles();
        // listFiles returns null for non-directories and unreadable ones; this makes that case an
        // error instead of a silent no-op.
        if (files == null) throw new IOException("not a readable directory: " + directory);
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // directory passed in is itself kept.
            if (file.isDirectory()) deleteRecursively(file);
            if (!file.delete()) throw new IOException("failed to delete " + file);
        }
    }

    public final void replaceFile(File from, File to) {
        try {
            // The target is removed first because renameTo may refuse to overwrite an existing
            // file.
            deleteFile(to);
            if (!from.renameTo(to)) throw new IOException("failed to rename " + from + " to " + to);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Object a(Object obj) {
        return obj;
    }

    @Override
    public final void b(Level level, String msg) {
        System.out.println("[" + level + "] " + msg);
    }

    @Override
    public final ej0 c(String name) {
        return ko0.b;
    }

    @Override
    public final boolean d(Object obj) {
        // Every mode accepts the value except mode 1.
        return mode != 1;
    }

    @Override
    public final void e(Level level, String msg, Throwable t) {
        System.out.println("[" + level + "] " + msg);
        t.printStackTrace(System.out);
    }

    @Override
    public final void g(Object v) {
        // Mode 0 passes the throwable through as is, mode 3 treats the value as ai1 and calls g
        // with Long.MAX_VALUE, and every other mode wraps it in tt0 first.
        switch (mode) {
            case 0:
                y80.U0((Throwable) v);
                break;
            case 3:
                ((ai1) v).g(Long.MAX_VALUE);
                break;
            default:
                y80.U0(new tt0((Throwable) v));
                break;
        }
    }

    @Override
    public final String toString() {
        // Only mode 2 reports a fixed name; other modes use the default identity string.
        return mode == 2 ? "IdentityFunction" : super.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
