package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to cancelling a sent friend invitation; no caller reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CancelInvitationResult {
}
