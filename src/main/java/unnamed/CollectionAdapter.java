/*
 * Gives InputValidatorBase's collection operations one shape over two backing stores. When kind is
 * 0, data is a ParcelCallbackSet holding key and value pairs; for any other kind it is an
 * ArrayBackedSet holding single items. Every method switches on kind and casts data, so a kind
 * that does not match the object's type fails with ClassCastException on first use. The map-only
 * operations getCache and replace throw UnsupportedOperationException for the set.
 */
package unnamed;

public final class CollectionAdapter extends InputValidatorBase {

    public final Object data;
    public final int kind;

    public CollectionAdapter(Object obj, int kind) {
        this.kind = kind;
        this.data = obj;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                set.clear();
                break;
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                arraySet.clear();
        }
    }

    @Override
    public final Object getItem(int index, int column) {
        switch (kind) {
            case 0:
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                // Pairs sit side by side in b, with the key at 2*index and the value at 2*index+1;
                // for index 3, column 0 reads slot 6 and column 1 reads slot 7.
                return set.b[(index << 1) + column];
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                // The set stores one item per slot, so column is ignored.
                return arraySet.b[index];
        }
    }

    @Override
    public final ParcelCallbackSet getCache() {
        switch (kind) {
            case 0:
                return (ParcelCallbackSet) data;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                return set.c;
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                return arraySet.c;
        }
    }

    @Override
    public final int indexOf(Object obj) {
        switch (kind) {
            case 0:
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                return set.e(obj);
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                return arraySet.indexOf(obj);
        }
    }

    @Override
    public final int lastIndexOf(Object obj) {
        switch (kind) {
            case 0:
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                return set.g(obj);
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                // For the set, lastIndexOf runs the same indexOf lookup and so returns the same
                // index.
                return arraySet.indexOf(obj);
        }
    }

    @Override
    public final void set(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                set.put(obj, obj2);
                break;
            }
            default: {
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                // The set only adds obj; obj2 is dropped.
                arraySet.add(obj);
            }
        }
    }

    @Override
    public final void removeAt(int index) {
        switch (kind) {
            case 0: {
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                set.i(index);
                break;
            }
            default:
                ArrayBackedSet arraySet = (ArrayBackedSet) data;
                arraySet.i(index);
        }
    }

    @Override
    public final Object replace(int index, Object obj) {
        switch (kind) {
            case 0: {
                ParcelCallbackSet set = (ParcelCallbackSet) data;
                Object[] objArr = set.b;
                // Only the value slot is overwritten; the key at 2*index stays, and the earlier
                // value is returned.
                Object obj3 = objArr[(index << 1) + 1];
                objArr[(index << 1) + 1] = obj;
                return obj3;
            }
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }
}
