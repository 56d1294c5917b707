/*
 * Implementers receive the view and its group on attach, then receive visibility changes as View
 * visibility constants.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** A view that an overlay is put over: told when it is attached, shown or hidden with it. */
public interface ViewOverlayTarget {
    void onAttachView(View view, ViewGroup viewGroup);

    void setVisibility(int visibility);
}
