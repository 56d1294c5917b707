/*
 * Copies a SourceNode's parent, offset, start and end at construction; later changes to the node's
 * positions do not reach the snapshot.
 */
package unnamed;

/**
 * Snapshot of a source's parent and position values.
 */
public final class SourceSnapshot {
    public SourceNode source;
    public SourceNode parent;

    public int sourceOffset;
    public int sourceStart;
    public int sourceEnd;

    public SourceSnapshot(final SourceNode source) {
        this.source = source;
        this.parent = source.parent;
        this.sourceOffset = source.getOffset();
        this.sourceStart = source.start;
        this.sourceEnd = source.end;
    }
}
