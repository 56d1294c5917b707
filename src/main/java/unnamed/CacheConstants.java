/*
 * One LruCache shared by all users, holding at most 25 entries.
 */
package unnamed;

import android.util.LruCache;

public interface CacheConstants {
    public static final LruCache cache = new LruCache(25);
}
