/*
 * Thread factory that wraps each runnable in a NamedPriorityThread, passing it the prefix
 * "fonts-androidx" and priority 10.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
   public final String namePrefix = "fonts-androidx";
   public final int priority = 10;

   @Override
   public final Thread newThread(Runnable runnable) {
      return new NamedPriorityThread(runnable, this.namePrefix, this.priority);
   }
}
