/*
 * Runnable whose kind selects one of three UI jobs. Kind 0 opens details for a tapped backpack
 * item. Kind 1 loads the avatar, level and stats for CharacterEquipmentFragment. Any other kind
 * widens the touch areas of the stat buttons. target and payload are cast according to kind, so
 * the creator must pass the matching types or the cast throws ClassCastException.
 */
package com.dalrifen.inventory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.character.PlayerInfo;

import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageRequest;
import unnamed.ItemData;
import unnamed.ShowDetailsListener;

public final class InventoryTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public InventoryTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // 0: open item details, 1: load avatar and stats, otherwise: widen the stat buttons' touch areas
        switch (this.kind) {
            case 0:
                BackpackItemListener listener = (BackpackItemListener)this.target;
                ItemData item = (ItemData)this.payload;
                FragmentActivity activity = listener.fragment.getActivity();
                // The task runs later than the tap, so the fragment may have left its activity by
                // then. The activity is assumed to implement ShowDetailsListener; own items need no hash.
                if (activity != null) {
                    ((ShowDetailsListener)activity).showItemDetailsDelayed(item.id, null);
                }


                break;
            case 1:
                CharacterEquipmentFragment fragment = (CharacterEquipmentFragment)this.target;
                View view = (View)this.payload;
                // The image is resized to avatar_width by avatar_height pixels and center-cropped,
                // so it fills that box without distortion.
                int avatarHeight = view.getResources().getDimensionPixelSize(R.dimen.avatar_height);
                int avatarWidth = view.getResources().getDimensionPixelSize(R.dimen.avatar_width);
                PlayerInfo info = fragment.characterProvider.getInfo();
                ImageRequest imageRequest = ImageLoader.get().load(info.avatar);
                ImageOptions imageOptions = imageRequest.options;
                imageOptions.resize(avatarWidth, avatarHeight);
                imageOptions.centerCrop = true;
                // The same request is loaded into two ImageViews: the avatar in equipmentView, and
                // the one inside the shimmer container of the passed view.
                imageRequest.into((ImageView)fragment.equipmentView.findViewById(R.id.avatar));
                imageRequest.into((ImageView)view.findViewById(R.id.shimmer_view_container).findViewById(R.id.avatar));
                // Level, experience and stats are all taken from the same PlayerInfo snapshot that
                // supplied the avatar.
                fragment.showLevelAndExp(view.getContext(), info);
                fragment.loadStats(info);


                break;
            default:
                fragment = (CharacterEquipmentFragment)this.target;
                ViewGroup statsPanel = (ViewGroup)this.payload;
                // Each of the twelve stat buttons, a decrease and an increase for each of six
                // stats, is paired by id with its matching _touch view and passed to
                // expandHitArea.
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_str), statsPanel.findViewById(R.id.dec_str_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_str), statsPanel.findViewById(R.id.inc_str_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_agi), statsPanel.findViewById(R.id.dec_agi_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_agi), statsPanel.findViewById(R.id.inc_agi_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_dex), statsPanel.findViewById(R.id.dec_dex_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_dex), statsPanel.findViewById(R.id.inc_dex_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_vit), statsPanel.findViewById(R.id.dec_vit_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_vit), statsPanel.findViewById(R.id.inc_vit_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_wis), statsPanel.findViewById(R.id.dec_wis_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_wis), statsPanel.findViewById(R.id.inc_wis_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.dec_luk), statsPanel.findViewById(R.id.dec_luk_touch));
                CharacterEquipmentFragment.expandHitArea(statsPanel.findViewById(R.id.inc_luk), statsPanel.findViewById(R.id.inc_luk_touch));
        }

    }
}
