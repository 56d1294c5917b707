/*
 * Relays DataSetObserver notifications to the object in chooser.a, with the branch picked by
 * caseId. Case 0 forwards both change and invalidation through notifyDataSetChanged and
 * notifyDataSetInvalidated. Any other caseId runs only the base behaviour on invalidation.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.appcompat.widget.ActivityChooserView;

public final class ChooserDataObserver extends DataSetObserver {

    public final int caseId;
    public final ActivityChooserView chooser;

    public ChooserDataObserver(ActivityChooserView chooser, int caseId) {
        this.caseId = caseId;
        this.chooser = chooser;
    }

    @Override
    public final void onChanged() {
        switch (caseId) {
            case 0: {
                // The base observer runs first, and only then is chooser.a notified.
                super.onChanged();
                chooser.a.notifyDataSetChanged();
                break;
            }
            default: {
                super.onChanged();
                chooser.a.getClass();
                throw null;
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (caseId) {
            case 0: {
                super.onInvalidated();
                chooser.a.notifyDataSetInvalidated();
                break;
            }
            default: {
                // Outside case 0, invalidation stops at the base observer and is not passed on to
                // chooser.a.
                super.onInvalidated();
                break;
            }
        }
    }
}
