/*
 * Shows a blurred dialog describing one battle effect. It inflates the effect-details layout and
 * fills the icon, name and description from the EffectInfo. Tapping the details area closes the
 * dialog through the owning TransitionController.
 */
package com.dalrifen.battle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eightbitlab.com.blurview.BlurView;

import unnamed.EffectInfo;
import unnamed.ImageLoader;
import unnamed.ImageRequest;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;

class EffectDetailsItem extends BlurTransition
{
    public static final int TYPE = 0;

    /**
     * Controller that the close listener calls back into when the details area is tapped.
     */
    public final TransitionController owner;
    public final EffectInfo effect;

    public EffectDetailsItem(
        final TransitionController ctr,
        final EffectInfo effect)
    {
        super();
        this.owner = ctr;
        this.effect = effect;
    }

    @Override
    public final View createView(final LayoutInflater inflater, final BlurView blurView)
    {
        return inflater.inflate(ResourceIds.LayoutIds.battle_effect_details, blurView, false);
    }

    @Override
    public final void onViewShown(final View view)
    {
        view.findViewById(ResourceIds.ViewIds.effect_details)
            .setOnClickListener(new SelectionClickListener(owner, 1));
        ImageLoader loader = ImageLoader.get();
        EffectInfo localEffect = effect;
        // The icon is fetched by URL through ImageLoader. Fading is turned off and centre-inside
        // scaling is set on the request before into() starts the load.
        ImageRequest req = loader.load(localEffect.iconUrl);
        req.noFade = true;
        req.options.centerInside = true;
        req.into((ImageView)view.findViewById(ResourceIds.ViewIds.effect_icon));
        ((TextView)view.findViewById(ResourceIds.ViewIds.effect_name))
            .setText(localEffect.name);
        ((TextView)view.findViewById(ResourceIds.ViewIds.effect_description))
            .setText(localEffect.description);
    }
}
