package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The server's reply to a registered one-off purchase (api/billing/buy): whether it took the
 * purchase (RegistrationCallback consumes it then and posts it to the gold shop).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseResponse extends SuccessResponse implements Serializable {
}
