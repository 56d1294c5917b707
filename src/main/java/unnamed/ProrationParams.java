/*
 * Append-only chunked list: elements fill an array chunk, and a full chunk links to a new one
 * through its extra last slot. push needs the int constructor, which creates the first chunk.
 */
package unnamed;

public final class ProrationParams
{
    public int chunkSize;
    public Object head;
    public Object tail;
    public int size;

    public ProrationParams (Object o)
    {
        this.chunkSize = 0;
        this.size = 0;
    }

    public ProrationParams (int b)
    {
        this.chunkSize = 4;
        final Object chunk = new Object[5];
        this.tail = chunk;
        this.head = chunk;
    }

    public final void push(final Object element) {
        int chunkSize = this.chunkSize;
        int size = this.size;
        // Example: with chunkSize 4, the fifth push puts a new 5-slot array in slot 4 and writes
        // the element at its index 0.
        if (size == chunkSize) {
            // a full chunk links to the next one through its last slot
            final Object[] nextChunk = new Object[chunkSize + 1];
            ((Object[])tail)[chunkSize] = nextChunk;
            this.tail = nextChunk;
            size = 0;
        }
        ((Object[])this.tail)[size] = element;
        this.size = size + 1;
    }
}
