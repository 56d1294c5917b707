package unnamed;

/**
 * A purchase registration result: the product id and the server's answer.
 */
public class KeyedValue {
    public final String productId;
    public final SuccessResponse result;

    public KeyedValue(String productId, SuccessResponse result) {
        this.productId = productId;
        this.result = result;
    }
}
