/*
 * Callback interface with one method that receives a string.
 */
package unnamed;

public interface StringListener {
    void onStringReceived(final String buffer);
}
