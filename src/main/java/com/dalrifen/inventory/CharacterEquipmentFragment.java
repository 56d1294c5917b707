/*
 * Shows a character's equipped items, load warnings, level and experience, and a local editor for
 * spending stat points. loadContent requests the equipment off the main thread and passes the
 * outcome to EquipmentCallback; bindContent renders an EquipmentState into the slot images,
 * warnings, level text, disarm button, premium switch and stat editor. Stat edits stay on this
 * screen: baseStats holds the values last bound, while currentStats and statPointsLeft change with
 * each plus or minus click. refreshStatViews redraws buttons, values, costs and the submit state
 * from those fields. bindContent must run first, because the slot lookup and refreshStatViews both
 * read equipmentData.
 */
package com.dalrifen.inventory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalrifen.TransitionController;
import com.dalrifen.character.ContentLoadingFragment;
import com.dalrifen.character.PlayerInfo;

import java.util.EnumMap;
import java.util.List;

import unnamed.ActivityEventListener;
import unnamed.AppNavigator;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.BackPressHandler;
import unnamed.EquipmentCallback;
import unnamed.EquipmentClickListener;
import unnamed.EquipmentState;
import unnamed.HostActivity;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ItemEquipInfo;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.PremiumSwitchListener;
import unnamed.ResultObserver;

public class CharacterEquipmentFragment extends ContentLoadingFragment<EquipmentState> implements BackPressHandler {

    /**
     * Uses the same log tag string as the logger in ItemDetailsFragment.
     */
    public static final Logger2 LOG2 = LoggerFactory.getLogger("POCKET.EQUIP");

    /**
     * Filled by injection in onActivityCreated; canIncreaseStat, statCostText and
     * StatIncreaseListener read the player's level from it, and that level picks the stat cap.
     */
    public PlayerInfoProvider characterProvider;
    /**
     * Filled by injection; source of the equipment request in loadContent.
     */
    public RetrofitInventoryService inventoryService;
    public AppNavigator loadingState;

    public ViewGroup equipmentView;
    public CompoundButton hidePremiumSwitch;

    /**
     * Last EquipmentState given to bindContent; null until then, and findItemInSlot,
     * anyItemEquipped and refreshStatViews read it without a null check.
     */
    public EquipmentState equipmentData;

    /**
     * Stat values from the last bound PlayerInfo: the floor for decreases and the reference that
     * decides whether submit is enabled.
     */
    public EnumMap<StatType, Integer> baseStats;
    /**
     * Working copy changed by the plus and minus buttons; it is a separate EnumMap, so edits never
     * alter baseStats.
     */
    public EnumMap<StatType, Integer> currentStats;
    /**
     * Unspent points in the current edit; it starts at the bound statPoints, drops by statCost on
     * each increase and rises by the matching refund on each decrease.
     */
    public int statPointsLeft;

    public ViewGroup warningsContainer;

    public TextView levelText;
    public TextView experienceText;

    /**
     * The six attributes kept in baseStats and currentStats; each has its own value view, cost
     * view, info row and plus and minus buttons in the stats layout.
     */
    public enum StatType {
        STR,
        AGI,
        DEX,
        VIT,
        WIS,
        LUK,
    }

    {
        // Instance initializer: it runs after the superclass constructor and before the
        // constructor body, turning on the base class's shimmer and pointing it at the shimmer
        // container id that onContentMissing also uses.
        shimmerEnabled = true;
        shimmerViewId = R.id.shimmer_view_container;
    }

