package unnamed;

/** Stand-in for Play Billing's diagnostics events (Play Billing is not served). */
public final class BillingEvents {
    private BillingEvents() {
    }

    /** A failed operation, with the reason code and the result it ended with. */
    public static String failure(int reason, int operation, BillingResponse result) {
        return "Billing operation " + operation + " failed, reason " + reason + ": " + result;
    }
}
