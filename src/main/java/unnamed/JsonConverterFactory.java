package unnamed;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * JSON bodies through Jackson.
 */
public final class JsonConverterFactory implements ConverterFactory {
    public final ObjectMapper mapper;

    public JsonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public boolean handles(Type type) {
        return true;
    }

    @Override
    public byte[] toBody(Object value) throws IOException {
        return mapper.writeValueAsBytes(value);
    }

    @Override
    public Object fromBody(byte[] body, Type type) throws IOException {
        return mapper.readValue(body, mapper.getTypeFactory().constructType(type));
    }
}
