/*
 * Click handler for one fighter row of a battle screen; it holds the row's nick view and hp bar
 * but passes only the character to the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.dalrifen.battle.BaseBattleFragment;
import com.dalrifen.widget.NumberProgressBar;

/** A tap on a fighter's row of the battle screen; the row's nick and hp bar come along. */
public class CharacterClickListener implements View.OnClickListener {
    public final BaseBattleFragment fragment;
    public final BattleCharacter character;
    public final TextView nick;
    public final NumberProgressBar hpBar;

    public CharacterClickListener(BaseBattleFragment fragment, BattleCharacter character, TextView nick, NumberProgressBar hpBar) {
        this.fragment = fragment;
        this.character = character;
        this.nick = nick;
        this.hpBar = hpBar;
    }

    @Override
    public void onClick(View v) {
        // The fragment's onCharacterTapped decides what the tap does; the nick and hp bar fields
        // play no part in it.
        fragment.onCharacterTapped(character);
    }
}
