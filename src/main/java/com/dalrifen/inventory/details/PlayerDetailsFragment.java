/*
 * Fragment showing one player's details and equipment. A PlayerSummary in the arguments under
 * "info" supplies the player id and the toolbar title. On every resume, loadDetails fetches
 * PlayerDetails through the injected service, and results reach PlayerDetailsLoadCallback on the
 * main thread. Slot icons are drawn into a shimmer layout by a posted FragmentTask with id 0. Each
 * slot view gets a SlotClickListener that, after a short delay, runs FragmentTask to open an
 * AvailableItemsHolder for the item that findEquippedItem locates. A back press goes to a running
 * scene before anything else.
 */
package com.dalrifen.inventory.details;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalrifen.TransitionController;
import com.dalrifen.inventory.EquipSlot;
import com.dalrifen.inventory.R;

import java.util.List;

import unnamed.InjectionHost;
import unnamed.BackPressHandler;
import unnamed.ConstantsHolder;
import unnamed.EquippedSlotsData;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerDetailsLoadCallback;
import unnamed.PlayerSummary;
import unnamed.ProgressDrawable;
import unnamed.ResultObserver;

/**
 * Displays a player's details and equipped items.
 */
public class PlayerDetailsFragment extends androidx.fragment.app.Fragment implements BackPressHandler {

    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.DETAILS");

    /**
     * Set by inject in onActivityCreated, which the lifecycle runs before onResume calls
     * loadDetails.
     */
    public RetrofitPlayerDetailsService detailsService;

    public PlayerSummary playerInfo;
    /**
     * Null until assigned; FragmentTask's slot branch checks it before calling findEquippedItem,
     * which dereferences it.
     */
    public PlayerDetails details;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Set to null by FragmentTask id 1 once the layout is removed from its parent.
     */
    public ShimmerFrameLayout shimmerLayout;
    public ViewGroup infoView;
    public TextView locationView;
    public TextView statsView;


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Each lifecycle override calls through, as the base class expects it.
        super.onActivityCreated(savedInstanceState);
        InjectionHost comp = ((InjectionHost) requireActivity().getApplication());
        comp.inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.player_info_layout, container, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadDetails();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Arguments holding a PlayerSummary under "info" are required; without them, this line or
        // the title line below throws.
        this.playerInfo = (PlayerSummary) arg.getSerializable("info");

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar bar = activity.getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        // The title is formatted with the action bar's themed context, which is passed to
        // formatName.
        bar.setTitle(playerInfo.formatName(bar.getThemedContext()));

        // Relies on the toolbar's child at index 1 being an ImageButton, or this cast fails. That
        // button gets a fixed id, a ProgressDrawable at progress 1.0 and a transition name.
        ImageButton button = (ImageButton) toolbar.getChildAt(1);
        button.setId(R.id.toolbar_menu_button);
        Context bctx = bar.getThemedContext();
        ProgressDrawable bg = new ProgressDrawable(bctx);
        bg.setProgress(1.0f);
        button.setImageDrawable(bg);
        button.setTransitionName("toolbar-menu-button");

        shimmerLayout = view.findViewById(R.id.player_info_shimmer);
        infoView = view.findViewById(R.id.player_info_view);
        locationView = view.findViewById(R.id.player_location_name);
        statsView = view.findViewById(R.id.player_info_stats);

        refreshLayout = view.findViewById(R.id.player_info_swipe_refresh);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setColorSchemeResources(R.color.pocket_action_color,
                android.R.color.black, R.color.md_blue_grey_500);
        // A swipe refresh reports to PlayerDetailsLoadCallback with code 0, while loadDetails uses
        // codes 1 and 2.
        refreshLayout.setOnRefreshListener(new PlayerDetailsLoadCallback(this, 0));

        // Posted, not run inline, so the icons load on a later pass of the view's message queue.
        view.post(new FragmentTask(this, 0));

