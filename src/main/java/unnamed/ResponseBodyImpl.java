/*
 * Exposes a ResourceBundle entry as a response body. The constructor wraps files[1] of the bundle
 * in a ResourceFileSource and a BufferedByteSource, and getSource returns that same buffered
 * source on every call. The length and type are parsed only when requested, from the header
 * strings passed in.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Response body backed by the second file of a {@link ResourceBundle}.
 */
public final class ResponseBodyImpl extends ResponseBodyBase {

    public final ResourceBundle connection;
    public final String contentTypeString;
    public final String contentLengthString;

    public final BufferedByteSource bodySource;

    public ResponseBodyImpl(ResourceBundle connection, String contentTypeString, String contentLengthString) {
        this.connection = connection;
        this.contentTypeString = contentTypeString;
        this.contentLengthString = contentLengthString;

        // Index 1 must exist in connection.files; a bundle with fewer than two files throws during
        // construction.
        ResourceFile resourceFile = connection.files[1];

        ResourceFileSource source = new ResourceFileSource(resourceFile, connection);
        Logger logger = IoLogging.logger;
        this.bodySource = new BufferedByteSource(source);
    }

    @Override
    public final long getContentLength() {
        try {
            // Example: "1024" gives 1024, while null gives -1. A value such as "12a" makes
            // parseLong throw, and the catch also maps that to -1.
            return contentLengthString != null ? Long.parseLong(contentLengthString) : -1L;
        } catch (NumberFormatException e) {
            // A malformed length is reported as unknown.
            return -1L;
        }
    }

    @Override
    public final ContentType getContentType() {
        // Parsed on each call; an absent content type yields null instead of a default type.
        return contentTypeString != null ? ContentType.parse(contentTypeString) : null;
    }

    @Override
    public final ByteSource getSource() {
        return this.bodySource;
    }

}
