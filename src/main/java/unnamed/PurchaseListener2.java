/*
 * A single-method callback for one value, either a result or an error, passed as Object.
 */
package unnamed;

/**
 * Receives one value: a result, or the error of a failed call.
 */
public interface PurchaseListener2 {
    void accept(Object value);
}
