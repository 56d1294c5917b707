/*
 * The constructor only checks the four texts for null, throwing NullPointerException labelled with
 * the first missing field; it stores nothing.
 */
package unnamed;

import java.util.Objects;

public final class NativeAdCopy {

    public NativeAdCopy(String title, String advertiser, String body, String callToActionText) {
        Objects.requireNonNull(title, "title");
        Objects.requireNonNull(advertiser, "advertiser");
        Objects.requireNonNull(body, "body");
        Objects.requireNonNull(callToActionText, "cta");
    }
}
