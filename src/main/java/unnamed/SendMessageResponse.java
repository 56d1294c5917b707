package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to a sent chat message; no caller reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendMessageResponse {
}
