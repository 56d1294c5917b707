/*
 * Groups a header, a name, an offset and an array of resource files under one Closeable. close()
 * passes each file, in array order, to IoUtils.closeQuietly and leaves the other fields untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceSnapshot implements Closeable {
    public final ResourceHeader owner;
    public final String name;
    public final long offset;
    public final ResourceFile[] files;

    public ResourceSnapshot(final ResourceHeader owner, final String name, final long offset, final ResourceFile[] files) {
        this.owner = owner;
        this.name = name;
        this.offset = offset;
        this.files = files;
    }

    @Override
    public final void close() {
        final ResourceFile[] files = this.files;
        for (int length = files.length, i = 0; i < length; ++i) {
            IoUtils.closeQuietly(files[i]);
        }
    }
}