        // Each slot view id is paired with the same EquipSlot that EquipSlot itself associates
        // with that id.
        infoView.findViewById(R.id.armor).setOnClickListener(new SlotClickListener(EquipSlot.ARMOR));
        infoView.findViewById(R.id.boots).setOnClickListener(new SlotClickListener(EquipSlot.BOOTS));
        infoView.findViewById(R.id.gloves).setOnClickListener(new SlotClickListener(EquipSlot.GLOVES));
        infoView.findViewById(R.id.head).setOnClickListener(new SlotClickListener(EquipSlot.HEAD));
        infoView.findViewById(R.id.low_head).setOnClickListener(new SlotClickListener(EquipSlot.LOW_HEAD));
        infoView.findViewById(R.id.weapon).setOnClickListener(new SlotClickListener(EquipSlot.HAND));
        infoView.findViewById(R.id.shield).setOnClickListener(new SlotClickListener(EquipSlot.OFF_HAND));
    }

    @Override
    public final boolean onBackPressed() {
        // The activity must implement TransitionController. While it is running, back calls start2
        // and returns true to report the press as handled; otherwise this returns false.
        TransitionController sheet = (TransitionController) requireActivity();
        if (sheet.isRunning()) {
            sheet.start2();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The total base + bonus gets a sans-serif-medium span. The span's EXCLUSIVE_EXCLUSIVE bounds
     * keep the later bracket text out of it. Base 10 with bonus 3 gives "13 (10+3)". Bonus -2
     * gives "8 (10-2)", because the minus sign comes from the number itself. Bonus 0 shows only
     * the total.
     */
    public static SpannableStringBuilder formatStats(int base, int bonus) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(String.valueOf(base + bonus));
        ssb.setSpan(new TypefaceSpan("sans-serif-medium"), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bonus != 0) {
            ssb.append(" (").append(String.valueOf(base)).append(bonus > 0 ? "+" : "");
            ssb.append(String.valueOf(bonus)).append(")");
        }
        return ssb;
    }

    /**
     * Returns at once the item whose first slot is the requested one. Failing that, it returns the
     * last item that lists the slot further along its list. Items with no slots are skipped, and
     * the result is null when nothing matches. details must be non-null.
     */
    public final EquippedSlotsData findEquippedItem(EquipSlot slot) {
        EquippedSlotsData partnerItem = null;
        for (EquippedSlotsData i : this.details.equippedItems) {
            List<EquipSlot> eq = i.equippedSlots;
            if (!eq.isEmpty()) {
                if (eq.get(0) == slot) { // slot-item is stored first in "slots" array
                    return i;
                } else if (eq.contains(slot)) {
                    partnerItem = i;
                }
            }
        }
        return partnerItem;
    }

    /**
     * The first callback handles a loaded result and the second a failure; results are delivered
     * on the main thread.
     */
    public final void loadDetails() {
        // Every call starts a fresh request, and onResume calls this on each resume. The
        // subscription is made on ConstantsHolder.RESULT_ERROR_TYPE before results are moved to
        // the main thread.
        detailsService
                .getPlayerDetails(playerInfo.playerId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        new PlayerDetailsLoadCallback(this, 1),
                        new PlayerDetailsLoadCallback(this, 2)));
    }


    /**
     * Loads a drawable resource into the ImageView with id imgId found under root.
     * memoryPolicy(2), deferred and centerCrop are passed to ImageRequest as they stand.
     */
    public final void loadSlotIcon(ViewGroup root, int imgId, int iconRes) {
        ImageRequest r = ImageLoader.getInstance().load(iconRes);
        r.memoryPolicy(2);
        r.deferred = true;
        r.options.centerCrop = true;
        r.into((ImageView) root.findViewById(imgId));
    }


    /**
     * Declared as an inner class so that it can capture the enclosing fragment for FragmentTask to
     * use.
     */
    public class SlotClickListener implements View.OnClickListener {

        // Owning fragment, read by FragmentTask
        public final PlayerDetailsFragment outer = PlayerDetailsFragment.this;
        public final EquipSlot slot;

        public SlotClickListener(EquipSlot slot) {
            this.slot = slot;
        }

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public final void onClick(View v) {
            // Waits 220 ms, then runs FragmentTask with id 2, which falls into that task's default
            // branch.
            v.postDelayed(new FragmentTask(this, 2), 220);
        }
    }
}
