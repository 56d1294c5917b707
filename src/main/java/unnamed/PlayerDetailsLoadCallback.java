/*
 * Handles pull-to-refresh and the outcome of loading a player's details for the fragment.
 * onRefresh just starts another load; accept receives PlayerDetails when type is 1 and a Throwable
 * for any other type. On success the details are stored, the spinner stops, the placeholder
 * shimmer fades into the info and stats views on first load, and avatar, location, equipment slot
 * icons and a stats block are filled in. On failure the error is logged, the spinner stops and the
 * host activity shows a connection error.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.R;
import com.dalrifen.inventory.details.FragmentTask;
import com.dalrifen.inventory.details.PlayerDetails;
import com.dalrifen.inventory.details.PlayerDetailsFragment;

public final class PlayerDetailsLoadCallback implements PurchaseListener2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the accept branch only; onRefresh behaves the same for every type.
     */
    public final int type;
    public final PlayerDetailsFragment fragment;

    public PlayerDetailsLoadCallback(PlayerDetailsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        Logger2 logger2 = PlayerDetailsFragment.LOG;
        fragment.loadDetails();
    }

    @Override
    public final void accept(Object detailsOrError) {
        switch (type) {
            case 1: {
                PlayerDetails details = (PlayerDetails) detailsOrError;
                Logger2 logger2 = PlayerDetailsFragment.LOG;
                PlayerDetailsFragment fragment = this.fragment;
                fragment.getClass();
                logger2.logTagged(details.id, "Received Player #{} details");
                // Stored before the view check, so details that arrive while no view exists are
                // still kept on the fragment.
                fragment.details = details;
                // getView() is null before the view is created or after it is destroyed; then
                // nothing visual is touched.
                if (fragment.getView() != null) {
                    fragment.refreshLayout.setRefreshing(false);
                    View view2 = fragment.shimmerLayout;
                    // The fade runs only while the shimmer is still fully opaque, which holds on
                    // the first load; later refreshes skip it and only rebind content.
                    if (view2 != null && Float.compare(view2.getAlpha(), 1.0F) == 0) {
                        fragment.shimmerLayout
                                .animate()
                                .alpha(0.0F)
                                .setDuration(500L)
                                .withEndAction(new FragmentTask(fragment, 1))
                                .start();
                        // Each view is made transparent and set VISIBLE (0) before fading in,
                        // giving a stagger: shimmer out from 0 to 500 ms, info in from 250 to 750
                        // ms, stats in from 350 to 850 ms.
                        fragment.infoView.setAlpha(0.0F);
                        fragment.infoView.setVisibility(0);
                        fragment.infoView
                                .animate()
                                .alpha(1.0F)
                                .setStartDelay(250L)
                                .setDuration(500L)
                                .start();
                        fragment.statsView.setAlpha(0.0F);
                        fragment.statsView.setVisibility(0);
                        fragment.statsView
                                .animate()
                                .alpha(1.0F)
                                .setStartDelay(350L)
                                .setDuration(500L)
                                .start();
                    }
                    Context context = fragment.requireContext();

                    // One shared loader instance serves the avatar and every slot icon below.
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    ImageRequest request = imageLoader.load(details.avatar);

                    request.into(
                            (ImageView) fragment.infoView.findViewById(
                                    R.id.avatar
                            )
                    );

                    fragment.locationView.setText(details.locationName);

                    // Every slot is rebound on each load, and each path sets the image alpha
                    // explicitly so a dim level from an earlier load does not carry over.
                    for (EquipSlot slot : EquipSlot.values()) {

                        // The view id comes from slot.labelRes.
                        ImageView slotIcon = (ImageView) fragment.infoView.findViewById(
                                slot.labelRes
                        );

                        EquippedSlotsData data = fragment.findEquippedItem(slot);

                        // An empty slot shows its default icon from iconRes at full opacity.
                        if (data == null) {
                            slotIcon.setImageAlpha(255);
                            slotIcon.setImageResource(slot.iconRes);
                        } else {
                            ImageRequest req = imageLoader.load(
                                    data.icon
                            );
                            // noFade is set before into() is called, so it applies to this load.
                            req.noFade = true;
                            req.into(slotIcon);
                            // An item spanning several slots is fully opaque only in the first
                            // slot of its equippedSlots list and at alpha 100 of 255 in the rest,
                            // e.g. slots [A, B] give A 255 and B 100.
                            if (data.equippedSlots.get(0) == slot) {
                                slotIcon.setImageAlpha(255);
                            } else {
                                slotIcon.setImageAlpha(100);
                            }
                        }

                    }

                    // The job title is resolved once and inserted into the job line.
                    String job = context.getString(
                            fragment.details.job.titleRes
                    );

                    // Builds eight lines: level, job, then STR, AGI, DEX, VIT, WIS and LUK as
                    // label, colon and formatStats of base and bonus; the last line has no
                    // trailing newline.
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    builder.append(
                            context.getString(
                                    R.string.character_level,
                                    fragment.details.level
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_job,
                                    job
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_str
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseStr,
                                    fragment.details.bonusStr
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_agi
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseAgi,
                                    fragment.details.bonusAgi
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_dex
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseDex,
                                    fragment.details.bonusDex
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_vit
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseVit,
                                    fragment.details.bonusVit
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_wis
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseWis,
                                    fragment.details.bonusWis
                            )
                    ).append("\n");

                    builder.append(
                            context.getString(
                                    R.string.character_stat_luk
                            )
                    ).append(": ").append(
                            PlayerDetailsFragment.formatStats(
                                    fragment.details.baseLuk,
                                    fragment.details.bonusLuk
                            )
                    );

                    fragment.statsView.setText(builder);
                }
                break;
            }
            // Any type other than 1 treats the value as the load error.
            default: {
                Throwable error = (Throwable) detailsOrError;
                PlayerDetailsFragment.LOG.logException("Could not load player details", error);
                PlayerDetailsFragment fragment = this.fragment;
                if (fragment.getView() != null) {
                    fragment.refreshLayout.setRefreshing(false);
                    // The host activity must implement ConnectionErrorListener, or the cast throws
                    // ClassCastException.
                    FragmentActivity activity = fragment.requireActivity();
                    if (activity != null) {
                        ((ConnectionErrorListener) activity).showConnectionError();
                    }
                }
            }
        }
    }
}
