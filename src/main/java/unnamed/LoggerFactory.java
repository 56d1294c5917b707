/*
 * getLogger makes a new AndroidLogger on every call. Its methods map onto Log levels (info,
 * warning, error, debug and verbose), and the methods that take an argument first pass the message
 * through format.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

/**
 * Gives the loggers of the app: each writes to android.util.Log under its tag, with "{}" in a
 * message replaced by the arguments in turn.
 */
public final class LoggerFactory {
    private LoggerFactory() {
    }

    public static Logger2 getLogger(String tag) {
        return new AndroidLogger(tag);
    }

    /**
     * Example: format("x={} y={}", 1, 2) gives "x=1 y=2". Extra arguments are dropped once no "{}"
     * is left, extra "{}" stay as written, and a null argument prints as "null".
     */
    static String format(String msg, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = msg.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(msg, from, at).append(arg);
            // Moving past both characters of "{}" keeps the same placeholder from being matched
            // twice.
            from = at + 2;
        }
        // Whatever follows the last used placeholder is appended unchanged; with no arguments,
        // that is the whole message.
        return out.append(msg.substring(from)).toString();
    }

    static final class AndroidLogger implements Logger2 {
        final String tag;

        AndroidLogger(String tag) {
            this.tag = tag;
        }

        @Override
        public void logTagged(Object arg, String msg) {
            Log.i(tag, format(msg, arg));
        }

        @Override
        public void logError(String msg, Throwable t) {
            Log.e(tag, msg, t);
        }

        @Override
        public void logWarning(String msg, Throwable t) {
            Log.w(tag, msg, t);
        }

        @Override
        public void logInfo(String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void logMetric(String msg, Number value, Integer count) {
            // Both value and count fill placeholders in order; a null count prints as "null".
            Log.d(tag, format(msg, value, count));
        }

        @Override
        public void logFormatted(Object arg, String msg) {
            Log.w(tag, format(msg, arg));
        }

        @Override
        public void logException(String msg, Throwable t) {
            Log.e(tag, msg, t);
        }

        @Override
        public void logDebug(String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void logTrace(String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void logEvent(Object arg, String msg) {
            Log.d(tag, format(msg, arg));
        }

        /** android.util.Log writes at once; nothing is buffered here. */
        @Override
        public void flush() {
        }

        @Override
        public void logIoError(String msg, IOException e) {
            Log.w(tag, msg, e);
        }
    }
}
