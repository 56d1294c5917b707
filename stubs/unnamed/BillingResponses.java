package unnamed;

/** Stand-in for Play Billing's fixed results (Play Billing is not served): the ones the app reads. */
public final class BillingResponses {
    public static final BillingResponse ok = of(0, "");
    public static final BillingResponse serviceDisconnected = of(-1, "Service disconnected.");
    public static final BillingResponse itemNotOwned = of(8, "Item not owned.");

    private BillingResponses() {
    }

    private static BillingResponse of(int code, String message) {
        BillingResponse response = new BillingResponse();
        response.responseCode = code;
        response.debugMessage = message;
        return response;
    }
}
