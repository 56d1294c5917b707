/*
 * LRU cache of CacheEntry values keyed by string, weighing each entry by its size field, so
 * maxSize is measured in those units.
 */
package unnamed;

import android.util.LruCache;

public final class ItemSizeLruCache extends LruCache<String, CacheEntry> {

    protected ItemSizeLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int sizeOf(String imageId, CacheEntry imageData) {
        return imageData.size;
    }

}
