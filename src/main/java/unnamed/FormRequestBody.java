/*
 * Builds a form body from name and value strings that are already encoded, using one routine both
 * to write the bytes and to measure them.
 */
package unnamed;

import java.util.List;

/**
 * An {@code application/x-www-form-urlencoded} HTTP request body.
 */
public final class FormRequestBody extends HttpRequestBody {

    public static final ContentType FORM_CONTENT_TYPE = ContentType.parse("application/x-www-form-urlencoded");
    public final List encodedNames;
    public final List encodedValues;


    public FormRequestBody(List encodedNames, List encodedValues) {
        this.encodedNames = IoUtils.immutableList(encodedNames);
        this.encodedValues = IoUtils.immutableList(encodedValues);
    }


    @Override
    public final ContentType contentType() {
        return FORM_CONTENT_TYPE;
    }


    @Override
    public final long contentLength() {
        // Counting runs the full encoding into a scratch buffer, so the reported length comes from
        // the same steps writeTo performs.
        return this.writeOrCountBytes(null, true);
    }

    @Override
    public final void writeTo(ByteSink sink) {
        this.writeOrCountBytes(sink, false);
    }

    // Writes "name=value" pairs joined by '&'; when only counting, writes into a scratch buffer and returns its size.
    public final long writeOrCountBytes(ByteSink sink, boolean countBytes) {
        long byteCount;
        int size;
        SinkBuffer buffer;
        if (countBytes) {
            buffer = new SinkBuffer();
        } else {
            // When writing, bytes go straight into the sink's buffer and the method returns 0,
            // since only the counting path reports a size.
            buffer = sink.buffer();
        }

        byteCount = 0L;
        size = this.encodedNames.size();

        // The loop is bounded by the name count and reads the value at the same index, so
        // encodedValues must hold at least as many entries as encodedNames.
        for (int i = 0; i < size; ++i) {
            final String encodedName;
            final String encodedValue;
            if (i > 0) {
                // Example: names a, b with values 1, 22 produce a=1&b=22, with the separator
                // written only before the second and later pairs, and counting returns 8.
                buffer.writeByte(38);
            }

            encodedName = (String) this.encodedNames.get(i);
            buffer.getClass();
            buffer.writeUtf8(0, encodedName.length(), encodedName);
            buffer.writeByte(61);
            encodedValue = (String) this.encodedValues.get(i);
            buffer.writeUtf8(0, encodedValue.length(), encodedValue);
        }

        if (countBytes) {
            // size is the number of bytes after UTF-8 encoding, not characters, and the scratch
            // buffer is cleared afterwards.
            byteCount = buffer.size;
            buffer.clear();
        }

        return byteCount;
    }
}
