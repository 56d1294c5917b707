/*
 * Exposes a JavaScript interface method that returns the holder's token on its first call and an
 * empty string on every later call.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public final class MessagingTokenBridge {
    public final TokenHolder tokenSource;
    /**
     * Set on the first call and never reset here, so each instance hands out the token only once.
     */
    public boolean tokenRequested = false;

    public MessagingTokenBridge(final TokenHolder tokenHolder) {
        this.tokenSource = tokenHolder;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public final String getTokenForMessaging() {
        if (tokenRequested) {
            return "";
        } else {
            tokenRequested = true;
            return tokenSource.token;
        }
    }
}
