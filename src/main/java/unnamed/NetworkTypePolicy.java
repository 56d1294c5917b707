/*
 * Six network-type policies. The static block pairs codes 0 to 4 with the first five constants in
 * declaration order and -1 with UNRECOGNIZED, so only UNRECOGNIZED's code differs from its
 * ordinal.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkTypePolicy {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    static {
        SparseArray<NetworkTypePolicy> sparseArray = new SparseArray<>();
        sparseArray.put(0, DEFAULT);
        sparseArray.put(1, UNMETERED_ONLY);
        sparseArray.put(2, UNMETERED_OR_DAILY);
        sparseArray.put(3, FAST_IF_RADIO_AWAKE);
        sparseArray.put(4, NEVER);
        sparseArray.put(-1, UNRECOGNIZED);
    }

    NetworkTypePolicy() {
    }
}
