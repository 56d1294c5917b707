/*
 * Writer that turns written characters into debug log lines under the tag FragmentManager, holding
 * characters until a newline arrives.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

public final class FragmentLogWriter extends Writer {

  public final StringBuilder buffer = new StringBuilder(128);
  public final String tag;

  public FragmentLogWriter() {
    this.tag = "FragmentManager";
  }

  /**
   * An empty buffer is skipped, so consecutive newlines and repeated flushes log nothing. After
   * logging, the buffer is emptied for the next line.
   */
  public final void flushBuffer() {
    if (buffer.length() > 0) {
      Log.d(tag, buffer.toString());
      buffer.delete(0, buffer.length());
    }
  }

  @Override
  public final void close() {
    flushBuffer();
  }

  @Override
  public final void flush() {
    flushBuffer();
  }

  @Override
  public final void write(char[] cbuf, int off, int len) {
    for (int i = 0; i < len; i++) {
      char c = cbuf[off + i];
      if (c == '\n') {
        flushBuffer();
      } else {
        buffer.append(c);
      }
    }
  }
}
