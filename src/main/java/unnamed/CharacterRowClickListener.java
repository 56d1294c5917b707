/*
 * One listener class serves two controls of a character row; the kind fixed at construction routes
 * a click to the adapter's select or remove listener.
 */
package unnamed;

import android.view.View;

import com.dalrifen.account.CharacterAdapter;

/** A character row's clicks; kind 0: the row selects the character, 1: its delete button asks to remove it. */
public final class CharacterRowClickListener implements View.OnClickListener {
    public final CharacterAdapter adapter;
    public final CharacterInfo character;
    public final int kind;

    public CharacterRowClickListener(CharacterAdapter adapter, CharacterInfo character, int kind) {
        this.adapter = adapter;
        this.character = character;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 is treated as removal, not only 1.
        if (kind == 0) {
            // The listeners are read from the adapter at click time, not captured when the row was
            // bound.
            adapter.selectListener.onCharacterSelected(character);
        } else {
            adapter.removeListener.onCharacterRemoveRequested(character);
        }
    }
}
