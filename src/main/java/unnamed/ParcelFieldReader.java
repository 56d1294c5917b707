/*
 * Reads and writes keyed fields in a Parcel, each laid out as an int total size, an int key and
 * then the value. writeKey opens a field with a zero size placeholder and fills in the previous
 * field's size when the next key begins. containsKey skips forward field by field and leaves the
 * parcel just after the wanted key, ready for its value. copy makes a nested reader with a longer
 * prefix.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldReader extends ParcelWriterBase {
    public final String prefix;
    public final Parcel parcel;
    public final SparseIntArray positions;
    public final int startPosition;
    public final int endPosition;
    public int position;
    /**
     * Key of the field being written, -1 before the first writeKey. The field's start offset is
     * kept in positions.
     */
    public int currentKey = -1;
    /**
     * Key of the field last read by containsKey, -1 before any read.
     */
    public int keyValue = -1;

    public ParcelFieldReader(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelCallbackSet(), new ParcelCallbackSet(), new ParcelCallbackSet());
    }

    public ParcelFieldReader(
        Parcel parcel,
        int startPosition,
        int endPosition,
        String prefix,
        ParcelCallbackSet startCallbacks,
        ParcelCallbackSet endCallbacks,
        ParcelCallbackSet keyCallbacks) {
        super(startCallbacks, endCallbacks, keyCallbacks);
        this.positions = new SparseIntArray();
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    /**
     * The copy starts at the parcel's current position. It ends at this reader's position, or at
     * this reader's end when no field has been read yet. Its prefix gains two spaces.
     */
    @Override
    public final ParcelFieldReader copy() {
        return new ParcelFieldReader(
            this.parcel,
            this.parcel.dataPosition(),
            this.position == this.startPosition ? this.endPosition : this.position,
            MathUtils.prefixWith(new StringBuilder(), this.prefix, "  "),
            this.startCallbacks,
            this.endCallbacks,
            this.keyCallbacks);
    }

    @Override
    public final boolean containsKey(int key) {
        do {
            if (this.position >= this.endPosition) {
                return this.keyValue == key;
            }

            if (this.keyValue == key) {
                return true;
            }

            // keys are visited in the order of their decimal string form
            if (String.valueOf(this.keyValue).compareTo(String.valueOf(key)) > 0) {
                return false;
            }

            // The size counts from the field's start and includes the size and key ints, so adding
            // it to keyPosition reaches the next field.
            int keyPosition = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(keyPosition);
            int size = parcel.readInt();
            this.keyValue = parcel.readInt();
            this.position = keyPosition + size;
        } while (true);
    }

    @Override
    public final void writeKey(int key) {
        Parcel parcel = this.parcel;
        // Example: a field started at offset 100 whose value ends at 120 gets 20 written back at
        // 100, and writing then resumes at 120.
        if (this.currentKey >= 0) {
            // patch the size of the previous field now that its end is known
            int start = this.positions.get(this.currentKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
        this.currentKey = key;
        this.positions.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
