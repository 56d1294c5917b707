package unnamed;

public final class NativeAdCopy {

    /**
     * Only checks the four texts; none of them is stored.
     */
    public NativeAdCopy(String title, String advertiser, String body, String callToActionText) {
        DiffCallback2.requireNonNull(title, "title");
        DiffCallback2.requireNonNull(advertiser, "advertiser");
        DiffCallback2.requireNonNull(body, "body");
        DiffCallback2.requireNonNull(callToActionText, "cta");
    }
}
