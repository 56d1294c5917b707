/*
 * Handles item selection in one of two ways chosen by mode. In mode 0 the target is a
 * ListPopupWindow, and a valid position clears listSelectionHidden on its field c. In any other
 * mode the target is a SearchView: the listener reads text from its field p and a cursor from
 * field P, then calls s with the row's value from P.c, or with the current text.
 */
package unnamed;

import android.database.Cursor;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    /**
     * 0 selects the ListPopupWindow branch and every other value selects the SearchView branch, so
     * the target must match its mode or the cast throws ClassCastException.
     */
    public final int mode;
    public final Object target;

    public SelectionListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.mode) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION; that selection leaves the popup state
                // unchanged.
                if (i != -1) {
                    PopupState popupState = ((ListPopupWindow) this.target).c;
                    if (popupState != null) {
                        popupState.listSelectionHidden = false;
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                // The text is read before the cursor checks, so both fallbacks pass the same
                // Editable.
                Editable text = searchView.p.getText();
                Cursor cursor = searchView.P.c;
                // A null cursor returns without calling s at all.
                if (cursor != null) {
                    // If the cursor cannot move to position i, s receives the current text
                    // instead.
                    if (cursor.moveToPosition(i)) {
                        CharSequence query = searchView.P.c(cursor);
                        // A null result from P.c also falls back to the current text.
                        if (query != null) {
                            searchView.s(query);
                            return;
                        } else {
                            searchView.s(text);
                            return;
                        }
                    } else {
                        searchView.s(text);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Nothing to do when the selection clears.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
