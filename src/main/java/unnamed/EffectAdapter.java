/*
 * Shows PlayerEffect items as icon views in a RecyclerView, with ListAdapter and
 * EffectDiffCallback deciding which rows change. Each bound row forwards taps to the
 * OnEffectClickListener. It also starts a load of the effect's icon URL through the shared
 * ImageLoader with a rounded-corner transformation, and recycling a row cancels that load.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.location.R;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import java.util.ArrayList;

public class EffectAdapter extends ListAdapter<PlayerEffect, EffectAdapter.EffectViewHolder> {
    public static final DiffUtil.ItemCallback<PlayerEffect> diffCallback = new EffectDiffCallback();
    public final ImageLoader imageLoader = ImageLoader.get();
    public final OnEffectClickListener clickListener;

    public EffectAdapter(OnEffectClickListener clickListener) {
        super(diffCallback);
        this.clickListener = clickListener;
    }

    @Override
    public final EffectAdapter.EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_effect_indicator, parent, false);
        return new EffectViewHolder(view);
    }

    /**
     * Cancelling the pending request and clearing the drawable keeps a late image from landing in
     * a view that is now bound to a different effect.
     */
    @Override
    public final void onViewRecycled(EffectViewHolder holder) {
        ImageView icon = holder.icon;
        this.imageLoader.cancelRequest(icon);
        holder.icon.setImageDrawable(null);
    }

    @Override
    public final void onBindViewHolder(EffectViewHolder holder, int position) {
        PlayerEffect effect = getItem(position);
        // The lambda captures the item fetched for this position, so a click reports that effect
        // even if the list shifts without a rebind.
        holder.itemView.setOnClickListener(v -> clickListener.onEffectClicked(effect));

        ImageRequest request = this.imageLoader.load(effect.info.iconUrl);
        request.noFade = true;
        // The corner radius is the dimension resource minus one pixel, with zero margin. For
        // example, a 12px dimension gives an 11px radius.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(holder.icon.getResources()
                .getDimensionPixelSize(R.dimen.location_effect_corner_radius) - 1, 0);
        ImageOptions options = request.options;
        // Checked before the transformation is added, so a keyless transformation fails at once
        // instead of entering the request options.
        if (transformation.key() == null) {
            throw new IllegalArgumentException("Transformation key must not be null.");
        }
        // The list is created lazily with room for two entries, and each bind adds one
        // transformation to it.
        if (options.transformations == null) {
            options.transformations = new ArrayList<>(2);
        }
        options.transformations.add(transformation);
        request.into(holder.icon);
    }

    public interface OnEffectClickListener {
        void onEffectClicked(PlayerEffect effect);
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public EffectViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.effect_icon);
        }
    }
}
