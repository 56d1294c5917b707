/*
 * Builds a blurred overlay panel that shows one player effect's icon, name, remaining time and
 * description. createView inflates the layout with the BlurView as layout parent without attaching
 * it. onViewShown then fills the views from the effect's info. It also makes a click anywhere on
 * the panel call start2 on the host controller.
 */
package com.dalrifen.location;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrifen.BlurTransition;
import com.dalrifen.R;
import com.dalrifen.TransitionController;
import com.dalrifen.widget.RelativeTimeView;

import eightbitlab.com.blurview.BlurView;

import unnamed.PlayerEffect;
import unnamed.EffectInfo;
import unnamed.ImageLoader;
import unnamed.ImageRequest;

class EffectDetailsPanel extends BlurTransition {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public final PlayerEffect effect;
    public final TransitionController host;

    public EffectDetailsPanel(TransitionController host, PlayerEffect effect) {
        super();
        this.host = host;
        this.effect = effect;
    }

    @Override
    public final View createView(LayoutInflater inflater, BlurView blurView) {
        return inflater.inflate(R.layout.location_effect_details, blurView, false);
    }

    @Override
    public final void onViewShown(View view) {
        // Kind 3 reaches LocationClickListener's default branch, which casts host to
        // TransitionController and calls start2.
        view.setOnClickListener(new LocationClickListener(host, 3));

        ImageView effectIcon = view.findViewById(R.id.effect_icon);
        TextView effectName = view.findViewById(R.id.effect_name);
        RelativeTimeView duration = view.findViewById(R.id.effect_duration);
        TextView effectDescription = view.findViewById(R.id.effect_description);

        EffectInfo info = effect.info;

        ImageRequest request = ImageLoader.getInstance().load(info.iconUrl);
        request.deferred = true;
        request.options.centerInside = true;
        request.into(effectIcon);
        effectName.setText(info.name);
        // A null expiry hides the countdown view entirely instead of showing a time.
        if (info.expiresAt == null) {
            duration.setVisibility(View.GONE);
        } else {
            // Remaining seconds, reduced by the time elapsed since the effect was received.
            long diff = info.expiresAt - effect.serverTime;
            long synced = effect.receivedAt;
            // A receivedAt of 0 or less skips the elapsed-time correction, so the server's full
            // remaining time is used.
            if (synced > 0L) {
                long sync = (System.currentTimeMillis() - synced) / 1000L;
                diff = diff - sync;
            }
            // Turns remaining seconds into an absolute wall-clock time in milliseconds. For
            // example, expiresAt 1300 and serverTime 1000 give 300 s. Received 20 s ago, that
            // leaves 280 s, and the reference becomes now + 280000 ms.
            diff = diff * 1000L + System.currentTimeMillis();
            duration.setReferenceTime(diff);
        }
        effectDescription.setText(info.description);
    }
}
