/*
 * A compact map that stores its entries in two parallel arrays. hashes holds the key hash codes in
 * ascending order, and array holds keys and values interleaved: entry i's key is at slot 2i and
 * its value at slot 2i+1. Lookups binary-search the hashes and then scan neighbouring entries with
 * the same hash. Inserts and removals shift the tail of both arrays. Backing arrays of capacity 4
 * and 8 are recycled through two static free lists guarded by the class lock: freeArrays pushes
 * onto them and allocArrays pops from them. Mutators compare size before and after reallocating
 * and throw ConcurrentModificationException if it changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class RemoteData {
    // Recycled array pairs of capacity 4 and 8, kept as linked lists of at most 10 entries each.
    public static Object[] sBaseCache;
    public static int sBaseCacheSize;
    /**
     * Head of the capacity-8 free list. Each cached Object[] holds the next head in slot 0 and its
     * matching int[] in slot 1.
     */
    public static Object[] sTwiceBaseCache;
    public static int sTwiceBaseCacheSize;
    /**
     * Only the first size entries are valid, kept in ascending order so binary search applies; the
     * rest is spare capacity.
     */
    public int[] hashes;
    /**
     * Always twice the length of hashes, because each entry takes a key slot and a value slot.
     */
    public Object[] array;
    public int size;

    public RemoteData() {
        this.hashes = LoggingEventFactory.EMPTY_INTS;
        this.array = LoggingEventFactory.EMPTY_OBJECTS;
        this.size = 0;
    }

    public RemoteData(final int n) {
        // A capacity of 0 shares the empty arrays. Capacities of 4 or 8 may reuse cached arrays
        // through allocArrays.
        if (n == 0) {
            this.hashes = LoggingEventFactory.EMPTY_INTS;
            this.array = LoggingEventFactory.EMPTY_OBJECTS;
        }
        else {
            this.allocArrays(n);
        }
        this.size = 0;
    }

    // Takes arrays of the requested capacity from a cache when one is available.
    private void allocArrays(final int n) {
        if (n == 8) {
            synchronized (RemoteData.class) {
                final Object[] sTwiceBaseCache = RemoteData.sTwiceBaseCache;
                if (sTwiceBaseCache != null) {
                    this.array = sTwiceBaseCache;
                    // Pops the head of the list. Slots 0 and 1 are cleared so the reused array
                    // holds no link and no stale hash reference.
                    RemoteData.sTwiceBaseCache = (Object[]) sTwiceBaseCache[0];
                    this.hashes = (int[]) sTwiceBaseCache[1];
                    sTwiceBaseCache[1] = null;
                    sTwiceBaseCache[0] = null;
                    --RemoteData.sTwiceBaseCacheSize;
                    return;
                }
            }
        } else if (n == 4) {
            synchronized (RemoteData.class) {
                final Object[] sBaseCache = RemoteData.sBaseCache;
                if (sBaseCache != null) {
                    this.array = sBaseCache;
                    RemoteData.sBaseCache = (Object[]) sBaseCache[0];
                    this.hashes = (int[]) sBaseCache[1];
                    sBaseCache[1] = null;
                    sBaseCache[0] = null;
                    --RemoteData.sBaseCacheSize;
                    return;
                }
            }
        }
        // Any other capacity, or an empty cache, allocates new arrays. For example, n=6 gives 6
        // hashes and 12 object slots.
        this.hashes = new int[n];
        this.array = new Object[n << 1];
    }

    /**
     * Caches arrays whose hash capacity is 8 or 4 unless that list already holds 10; arrays of
     * other sizes are simply dropped. n is the number of entries in use, and slots 2 through 2n-1
     * are nulled so cached arrays keep no keys or values. For example, n=3 clears slots 5 down to
     * 2. Slot 0 then becomes the list link and slot 1 the paired hash array.
     */
    public static void freeArrays(final int[] array, final Object[] array2, final int n) {
        if (array.length == 8) {
            synchronized (RemoteData.class) {
                if (RemoteData.sTwiceBaseCacheSize < 10) {
                    array2[0] = RemoteData.sTwiceBaseCache;
                    array2[1] = array;
                    int i = (n << 1) - 1;
                    while (i >= 2) {
                        array2[i] = null;
                        --i;
                    }
                    RemoteData.sTwiceBaseCache = array2;
                    ++RemoteData.sTwiceBaseCacheSize;
                }
            }
            return;
        }
        if (array.length == 4) {
            synchronized (RemoteData.class) {
                if (RemoteData.sBaseCacheSize < 10) {
                    array2[0] = RemoteData.sBaseCache;
                    array2[1] = array;
                    int i = (n << 1) - 1;
                    while (i >= 2) {
                        array2[i] = null;
                        --i;
                    }
                    RemoteData.sBaseCache = array2;
                    ++RemoteData.sBaseCacheSize;
                }
            }
        }
    }

    public final void ensureCapacity(final int n) {
        final int size = this.size;
        final int[] hashes = this.hashes;
        // Capacity only grows, so a smaller n leaves the arrays unchanged. The old contents are
        // copied before freeArrays, because freeArrays clears the array it caches.
        if (hashes.length < n) {
            final Object[] array = this.array;
            this.allocArrays(n);
            if (this.size > 0) {
                System.arraycopy(hashes, 0, this.hashes, 0, size);
                System.arraycopy(array, 0, this.array, 0, size << 1);
            }
            freeArrays(hashes, array, size);
        }
        // Reallocation takes the class lock, and a size change seen afterwards is reported as
        // concurrent modification.
        if (this.size != size) {
            throw new ConcurrentModificationException();
        }
    }

    public final void clear() {
        final int size = this.size;
        if (size > 0) {
            final int[] hashes = this.hashes;
            final Object[] array = this.array;
            // The fields point to the shared empty arrays before freeArrays clears and caches the
            // old ones.
            this.hashes = LoggingEventFactory.EMPTY_INTS;
            this.array = LoggingEventFactory.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(hashes, array, size);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean containsKey(final Object o) {
        return this.indexOfKey(o) >= 0;
    }

    public final boolean containsValue(final Object o) {
        return this.indexOfValue(o) >= 0;
    }

    /**
     * Returns the index of key obj with hash element, or a negative value when the key is absent.
     * put complements that value to get the insertion point. Keys with equal hashes sit next to
     * each other, so after binary search finds one slot with the hash, the code checks that slot
     * and then scans forward and backward through the run of equal hashes. On a miss, ~n points
     * just past the run, so a colliding new key goes after the others. For example, with hashes
     * [3,5,5,9], a hit at index 1 scans index 2 and stops at n=3, returning ~3, which is -4.
     */
    public final int indexOf(final int element, final Object obj) {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        int i;
        try {
            i = LoggingEventFactory.binarySearch(size, element, this.hashes);
        }
        catch (final ArrayIndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
        if (i < 0) {
            return i;
        }
        if (obj.equals(this.array[i << 1])) {
            return i;
        }
        int n;
        for (n = i + 1; n < size && this.hashes[n] == element; ++n) {
            if (obj.equals(this.array[n << 1])) {
                return n;
            }
        }
        for (int j = i - 1; j >= 0 && this.hashes[j] == element; --j) {
            if (obj.equals(this.array[j << 1])) {
                return j;
            }
        }
        return ~n;
    }

    public final int indexOfKey(final Object o) {
        // A null key is stored with hash 0 and matched by reference in indexOfNull.
        return (o == null) ? this.indexOfNull() : this.indexOf(o.hashCode(), o);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The comparison works against another RemoteData or any Map: sizes must match, then every
        // entry here must be found with an equal value.
        if (o instanceof RemoteData) {
            final RemoteData remoteData = (RemoteData)o;
            if (this.size != remoteData.size) {
                return false;
            }
            try {
                for (int i = 0; i < this.size; ++i) {
                    final Object key = this.keyAt(i);
                    final Object value = this.valueAt(i);
                    final Object default1 = remoteData.getOrDefault(key, null);
                    if (value == null) {
                        // A null value needs containsKey as well, to tell a key mapped to null
                        // apart from a missing key.
                        if (default1 != null || !remoteData.containsKey(key)) {
                            return false;
                        }
                    }
                    else if (!value.equals(default1)) {
                        return false;
                    }
                }
                return true;
            }
            catch (final ClassCastException | NullPointerException ex) {
                return false;
            }
        }
        if (o instanceof Map) {
            final Map map = (Map)o;
            if (this.size != map.size()) {
                return false;
            }
            try {
                for (int j = 0; j < this.size; ++j) {
                    final Object key2 = this.keyAt(j);
                    final Object value2 = this.valueAt(j);
                    final Object value3 = map.get(key2);
                    if (value2 == null) {
                        if (value3 != null || !map.containsKey(key2)) {
                            return false;
                        }
                    }
                    else if (!value2.equals(value3)) {
                        return false;
                    }
                }
                return true;
            }
            catch (final ClassCastException | NullPointerException ex2) {
                return false;
            }
        }
        return false;
    }

    /**
     * Does the same search as indexOf, but for hash 0 and a null key slot.
     */
    public final int indexOfNull() {
        final int size = this.size;
        if (size == 0) {
            return -1;
        }
        int i;
        try {
            i = LoggingEventFactory.binarySearch(size, 0, this.hashes);
        }
        catch (final ArrayIndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
        if (i < 0) {
            return i;
        }
        if (this.array[i << 1] == null) {
            return i;
        }
        int n;
        for (n = i + 1; n < size && this.hashes[n] == 0; ++n) {
            if (this.array[n << 1] == null) {
                return n;
            }
        }
        for (int j = i - 1; j >= 0 && this.hashes[j] == 0; --j) {
            if (this.array[j << 1] == null) {
                return j;
            }
        }
        return ~n;
    }

    final int indexOfValue(final Object o) {
        final int n = this.size * 2;
        final Object[] array = this.array;
        if (o == null) {
            // Values sit in the odd slots, so slot j belongs to entry j >> 1. For example, slot 5
            // is entry 2.
            for (int i = 1; i < n; i += 2) {
                if (array[i] == null) {
                    return i >> 1;
                }
            }
        }
        else {
            for (int j = 1; j < n; j += 2) {
                if (o.equals(array[j])) {
                    return j >> 1;
                }
            }
        }
        return -1;
    }

    public final Object get(final Object o) {
        return this.getOrDefault(o, null);
    }

    public final Object getOrDefault(final Object o, final Object o2) {
        final int indexOfKey = this.indexOfKey(o);
        // The default is returned only for an absent key; a key mapped to null returns null.
        if (indexOfKey >= 0) {
            return this.array[(indexOfKey << 1) + 1];
        }
        return o2;
    }

    public final Object keyAt(final int n) {
        return this.array[n << 1];
    }

    @Override
    public final int hashCode() {
        final int[] hashes = this.hashes;
        final Object[] array = this.array;
        final int size = this.size;
        int i = 1;
        int n = 0;
        int n2 = 0;
        while (n < size) {
            final Object o = array[i];
            final int n3 = hashes[n];
            int hashCode;
            if (o == null) {
                hashCode = 0;
            }
            else {
                hashCode = o.hashCode();
            }
            // Each entry adds the stored key hash XOR the value hash, with null counting as 0.
            // This matches Map.hashCode, so equal maps of either kind give equal hashes. For
            // example, key hash 6 with value hash 3 adds 5.
            n2 += (hashCode ^ n3);
            ++n;
            i += 2;
        }
        return n2;
    }

    public final Object removeAt(final int n) {
        final Object[] array = this.array;
        final int n2 = n << 1;
        final Object o = array[n2 + 1];
        final int size = this.size;
        int size2;
        // Removing the last entry frees the arrays and returns to the shared empty arrays.
        if (size <= 1) {
            freeArrays(this.hashes, array, size);
            this.hashes = LoggingEventFactory.EMPTY_INTS;
            this.array = LoggingEventFactory.EMPTY_OBJECTS;
            size2 = 0;
        }
        else {
            final int size3 = size - 1;
            final int[] hashes = this.hashes;
            // Shrinks when capacity is above 8 and the entry count before removal is under a third
            // of it. The new capacity is 8, or 1.5 times size when size exceeds 8. For example,
            // capacity 30 with size 9 shrinks to 13.
            if (hashes.length > 8 && size < hashes.length / 3) {
                int n3 = 8;
                if (size > 8) {
                    n3 = size + (size >> 1);
                }
                this.allocArrays(n3);
                if (size != this.size) {
                    throw new ConcurrentModificationException();
                }
                // Entries before n are copied as they are; entries after n move down one place
                // into the new arrays.
                if (n > 0) {
                    System.arraycopy(hashes, 0, this.hashes, 0, n);
                    System.arraycopy(array, 0, this.array, 0, n2);
                }
                if (n < size3) {
                    final int n4 = n + 1;
                    System.arraycopy(hashes, n4, this.hashes, n, size3 - n);
                    System.arraycopy(array, n4 << 1, this.array, n2, size3 - n << 1);
                }
            }
            else {
                // In place, the tail shifts down by one and the vacated last pair is nulled so it
                // holds no references.
                if (n < size3) {
                    final int n5 = n + 1;
                    System.arraycopy(hashes, n5, hashes, n, size3 - n);
                    final int n6 = n5 << 1;
                    final Object[] array2 = this.array;
                    System.arraycopy(array2, n6, array2, n2, size3 - n << 1);
                }
                final Object[] array3 = this.array;
                array3[(size3 << 1) + 1] = (array3[size3 << 1] = null);
            }
            size2 = size3;
        }
        if (size != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = size2;
        return o;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    public final Object valueAt(final int n) {
        return this.array[(n << 1) + 1];
    }

    public final Object put(final Object o, final Object o2) {
        final int size = this.size;
        int n2;
        final int n;
        int indexOf;
        // A null key always uses hash 0, matching indexOfNull.
        if (o == null) {
            final int indexOfNull = this.indexOfNull();
            n = (n2 = 0);
            indexOf = indexOfNull;
        }
        else {
            n2 = o.hashCode();
            indexOf = this.indexOf(n2, o);
            n = n2;
        }
        // For an existing key only the value is swapped, and the old value is returned.
        if (indexOf >= 0) {
            final int n3 = (indexOf << 1) + 1;
            final Object[] array = this.array;
            final Object o3 = array[n3];
            array[n3] = o2;
            return o3;
        }
        final int n4 = ~indexOf;
        final int[] hashes = this.hashes;
        // When full, the arrays grow to 4 below 4 entries, to 8 for 4 to 7 entries, and otherwise
        // to 1.5 times size. For example, a full map of 12 grows to 18.
        if (size >= hashes.length) {
            int n5 = 8;
            if (size >= 8) {
                n5 = size + (size >> 1);
            }
            else if (size < 4) {
                n5 = 4;
            }
            final Object[] array2 = this.array;
            this.allocArrays(n5);
            if (size != this.size) {
                throw new ConcurrentModificationException();
            }
            final int[] hashes2 = this.hashes;
            if (hashes2.length > 0) {
                System.arraycopy(hashes, 0, hashes2, 0, hashes.length);
                System.arraycopy(array2, 0, this.array, 0, array2.length);
            }
            // The old arrays are released after copying and cached if their capacity is 4 or 8.
            freeArrays(hashes, array2, size);
        }
        // Opens slot n4 by shifting every later hash and key-value pair up by one.
        if (n4 < size) {
            final int[] hashes3 = this.hashes;
            System.arraycopy(hashes3, n4, hashes3, n4 + 1, size - n4);
            final Object[] array3 = this.array;
            System.arraycopy(array3, n4 << 1, array3, n4 + 1 << 1, this.size - n4 << 1);
        }
        final int size2 = this.size;
        // The entry is written only if size is unchanged and n4 fits; otherwise
        // ConcurrentModificationException is thrown. A new key returns null.
        if (size == size2) {
            final int[] hashes4 = this.hashes;
            if (n4 < hashes4.length) {
                hashes4[n4] = n;
                final Object[] array4 = this.array;
                array4[n4 << 1] = o;
                array4[(n4 << 1) + 1] = o2;
                this.size = size2 + 1;
                return null;
            }
        }
        throw new ConcurrentModificationException();
    }

    public final Object putIfAbsent(final Object o, final Object o2) {
        // A key mapped to null counts as absent, so its value is overwritten.
        final Object default1 = this.getOrDefault(o, null);
        if (default1 == null) {
            return this.put(o, o2);
        }
        return default1;
    }

    public final Object remove(final Object o) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            return this.removeAt(indexOfKey);
        }
        // null is returned both for a missing key and for a key whose value was null.
        return null;
    }

    public final Object replace(final Object o, final Object o2) {
        // Only existing keys are changed; a missing key is not added.
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            final int n = (indexOfKey << 1) + 1;
            final Object[] array = this.array;
            final Object o3 = array[n];
            array[n] = o2;
            return o3;
        }
        return null;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        }
        // Reserves about 28 characters per entry. "(this Map)" stops a map that contains itself
        // from recursing forever.
        final StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                sb.append(", ");
            }
            final Object key = this.keyAt(i);
            if (key != this) {
                sb.append(key);
            }
            else {
                sb.append("(this Map)");
            }
            sb.append('=');
            final Object value = this.valueAt(i);
            if (value != this) {
                sb.append(value);
            }
            else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public final boolean remove(final Object o, final Object obj) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            final Object value = this.valueAt(indexOfKey);
            // Removes only when the current value equals obj, and a null obj matches only a null
            // value.
            if (obj == value || (obj != null && obj.equals(value))) {
                this.removeAt(indexOfKey);
                return true;
            }
        }
        return false;
    }

    public final boolean replace(final Object o, final Object obj, final Object o2) {
        final int indexOfKey = this.indexOfKey(o);
        if (indexOfKey >= 0) {
            final Object value = this.valueAt(indexOfKey);
            // Uses the same match rule as remove(key, value) before swapping in o2.
            if (value == obj || (obj != null && obj.equals(value))) {
                final int n = (indexOfKey << 1) + 1;
                final Object[] array = this.array;
                final Object o3 = array[n];
                array[n] = o2;
                return true;
            }
        }
        return false;
    }
}
