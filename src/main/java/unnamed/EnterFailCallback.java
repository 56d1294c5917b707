package unnamed;

import android.view.View;

import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;

/**
 * Failure of entering the Premysl hut (ActionClickListener kind 21, call site 5): the request is
 * logged, and the enter button, whose click listener was taken away for the request, gets it back.
 */
public final class EnterFailCallback implements PurchaseListener2 {
    /**
     * Named logger that the failure is written to.
     */
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.PREMYSL");

    public final int site;
    public final PremyslHutWarriorEntranceFragment fragment;
    public final View button;

    public EnterFailCallback(int site, PremyslHutWarriorEntranceFragment fragment, View button) {
        this.site = site;
        this.fragment = fragment;
        this.button = button;
    }

    /**
     * Error half of the hut-entry request. It logs the failure with its numeric site, then puts a
     * new ActionClickListener of kind 21 back on the button so the player can tap again.
     */
    @Override
    public void accept(Object error) {
        // The error must be a Throwable, or the cast fails.
        LOG.logError("Request " + site + " failed", (Throwable) error);
        button.setOnClickListener(new ActionClickListener(21, fragment, button));
    }
}
