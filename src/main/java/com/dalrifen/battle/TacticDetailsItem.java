/*
 * Blurred dialog for one tactic: it inflates the tactic-details layout and fills the icon, name
 * and details from resource ids given at construction. A tap on the info frame closes it through
 * the TransitionController.
 */
package com.dalrifen.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

class TacticDetailsItem extends BlurTransition
{
    public static final int TYPE = 0;

    public final TransitionController owner;
    public final int iconRes;
    /**
     * nameRes and detailsRes go to TextView.setText(int), so they must be string resource ids;
     * iconRes goes to setImageResource as a drawable id.
     */
    public final int nameRes;
    public final int detailsRes;

    public TacticDetailsItem(
        final TransitionController ctr,
        final int iconRes,
        final int nameRes,
        final int detailsRes)
    {
        super();
        this.owner = ctr;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.detailsRes = detailsRes;
    }

    @Override
    public final View createView(final LayoutInflater inflater, final BlurView blurView)
    {
        return inflater.inflate(ResourceIds.LayoutIds.battle_tactic_details, blurView, false);
    }

    @Override
    public final void onViewShown(final View view)
    {
        view.findViewById(ResourceIds.ViewIds.tactic_info_frame)
            .setOnClickListener(new SelectionClickListener(owner, 0));
        ((ImageView)view.findViewById(ResourceIds.ViewIds.tactic_info_icon))
            .setImageResource(iconRes);
        ((TextView)view.findViewById(ResourceIds.ViewIds.tactic_info_name))
            .setText(nameRes);
        ((TextView)view.findViewById(ResourceIds.ViewIds.tactic_info_details))
            .setText(detailsRes);
    }
}
