package unnamed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The server's reply to a registered one-off purchase (api/billing/buy); no file reads a field of
 * it, so it keeps none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PurchaseResponse implements Serializable {
}
