/*
 * A result of the price check, where offerwallEnabled is always set equal to success by the only
 * constructor.
 */
package unnamed;

/**
 * Whether the store answered the gold shop's product query; the gold list offers the offerwall
 * only when it did.
 */
public class PriceCheckResult {
    public final boolean success;
    public final boolean offerwallEnabled;

    public PriceCheckResult(boolean success) {
        this.success = success;
        this.offerwallEnabled = success;
    }
}
