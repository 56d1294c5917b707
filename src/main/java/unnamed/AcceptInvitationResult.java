package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The answer to accepting a received friend invitation; no caller reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AcceptInvitationResult {
}
