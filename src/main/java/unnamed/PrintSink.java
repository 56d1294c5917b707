/*
 * Writes a line to a PrintStream when the type is 0 and to a PrintWriter for any other type; the
 * sink object must match its type, or the cast in printLine fails.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class PrintSink extends DiffCallback2 {
    public final Object sink;
    public final int sinkType;

    public PrintSink(Object obj, int type) {
        sinkType = type;
        sink = obj;
    }

    public final void printLine(String str) {
        int type = sinkType;
        Object obj = sink;
        switch (type) {
            case 0:
                ((PrintStream) obj).println((Object) str);
                return;
            default:
                ((PrintWriter) obj).println((Object) str);
                return;
        }
    }
}