    public CharacterEquipmentFragment() {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((InjectionHost) getActivity().getApplication()).inject(this);
        // This must follow the inject call, since characterProvider is only filled there;
        // playerService is the base class's field.
        this.playerService = characterProvider;

        final View view = getView();
        // InventoryTask with code 1 is posted to the root view's queue, so it runs after
        // onActivityCreated has returned rather than inside it.
        view.post(new InventoryTask(1, this, view));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are cached here because onViewCreated, bindContent and showLevelAndExp use them
        // later; onViewCreated runs after this returns.
        final View view = inflater.inflate(R.layout.eqipment, container, false);
        this.equipmentView = (ViewGroup) view.findViewById(R.id.equipment_view);
        this.warningsContainer = (ViewGroup) view.findViewById(R.id.equipment_warnings);

        this.levelText = (TextView) view.findViewById(R.id.character_level);
        this.experienceText = (TextView) view.findViewById(R.id.character_experience);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each slot view gets its own SlotClickListener; the weapon view maps to HAND and the
        // shield view to OFF_HAND.
        equipmentView.findViewById(R.id.armor).setOnClickListener(new SlotClickListener(EquipSlot.ARMOR));
        equipmentView.findViewById(R.id.boots).setOnClickListener(new SlotClickListener(EquipSlot.BOOTS));
        equipmentView.findViewById(R.id.gloves).setOnClickListener(new SlotClickListener(EquipSlot.GLOVES));
        equipmentView.findViewById(R.id.head).setOnClickListener(new SlotClickListener(EquipSlot.HEAD));
        equipmentView.findViewById(R.id.low_head).setOnClickListener(new SlotClickListener(EquipSlot.LOW_HEAD));
        equipmentView.findViewById(R.id.weapon).setOnClickListener(new SlotClickListener(EquipSlot.HAND));
        equipmentView.findViewById(R.id.shield).setOnClickListener(new SlotClickListener(EquipSlot.OFF_HAND));

        final ViewGroup statsRoot = view.findViewById(R.id.character_stats);

        // Tapping a stat's row shows that stat's illustration and description through
        // StatInfoClickListener.
        statsRoot.findViewById(R.id.character_stat_str)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_str, R.string.character_stat_str_description));
        statsRoot.findViewById(R.id.character_stat_agi)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_agi, R.string.character_stat_agi_description));
        statsRoot.findViewById(R.id.character_stat_dex)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_dex, R.string.character_stat_dex_description));
        statsRoot.findViewById(R.id.character_stat_vit)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_vit, R.string.character_stat_vit_description));
        statsRoot.findViewById(R.id.character_stat_wis)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_wis, R.string.character_stat_wis_description));
        statsRoot.findViewById(R.id.character_stat_luk)
                .setOnClickListener(new StatInfoClickListener(R.mipmap.illustration_luk, R.string.character_stat_luk_description));

        // Plus and minus buttons only change the local edit; refreshStatViews enables each one
        // from the base values, the cap and the remaining points.
        statsRoot.findViewById(R.id.dec_str).setOnClickListener(new StatDecreaseListener(StatType.STR));
        statsRoot.findViewById(R.id.dec_agi).setOnClickListener(new StatDecreaseListener(StatType.AGI));
        statsRoot.findViewById(R.id.dec_dex).setOnClickListener(new StatDecreaseListener(StatType.DEX));
        statsRoot.findViewById(R.id.dec_vit).setOnClickListener(new StatDecreaseListener(StatType.VIT));
        statsRoot.findViewById(R.id.dec_wis).setOnClickListener(new StatDecreaseListener(StatType.WIS));
        statsRoot.findViewById(R.id.dec_luk).setOnClickListener(new StatDecreaseListener(StatType.LUK));
        statsRoot.findViewById(R.id.inc_str).setOnClickListener(new StatIncreaseListener(StatType.STR));
        statsRoot.findViewById(R.id.inc_agi).setOnClickListener(new StatIncreaseListener(StatType.AGI));
        statsRoot.findViewById(R.id.inc_dex).setOnClickListener(new StatIncreaseListener(StatType.DEX));
        statsRoot.findViewById(R.id.inc_vit).setOnClickListener(new StatIncreaseListener(StatType.VIT));
        statsRoot.findViewById(R.id.inc_wis).setOnClickListener(new StatIncreaseListener(StatType.WIS));
        statsRoot.findViewById(R.id.inc_luk).setOnClickListener(new StatIncreaseListener(StatType.LUK));

        // Submit gets EquipmentClickListener with code 0; the disarm button in bindContent uses
        // code 1 of the same class.
        statsRoot.findViewById(R.id.stats_submit).setOnClickListener(new EquipmentClickListener(this, 0));

        // Posted like the task in onActivityCreated, here with code 2 and the stats container.
        statsRoot.post(new InventoryTask(2, this, statsRoot));
    }

    /**
     * Only the top and left edges of the hit rect are moved to 0, so the touch area grows up and
     * left from the touch area and keeps its right and bottom edges. The delegate is set on the
     * touch area itself, and it sends touches to the button.
     */
    public static void expandHitArea(View button, View touchArea) {
        final Rect bounds = new Rect();
        touchArea.getHitRect(bounds);
        bounds.top = 0;
        bounds.left = 0;
        touchArea.setTouchDelegate(new TouchDelegate(bounds, button));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.character_details_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The rename dialog is owned by the host activity, so the host must implement ActivityEventListener
        // or this cast fails.
        if (itemId == R.id.action_rename) {
            ((ActivityEventListener) getActivity()).showCharacterRename();
            return true;
        }
        // Returning false lets the activity or other fragments handle menu items this one does not
        // recognise.
        return false;
    }

    @Override
    public void loadContent() {
        // The request runs on the scheduler held in ConstantsHolder.RESULT_ERROR_TYPE, and its
        // result is observed on the main thread so the callbacks can touch views; both callbacks
        // wrap this fragment and differ only by code 0 or 1.
        inventoryService.getEquipment()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(new EquipmentCallback(this, 0), new EquipmentCallback(this, 1)));
    }

    @Override
    public void onContentMissing() {
        // all content missing, load default screen placeholders
        final ViewGroup shimmerView = (ViewGroup) getView().findViewById(R.id.shimmer_view_container);
        // Each call loads a fixed slot drawable into one of the view ids that onViewCreated wires
        // to slot clicks.
        loadSlotPlaceholder(shimmerView, R.id.armor, R.drawable.slot_armor);
        loadSlotPlaceholder(shimmerView, R.id.boots, R.drawable.slot_boots);
        loadSlotPlaceholder(shimmerView, R.id.gloves, R.drawable.slot_gloves);
        loadSlotPlaceholder(shimmerView, R.id.head, R.drawable.slot_head);
        loadSlotPlaceholder(shimmerView, R.id.low_head, R.drawable.slot_low_head);
        loadSlotPlaceholder(shimmerView, R.id.weapon, R.drawable.slot_weapon);
        loadSlotPlaceholder(shimmerView, R.id.shield, R.drawable.slot_shield);
    }

    public void loadSlotPlaceholder(ViewGroup parent, int viewId, int iconRes) {
        // The ImageView is looked up under parent, so every viewId passed in must sit inside that
        // container.
        final ImageRequest request = ImageLoader.get().load(iconRes);
        request.memoryPolicy(2);
        request.deferred = true;
        request.options.centerCrop = true;
        request.into((ImageView) parent.findViewById(viewId));
    }

    public void openHostMenu() {
        final FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached, and the call is skipped then;
        // otherwise the host must be a HostActivity or the cast fails.
        if (activity != null) {
            ((HostActivity) activity).showMenu();
        }
    }

    @Override
    public void bindContent(View view, EquipmentState data) {
        LOG2.logDebug("Syncing equipment view");
        this.equipmentView.setVisibility(View.VISIBLE);
        // This has to be set before the slot loop, because findItemInSlot and anyItemEquipped read
        // its item list.
        this.equipmentData = data;

        TextView rightHandQuantity = (TextView) equipmentView.findViewById(R.id.off_hand_quantity);
        // Hidden first so it only reappears when a bound item is stackable; if several are, the
        // slot visited last in EquipSlot order sets the text.
        rightHandQuantity.setVisibility(View.GONE);

        final ImageLoader imageLoader = ImageLoader.get();
        // Every EquipSlot is drawn, with its image view found by labelRes and its item chosen by
        // findItemInSlot.
        for (EquipSlot slot : EquipSlot.values()) {
            final ImageView slotView = (ImageView) equipmentView.findViewById(slot.labelRes);
            final ItemEquipInfo item = findItemInSlot(slot);

            if (item == null) {
                // Opacity is reset because the same view may have been dimmed for a multi-slot
                // item in an earlier bind.
                slotView.setImageAlpha(255);
                final ImageRequest request = imageLoader.load(slot.iconRes);
                request.memoryPolicy(2);
                request.deferred = true;
                request.options.centerCrop = true;
                request.noFade = true;
                // empty slot icon is shown without a placeholder
                if (request.placeholderResId != 0) {
                    throw new IllegalStateException("Placeholder resource already set.");
                }
                request.setPlaceholder = false;
                request.into(slotView);
            } else {
                final ImageRequest request = imageLoader.load(item.item.icon);
                request.deferred = true;
                request.options.centerCrop = true;
                request.into(slotView);

                // An item spanning several slots is drawn in each of them, bright in its first
                // slot and dimmed elsewhere: with equippedSlots [HAND, OFF_HAND], the HAND view
                // gets alpha 255 and the OFF_HAND view gets 100.
                if (item.equippedSlots.get(0) == slot) {
                    slotView.setImageAlpha(255);
                } else {
                    slotView.setImageAlpha(100);
                }

                // Shown as count/maxStack, e.g. 37/100; an item with maxStack 1 or less leaves the
                // view as it is.
                if (item.item.maxStack > 1) {
                    rightHandQuantity.setVisibility(View.VISIBLE);
                    rightHandQuantity.setText(item.item.count + "/" + item.item.maxStack);
                }
            }
        }

        // An empty list hides the container but keeps rows from an earlier bind; those rows are
        // cleared on the next non-empty bind.
        if (data.warnings.isEmpty()) {
            this.warningsContainer.setVisibility(View.GONE);
        } else {
            this.warningsContainer.setVisibility(View.VISIBLE);
            // Old rows are removed so that repeated binds do not pile up duplicates.
            this.warningsContainer.removeAllViews();

            final LayoutInflater inflater = LayoutInflater.from(view.getContext());
            for (String warning : data.warnings) {
                final ViewGroup warningsContainer = this.warningsContainer;
                // Inflated with the container as parent for layout params but not attached, then
                // added explicitly below.
                final View warningView = inflater.inflate(R.layout.equipment_warning, warningsContainer, false);
                ((TextView) warningView.findViewById(R.id.equipment_warning_text)).setText(warning);

                warningsContainer.addView(warningView);
            }
        }
        showLevelAndExp(view.getContext(), data.info);

        final View disarmButton = view.findViewById(R.id.character_disarm);
        // Visible when at least one item occupies any slot.
        disarmButton.setVisibility(anyItemEquipped() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind; it uses code 1 of EquipmentClickListener.
        disarmButton.setOnClickListener(new EquipmentClickListener(this, 1));

        this.hidePremiumSwitch = view.findViewById(R.id.hide_premium_status);
        this.hidePremiumSwitch.setEnabled(true);
        // The listener is removed before setChecked, so syncing the switch to data.premium does
        // not fire PremiumSwitchListener as if the user had toggled it.
        this.hidePremiumSwitch.setOnCheckedChangeListener(null);
        this.hidePremiumSwitch.setChecked(data.premium);
        this.hidePremiumSwitch.setOnCheckedChangeListener(new PremiumSwitchListener(this));

        // Runs last and resets any unsubmitted stat edits to the values in data.info.
        loadStats(data.info);
    }

    public void showLevelAndExp(Context context, PlayerInfo info) {
        this.levelText.setText(context.getString(R.string.character_level, info.level));
        // A next-level value of 0 or less switches to the string that takes only the current
        // experience.
        if (info.nextLevelExp > 0) {
            this.experienceText.setText(context.getString(R.string.character_exp,
                    info.exp, info.nextLevelExp));
        } else {
            this.experienceText.setText(context.getString(R.string.character_exp_simple,
                    info.exp));
        }
    }

    /**
     * Returns the item whose first equipped slot is targetSlot, else the last item listing
     * targetSlot among its other slots, else null. E.g. A with [HAND, OFF_HAND], then B with
     * [OFF_HAND]: for OFF_HAND, A is remembered, then B's first slot matches and B is returned;
     * for HAND, A is returned at once.
     */
    public ItemEquipInfo findItemInSlot(EquipSlot targetSlot) {
        ItemEquipInfo found = null;
        for (ItemEquipInfo item : equipmentData.items) {
            final List<EquipSlot> slots = item.equippedSlots;
            // Items with no equipped slots are skipped; get(0) below needs a non-empty list.
            if (slots.isEmpty()) {
                continue;
            }
            final EquipSlot primarySlot = slots.get(0);
            if (primarySlot == targetSlot) {
                return item;
            }
            if (slots.contains(targetSlot)) {
                found = item;
            }
        }
        return found;
    }

    /**
     * Reads equipmentData, so it may only run after bindContent has set it.
     */
    private boolean anyItemEquipped() {
        for (ItemEquipInfo item : equipmentData.items) {
            if (!item.equippedSlots.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds fresh maps on every call, so edits in progress are lost whenever new data is bound.
     */
    public void loadStats(PlayerInfo info) {
        this.baseStats = new EnumMap<>(StatType.class);
        baseStats.put(StatType.STR, info.baseStr);
        baseStats.put(StatType.AGI, info.baseAgi);
        baseStats.put(StatType.DEX, info.baseDex);
        baseStats.put(StatType.VIT, info.baseVit);
        baseStats.put(StatType.WIS, info.baseWis);
        baseStats.put(StatType.LUK, info.baseLuk);

        // The EnumMap copy constructor gives currentStats its own entries; Integer values are
        // immutable, so edits to one map never show in the other.
        this.currentStats = new EnumMap<>(baseStats);
        this.statPointsLeft = info.statPoints;

        // Before the first bind there is no equipmentData for refreshStatViews to read, so only
        // the maps are set up.
        if (equipmentData != null) {
            refreshStatViews();
        }
    }

    /**
     * Mirrors the check in StatIncreaseListener: the value must be below the cap (99, or 120 once
     * the provider's level is above 99), and the next point must be affordable. E.g. level 50,
     * value 98 and 20 points left: 98 < 99 and cost 11 <= 20, so the result is true.
     */
    public boolean canIncreaseStat(StatType stat) {
        return currentStats.get(stat) < (characterProvider.getInfo().level > 99 ? 120 : 99)
                && statCost(currentStats.get(stat)) <= statPointsLeft;
    }

    /**
     * Price of raising a stat by one is 2 plus one for each full ten above 1, using integer
     * division: values 1 to 10 cost 2, 11 to 20 cost 3, 99 costs 11 and 119 costs 13.
     */
    private int statCost(int stat) {
        return 2 + ((stat - 1) / 10);
    }

    public void refreshStatViews() {
        final View root = getView();
        // There is no view before onCreateView or after onDestroyView, and then nothing is
        // updated.
        if (root == null) {
            return;
        }

        final ViewGroup statsRoot = root.findViewById(R.id.character_stats);
        final Resources resources = statsRoot.getResources();

        final TextView statPointsView = (TextView) statsRoot.findViewById(R.id.character_stat_points);

        final TextView strView = (TextView) statsRoot.findViewById(R.id.character_stat_str_value);
        final TextView agiView = (TextView) statsRoot.findViewById(R.id.character_stat_agi_value);
        final TextView dexView = (TextView) statsRoot.findViewById(R.id.character_stat_dex_value);
        final TextView vitView = (TextView) statsRoot.findViewById(R.id.character_stat_vit_value);
        final TextView wisView = (TextView) statsRoot.findViewById(R.id.character_stat_wis_value);
        final TextView lukView = (TextView) statsRoot.findViewById(R.id.character_stat_luk_value);

        final PlayerInfo c = equipmentData.info;

        // Visibility follows the bound statPoints, not statPointsLeft, so after all points are
        // spent the counter stays visible at 0 and canIncreaseStat disables every plus button.
        if (c.statPoints > 0) {
            statPointsView.setVisibility(View.VISIBLE);
            statPointsView.setText(resources.getString(R.string.character_stat_points, statPointsLeft));
            statsRoot.findViewById(R.id.inc_str).setEnabled(canIncreaseStat(StatType.STR));
            statsRoot.findViewById(R.id.inc_agi).setEnabled(canIncreaseStat(StatType.AGI));
            statsRoot.findViewById(R.id.inc_dex).setEnabled(canIncreaseStat(StatType.DEX));
            statsRoot.findViewById(R.id.inc_vit).setEnabled(canIncreaseStat(StatType.VIT));
            statsRoot.findViewById(R.id.inc_wis).setEnabled(canIncreaseStat(StatType.WIS));
            statsRoot.findViewById(R.id.inc_luk).setEnabled(canIncreaseStat(StatType.LUK));
        } else {
            statPointsView.setVisibility(View.GONE);
            statsRoot.findViewById(R.id.inc_str).setEnabled(false);
            statsRoot.findViewById(R.id.inc_agi).setEnabled(false);
            statsRoot.findViewById(R.id.inc_dex).setEnabled(false);
            statsRoot.findViewById(R.id.inc_vit).setEnabled(false);
            statsRoot.findViewById(R.id.inc_wis).setEnabled(false);
            statsRoot.findViewById(R.id.inc_luk).setEnabled(false);
        }

        // A minus button works only while its stat is above its value at bind time, so the edit
        // can never go below the base values.
        statsRoot.findViewById(R.id.dec_str).setEnabled(currentStats.get(StatType.STR) > baseStats.get(StatType.STR));
        statsRoot.findViewById(R.id.dec_agi).setEnabled(currentStats.get(StatType.AGI) > baseStats.get(StatType.AGI));
        statsRoot.findViewById(R.id.dec_dex).setEnabled(currentStats.get(StatType.DEX) > baseStats.get(StatType.DEX));
        statsRoot.findViewById(R.id.dec_vit).setEnabled(currentStats.get(StatType.VIT) > baseStats.get(StatType.VIT));
        statsRoot.findViewById(R.id.dec_wis).setEnabled(currentStats.get(StatType.WIS) > baseStats.get(StatType.WIS));
        statsRoot.findViewById(R.id.dec_luk).setEnabled(currentStats.get(StatType.LUK) > baseStats.get(StatType.LUK));

        // Each row shows the edited value plus the bonus from the bound PlayerInfo; the bonus is
        // not changed by editing.
        strView.setText(buildStatText(currentStats.get(StatType.STR), c.bonusStr));
        agiView.setText(buildStatText(currentStats.get(StatType.AGI), c.bonusAgi));
        dexView.setText(buildStatText(currentStats.get(StatType.DEX), c.bonusDex));
        vitView.setText(buildStatText(currentStats.get(StatType.VIT), c.bonusVit));
        wisView.setText(buildStatText(currentStats.get(StatType.WIS), c.bonusWis));
        lukView.setText(buildStatText(currentStats.get(StatType.LUK), c.bonusLuk));

        final TextView strCostView = (TextView) statsRoot.findViewById(R.id.character_stat_str_cost);
        final TextView agiCostView = (TextView) statsRoot.findViewById(R.id.character_stat_agi_cost);
        final TextView dexCostView = (TextView) statsRoot.findViewById(R.id.character_stat_dex_cost);
        final TextView vitCostView = (TextView) statsRoot.findViewById(R.id.character_stat_vit_cost);
        final TextView wisCostView = (TextView) statsRoot.findViewById(R.id.character_stat_wis_cost);
        final TextView lukCostView = (TextView) statsRoot.findViewById(R.id.character_stat_luk_cost);

        strCostView.setText(statCostText(StatType.STR));
        agiCostView.setText(statCostText(StatType.AGI));
        dexCostView.setText(statCostText(StatType.DEX));
        vitCostView.setText(statCostText(StatType.VIT));
        wisCostView.setText(statCostText(StatType.WIS));
        lukCostView.setText(statCostText(StatType.LUK));

        final View submit = statsRoot.findViewById(R.id.stats_submit);
        // EnumMap.equals compares the value for each key, so submit turns on as soon as any stat
        // differs from its base and turns off again once every edit is undone.
        submit.setEnabled(!currentStats.equals(baseStats));
    }

    /**
     * Gives the price of the stat's next point, or a dash once the stat reaches the cap. E.g. at
     * level 120, value 119 gives 13 and value 120 gives the dash.
     */
    public String statCostText(StatType stat) {
        final int value = currentStats.get(stat);
        if (value < (characterProvider.getInfo().level > 99 ? 120 : 99)) {
            return String.valueOf(statCost(value));
        }
        return "—";
    }

    /**
     * Puts the value in a medium typeface and, for a nonzero bonus, adds a space and the bonus in
     * bonus_stat_color: (50, 5) gives 50 +5, (50, -3) gives 50 -3 and (50, 0) gives 50.
     */
    public SpannableStringBuilder buildStatText(int statValue, int bonus) {
        final SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(String.valueOf(statValue),
                new TypefaceSpan("sans-serif-medium"),
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bonus != 0) {
            result.append(" ")
                    .append((bonus > 0 ? "+" : "") + bonus,
                            new ForegroundColorSpan(getResources().getColor(R.color.bonus_stat_color)),
                            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    @Override
    public boolean onBackPressed() {
        // The host must implement TransitionController; while it reports isRunning, back calls
        // start2 and the press is consumed, and otherwise false leaves the press to other
        // handling.
        final TransitionController hostActivity = (TransitionController) getActivity();
        if (hostActivity.isRunning()) {
            hostActivity.start2();
            return true;
        }
        return false;
    }

    /**
     * Holds one stat's illustration and description resources; StatDescriptionHolder receives the
     * listener itself in order to read them.
     */
    public class StatInfoClickListener implements View.OnClickListener {

        public final int illustrationRes;
        public final int descriptionRes;

        public StatInfoClickListener(int illustrationRes, int descriptionRes) {
            this.illustrationRes = illustrationRes;
            this.descriptionRes = descriptionRes;
        }

        @Override
        public void onClick(View v) {
            final TransitionController hostActivity = (TransitionController) getActivity();
            hostActivity.addScene(new StatDescriptionHolder(this, hostActivity));
        }
    }

    public class SlotClickListener implements View.OnClickListener {

        // Owning fragment, read by SlotItemsLoader
        public final CharacterEquipmentFragment outer = CharacterEquipmentFragment.this;
        public final EquipSlot slot;

        public SlotClickListener(EquipSlot slot) {
            this.slot = slot;
        }

        @Override
        public void onClick(View v) {
            // SlotItemsLoader gets this listener, so it can reach slot and the outer fragment; it
            // runs 110 ms after the click, on the view's queue.
            v.postDelayed(new SlotItemsLoader(this), 110);
        }
    }

    public class StatIncreaseListener implements View.OnClickListener {

        public final StatType statType;

        public StatIncreaseListener(StatType statType) {
            this.statType = statType;
        }

        @Override
        public void onClick(View v) {
            // Checks again, at click time, the same conditions canIncreaseStat used to enable the
            // button. E.g. value 10 with 5 points left: cost 2, the value becomes 11 and 3 points
            // remain; the next click costs 3 and leaves 0.
            final int currentValue = currentStats.get(statType);
            final int cost = statCost(currentValue);
            int maxStat = characterProvider.getInfo().level > 99 ? 120 : 99;
            if (currentValue < maxStat && cost <= statPointsLeft) {
                currentStats.put(statType, currentValue + 1);
                statPointsLeft -= cost;

                // Redraws every row, so other plus buttons turn off once the remaining points can
                // no longer cover their cost.
                refreshStatViews();
            }
        }
    }

    public class StatDecreaseListener implements View.OnClickListener {

        public final StatType statType;

        public StatDecreaseListener(StatType statType) {
            this.statType = statType;
        }

        @Override
        public void onClick(View v) {
            final int currentValue = currentStats.get(statType);
            // The refund is statCost(currentValue - 1), the exact price paid to go from
            // currentValue - 1 to currentValue, so a plus followed by a minus restores
            // statPointsLeft. E.g. going from 11 back to 10 returns statCost(10) = 2.
            if (currentValue > baseStats.get(statType)) {
                final int priceChange = statCost(currentValue - 1);
                currentStats.put(statType, currentValue - 1);
                statPointsLeft += priceChange;

                refreshStatViews();
            }
        }
    }

}
