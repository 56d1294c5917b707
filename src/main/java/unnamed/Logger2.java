/*
 * Declares a logging contract of tagged, levelled, error, I/O and metric calls plus flush; it
 * holds no behavior, so each implementation decides where messages go.
 */
package unnamed;

import java.io.IOException;

public interface Logger2 {
    void logTagged(Object tag, String msg);
    void logError(String msg, Throwable t);
    void logWarning(String msg, Throwable t);
    void logInfo(String msg);
    void logMetric(String name, Number value, Integer count);
    void logFormatted(Object tag, String msg);
    void logException(String msg, Throwable t);
    void logDebug(String msg);
    void logTrace(String msg);
    void logEvent(Object tag, String msg);
    void flush();
    void logIoError(String msg, IOException ioException);
}
