/*
 * Blur-transition scene that shows one stat's illustration and description. Both come as resource
 * ids from the StatInfoClickListener it was built with. createView inflates the layout using the
 * BlurView only for layout parameters, without attaching it, and onViewShown fills it in.
 */
package com.dalrifen.inventory;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

class StatDescriptionHolder extends BlurTransition {

    public static final int VIEW_TYPE = 0;

    public final CharacterEquipmentFragment.StatInfoClickListener statInfo;
    public final TransitionController host;

    public StatDescriptionHolder(CharacterEquipmentFragment.StatInfoClickListener info, TransitionController sheet) {
        this.statInfo = info;
        this.host = sheet;
    }

    @Override
    public final void onViewShown(View view) {
        // A tap anywhere on the scene goes to an ActionClickListener built with the host and code
        // 7.
        view.setOnClickListener(new ActionClickListener(host, 7));

        ((ImageView) view.findViewById(R.id.stat_illustration))
                .setImageResource(statInfo.illustrationRes);

        ((TextView) view.findViewById(R.id.stat_description_text))
                .setText(statInfo.descriptionRes);

    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView dimmingView) {
        // Passing false keeps the inflated view detached, and the caller is responsible for adding
        // it.
        return inflater.inflate(R.layout.stat_description_layout, dimmingView, false);
    }
}
