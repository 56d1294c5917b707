/*
 * Purchase-registration error callback. It logs through BillingPurchaseManager's logger with its
 * site number, then posts a fresh PurchaseRegistrationErrorEvent on the default bus for any
 * subscriber.
 */
package unnamed;

/**
 * Error callback of a purchase registration with the game server: logs it with its call-site
 * number and posts PurchaseRegistrationErrorEvent.
 */
public final class ErrorHandler implements PurchaseListener2 {
    public final int site;

    public ErrorHandler(int site) {
        this.site = site;
    }

    @Override
    public void accept(Object error) {
        BillingPurchaseManager.LOG.logError("Purchase registration " + site + " failed", (Throwable) error);
        EventBus.getDefault().post(new PurchaseRegistrationErrorEvent());
    }
}
