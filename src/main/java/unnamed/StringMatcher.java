/*
 * Checks a candidate string for being allowed and for being blocked.
 */
package unnamed;

public interface StringMatcher {

    boolean isAllowed(String candidate);

    boolean isBlocked(String candidate);

}
