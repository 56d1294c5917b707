/*
 * Creates threads named "ModernAsyncTask #n", with n starting at 1 and taken from a shared atomic
 * counter, so concurrent calls never reuse a number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskThreadFactory implements ThreadFactory {
    public final AtomicInteger count = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable target) {
        return new Thread(target, "ModernAsyncTask #" + this.count.getAndIncrement());
    }
}
