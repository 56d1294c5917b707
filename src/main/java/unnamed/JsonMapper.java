package unnamed;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The Jackson mapper of the service calls. The models hold only the keys the client reads, so
 * other keys of an answer are skipped.
 */
public final class JsonMapper extends ObjectMapper {
    public JsonMapper() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
