/*
 * Handles the result splash's close button by asking the overlay's BattleFragment to finish the
 * battle, passing the button view stored at construction.
 */
package com.dalrifen.battle;

import android.view.View;

public final class SplashCloseListener
implements View.OnClickListener
{
    public final BattleResultItem owner;
    public final View view;

    public SplashCloseListener(BattleResultItem owner, View view)
    {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(View clicked)
    {
        owner.fragment.finishBattle(view);
    }
}
