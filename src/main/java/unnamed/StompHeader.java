/*
 * Holds one key and value pair; StompMessage.compile writes it as key:value with no escaping.
 */
package unnamed;

/**
 * One header line of a STOMP frame.
 */
public final class StompHeader {
    public final String key;
    public final String value;

    public StompHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
