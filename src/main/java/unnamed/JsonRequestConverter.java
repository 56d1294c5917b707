/*
 * Body converter that serializes any argument to bytes with the given Jackson writer and wraps
 * them as an OkHttp RequestBody labelled application/json in UTF-8; serialization errors surface
 * as IOException.
 */
package unnamed;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Writes a request argument as a JSON body.
 */
public final class JsonRequestConverter implements BodyConverter {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final ObjectWriter writer;

    public JsonRequestConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public Object convert(Object value) throws IOException {
        return RequestBody.create(writer.writeValueAsBytes(value), MEDIA_TYPE);
    }
}
