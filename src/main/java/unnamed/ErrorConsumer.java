/*
 * Error callback that only logs. The throwable goes to the "POCKET.REQUEST" logger, tagged with
 * the site number given at construction, and the screen is left unchanged.
 */
package unnamed;

/**
 * Error callback of a request whose failure the screen does not show: it logs the error, with the
 * number of the call site that made the request.
 */
public final class ErrorConsumer implements PurchaseListener2 {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.REQUEST");

    public final int site;

    public ErrorConsumer(int site) {
        this.site = site;
    }

    @Override
    public void accept(Object error) {
        LOG.logError("Request " + site + " failed", (Throwable) error);
    }
}
