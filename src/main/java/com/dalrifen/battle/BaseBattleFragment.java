/*
 * Base battle screen: it binds a BattleState to two character lists, a status-effect list, a
 * skills menu, tactics counters, a turn timer and a battle log, then keeps them current from bus
 * events. onViewCreated builds the adapters and registers on the bus, and onDestroyView
 * unregisters, so the @Subscribe handlers receive events from the end of onViewCreated until
 * onDestroyView. bindBattleState redraws everything from one state. Each handler patches the
 * shared battleState field in place and redraws only what changed, calling the abstract
 * reloadBattle when an hp event disagrees with local data. Character rows are found by the tag
 * "character-<id>", which links bindCharacterRow, obtainCharacterRow, reorderCharacterViews and
 * the damage and heal handlers.
 */
package com.dalrifen.battle;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.dalrifen.drawercrossdrawable.DrawerArrowDrawable;
import com.dalrifen.widget.NumberProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AllyComparator;
import unnamed.BadgeSpan;
import unnamed.BattleButtonListener;
import unnamed.BattleCharacter;
import unnamed.BattleDamageTakenEvent;
import unnamed.BattleLogRecord;
import unnamed.BattleLogsAddedEvent;
import unnamed.BattleMembers;
import unnamed.BattleState;
import unnamed.BattleStatuses;
import unnamed.BattleCommittedEvent;
import unnamed.CombatStats;
import unnamed.CharacterClickListener;
import unnamed.ClickListener;
import unnamed.DiffCallback2;
import unnamed.BattleEffectAdapter;
import unnamed.EffectsChangedEvent;
import unnamed.EventBus;
import unnamed.FoeComparator;
import unnamed.HealEvent;
import unnamed.ImageLoader;
import unnamed.ItemModel;
import unnamed.LogViewPool;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.NewTurnEvent;
import unnamed.OpponentsChangedEvent;
import unnamed.ShapeBuilder;
import unnamed.SkillMenuAdapter;
import unnamed.SkillsChangedEvent;
import unnamed.StatusEffects;
import unnamed.MathUtils;
import unnamed.TacticsChangedEvent;
import unnamed.ViewActionRunnable;

public abstract class BaseBattleFragment extends Fragment {

    public BaseBattleFragment() {
        // The fragment instance and its fields, battleState included, survive activity recreation
        // while the view is rebuilt. For this reason adapters and bus registration are tied to the
        // view lifecycle and not to the instance.
        setRetainInstance(true);
    }

    /**
     * Disables the basic hit button and fades the skills scroller to 35% opacity.
     * skillsMenuScroller is assigned in onViewCreated, so this must run after it.
     */
    public void dimSkillsMenu(View view, boolean animated) {
        View basicHitButton = view.findViewById(
                ResourceIds.ViewIds.battle_action_basic_hit);
        basicHitButton.setEnabled(false);
        // The animated branch keeps the animator's default duration. The other branch sets
        // duration 0, so the scroller jumps straight to 0.35.
        if (animated) {
            ObjectAnimator.ofFloat(this.skillsMenuScroller, View.ALPHA, 1f, 0.35f).start();
        } else {
            ObjectAnimator.ofFloat(this.skillsMenuScroller, View.ALPHA, 1f, 0.35f).setDuration(0).start();
        }
    }

    /**
     * Reverses dimSkillsMenu. The fade back to full opacity always runs, but the button is enabled
     * only when the rules below allow it.
     */
    public void restoreSkillsMenu(View view) {
        View basicHitButton = view.findViewById(
                ResourceIds.ViewIds.battle_action_basic_hit);
        if (this.battleState != null) {
            boolean enabled = false;
            if (!this.battleState.actionCommitted) {
                StatusEffects statuses = this.battleState.statuses;
                // A missing statuses object is replaced by a new StatusEffects, so the check below
                // never dereferences null.
                if (statuses == null) {
                    statuses = new StatusEffects();
                }
                // Silence is not checked here, so a silenced battler can still use the basic hit.
                // updateSkillsButton checks silence and not disarm.
                enabled = !statuses.stunned
                        && !statuses.frozen
                        && !statuses.stoned
                        && !statuses.disarmed;
            }
            basicHitButton.setEnabled(enabled);
        } else {
            // With no state loaded yet, nothing can block the hit, so the button is left usable.
            basicHitButton.setEnabled(true);
        }
        ObjectAnimator.ofFloat(this.skillsMenuScroller, View.ALPHA, 0.35f, 1.0f).start();
    }

    /**
     * Syncs both lists with the state. It reuses or inflates one row per character, rebinds it,
     * and sets the target marks on foes. On the first fill the new rows are animated in; later
     * passes only reorder the existing rows. Finally the log controller is updated.
     */
    public final void refreshCharacterLists(View view, BattleState battleState) {
        long battlerId = battleState.battlerId;
        long targetId = battleState.targetId;
        List<BattleCharacter> participants = battleState.allies;
        List<BattleCharacter> opponents = battleState.foes;

        LayoutInflater inflater =
                LayoutInflater.from(this.requireActivity());
        ViewGroup allyList =
                view.findViewById(ResourceIds.ViewIds.battle_allies_list);
        boolean initialFill = (allyList.getChildCount() == 0);
        // The comparators get copies, so the state's own lists keep their order. The allies are
        // sorted relative to the player's battler, and the foes relative to the current target.
        ArrayList<BattleCharacter> sortList = new ArrayList<>(participants);
        Collections.sort(sortList, new AllyComparator(battlerId));
        for (BattleCharacter participant : sortList) {
            // Rows are appended in sorted order when first created. Rows that already exist keep
            // their position until reorderCharacterViews runs.
            View characterView = obtainCharacterRow(inflater, allyList, participant);
            bindCharacterRow(characterView, participant);
        }
        // An empty group before the loop means every row was just inflated, so they are already in
        // sorted order and only need the entry animation.
        if (initialFill) {
            DiffCallback2.animateChildren(allyList, 5);
        } else {
            reorderCharacterViews(allyList, sortList);
        }

        ViewGroup oppList =
                view.findViewById(ResourceIds.ViewIds.battle_foe_list);
        initialFill = (oppList.getChildCount() == 0);
        ArrayList<BattleCharacter> oppSortList = new ArrayList<>(opponents);
        Collections.sort(oppSortList, new FoeComparator(targetId));
        for (BattleCharacter opponent : oppSortList) {
            View characterView = obtainCharacterRow(inflater, oppList, opponent);
            bindCharacterRow(characterView, opponent);
            // Dead foes never show either mark. Living ones get the hit mark when they are the
            // player's target and the defence mark when they target the player's battler.
            if (opponent.hp > 0) {
                // In a fight against a single foe that foe is the only possible target, so the hit
                // mark is suppressed.
                if (oppSortList.size() > 1 && opponent.id == targetId) {
                    characterView.findViewById(ResourceIds.ViewIds.hit_target).setVisibility(View.VISIBLE);
                } else {
                    characterView.findViewById(ResourceIds.ViewIds.hit_target).setVisibility(View.GONE);
                }
                // Example: one ally and two foes gives sizes 1 and 2, so a foe with targetId equal
                // to battlerId shows the defence mark. With 1 and 1 it is hidden.
                if ((sortList.size() > 1 || oppSortList.size() > 1)
                        && opponent.targetId == battlerId) {
                    characterView.findViewById(ResourceIds.ViewIds.def_target).setVisibility(View.VISIBLE);
                } else {
                    characterView.findViewById(ResourceIds.ViewIds.def_target).setVisibility(View.GONE);
                }
            } else {
                characterView.findViewById(ResourceIds.ViewIds.def_target).setVisibility(View.GONE);
                characterView.findViewById(ResourceIds.ViewIds.hit_target).setVisibility(View.GONE);
            }
        }
        if (initialFill) {
            DiffCallback2.animateChildren(oppList, 3);
        } else {
            reorderCharacterViews(oppList, oppSortList);
        }

        // Runs after both lists are laid out, with the same state, on every call.
        this.logController.update(battleState);
    }

    /**
     * Floats a short label, inflated from the given layout, over a character's hp bar inside
     * holder, then drifts it upward while fading it. holder must be a parent of the bar's row for
     * the screen-offset math to place it correctly.
     */
    public final void showFloatingText(
            String text, int res, NumberProgressBar hpBar, FrameLayout holder) {
        // Both positions are taken on screen, so their difference is the bar's vertical offset
        // inside holder, whatever views lie between them.
        int[] characterRowLocation = new int[2];
        hpBar.getLocationOnScreen(characterRowLocation);
        int[] listLayoutLocation = new int[2];
        holder.getLocationOnScreen(listLayoutLocation);
        LayoutInflater inflater = LayoutInflater.from(this.requireActivity());
        View floatingDamage = inflater.inflate(res, holder, false);

        TextView damageSize = floatingDamage.findViewById(ResourceIds.ViewIds.value);
        damageSize.setText(text);
        holder.addView(floatingDamage);
        floatingDamage.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = floatingDamage.getMeasuredWidth();
        int height = floatingDamage.getMeasuredHeight();

        int destY;
        destY = characterRowLocation[1] - listLayoutLocation[1];

        // Puts the label's bottom edge level with the bar's bottom edge. Example: offset 120, bar
        // height 10 and label height 30 give translationY 100.
        floatingDamage.setTranslationY(hpBar.getMeasuredHeight() + destY - height);

        // The horizontal spread is capped at 350 px, so on wide screens labels stay near the left
        // part of the list.
        double containerWidth = Math.min(350, holder.getWidth());
        // The label is centred at a random point between 20% and 80% of that width. Example: width
        // 350 with a random value of 0.5 gives a centre of 175; a 40 px label then gets
        // translationX 155. width / 2 is integer division.
        int correctPosition = (int) (containerWidth * 0.6 * Math.random() + 0.2 * containerWidth - width / 2);
        floatingDamage.setTranslationX(correctPosition);
        floatingDamage.setElevation(2);

        // The view rises 36 px and fades to 0.05 over 900 ms. The end action receives the holder
        // and the label view once the fade finishes.
        floatingDamage.animate()
                .setInterpolator(new DecelerateInterpolator())
                .translationYBy(-36.0f)
                .alpha(0.05f)
                .setDuration(900)
                .withEndAction(new ViewActionRunnable(this, holder, floatingDamage, 1))
                .start();
    }

    /**
     * Marks the basic hit as pending and re-evaluates the button. basicHitPending stays true until
     * resetBasicHitState clears it.
     */
    public final void refreshBasicHitButton() {
        if (!this.basicHitPending) {
            this.basicHitPending = true;
        }
        View view = this.getView();
        if (view != null) {
            restoreSkillsMenu(view);
        }
    }

    /**
     * The transition is created only when the scroller is visible, so repeated calls don't start
     * empty transitions.
     */
    public final void hideSkillsMenu() {
        if (this.skillsMenuScroller.getVisibility() == View.VISIBLE) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(170);
            int skillsMenuId = ResourceIds.ViewIds.battle_skills_menu;
            // The id is compared with 0 before excluding, because excludeTarget with a
            // non-positive id would target no real view. The boxed Integer resolves to the int-id
            // overload.
            if (skillsMenuId > 0) {
                transition.excludeTarget(Integer.valueOf(skillsMenuId), true);
            }
            TransitionManager.beginDelayedTransition((ViewGroup) this.skillsMenuScroller.getParent(), transition);
            this.skillsMenuScroller.setVisibility(View.GONE);
        }
    }

    /**
     * Dims the menu and clears the pending flag. The flag's previous value decides whether the dim
     * is animated.
     */
    public final void resetBasicHitState() {
        // Example: after refreshBasicHitButton the flag is true, so the menu fades. Calling this
        // again finds false and snaps straight to dimmed with no second fade.
        boolean effectivePendingState = this.basicHitPending;
        this.basicHitPending = false;
        View view = this.getView();
        if (view != null) {
            this.dimSkillsMenu(view, effectivePendingState);
        }
    }

    /**
     * The stored state, the skills adapter and the on-screen counters all receive the same
     * tactics, so the menu and the button count agree.
     */
    public final void applyTactics(CombatStats tactics) {
        if (this.battleState != null) {
            this.battleState.setTactics(tactics);
        }
        this.skillsAdapter.tacticCounts = tactics;
        this.skillsAdapter.notifyDataSetChanged();
        // requireActivity and requireContext inside these calls throw IllegalStateException when
        // the fragment is detached. Catching it turns a late event into a log line instead of a
        // crash.
        try {
            updateTacticsCounters(tactics);
            updateSkillsButton(tactics);
        } catch (IllegalStateException e) {
            logger.logException("Error animating tactics change", e);
        }
    }

    /**
     * Writes the five tactic counts into their labels, and does nothing when no view exists.
     */
    public final void updateTacticsCounters(CombatStats tactics) {
        View view = this.getView();
        if (view != null) {
            TextView hitTacticsAmountText = view.findViewById(ResourceIds.ViewIds.tactics_hit_counter);
            hitTacticsAmountText.setText(String.valueOf(tactics.hitCount));

            TextView blockTacticsAmountText = view.findViewById(ResourceIds.ViewIds.tactics_block_counter);
            blockTacticsAmountText.setText(String.valueOf(tactics.blockCount));

            TextView critTacticsAmountText = view.findViewById(ResourceIds.ViewIds.tactics_crit_counter);
            critTacticsAmountText.setText(String.valueOf(tactics.critCount));

            TextView dodgeTacticsAmountText = view.findViewById(ResourceIds.ViewIds.tactics_dodge_counter);
            dodgeTacticsAmountText.setText(String.valueOf(tactics.dodgeCount));

            TextView manaTacticsAmountText = view.findViewById(ResourceIds.ViewIds.tactics_mana_counter);
            manaTacticsAmountText.setText(String.valueOf(tactics.mana));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.LayoutIds.battle_layout, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Pairs with the register call at the end of onViewCreated. Without it, the retained
        // instance would keep receiving events for a view that is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onCharacterTapped(BattleCharacter character) {
        // empty method that does nothing by default
    }

    /**
     * The 170 ms delay matches the transition duration used elsewhere in the screen.
     */
    public final void postDelayedAction(
            View button, int header, int description, int bgRes) {
        button.postDelayed(
                new ShowTacticDetailsRunnable(this,
                        bgRes,
                        header,
                        description),
                170
        );
    }

    /**
     * Full redraw from one state. The steps run in order: skills, effects, the basic-hit state,
     * the finished check, the timer, tactics, the character lists and the log.
     */
    public void bindBattleState(View container, BattleState battleState) {
        this.skillsAdapter.skills = battleState.skills;
        this.skillsAdapter.notifyDataSetChanged();
        this.effectsAdapter.roundOffset = battleState.turn;
        this.effectsAdapter.setItems(battleState.effects);
        // A finished battle or an already committed action leaves the basic hit dimmed. Otherwise
        // it is marked pending and re-enabled when statuses allow.
        if (battleState.actionCommitted || battleState.finished) {
            resetBasicHitState();
        } else {
            refreshBasicHitButton();
        }
        if (battleState.finished) {
            hideSkillsMenu();
        }

        // This is a static call, so the timer works from the passed container and not from
        // getView().
        updateTurnProgress(container, battleState.turnTime, battleState.turnStartedAt, battleState.turnDeadline);

        // applyTactics and updateSkillsButton read the field this.battleState, not the parameter,
        // so they reflect whichever state the field holds.
        applyTactics(battleState.tactics);

        // The skills adapter's playerLevel is fed the turn number, the same value that onNewTurn
        // assigns.
        this.skillsAdapter.playerLevel = battleState.turn;
        this.skillsAdapter.notifyDataSetChanged();

        refreshCharacterLists(container, battleState);

        this.logAdapter.setLog(battleState);
    }

    public abstract void reloadBattle();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast assumes the host activity is an AppCompatActivity; any other host throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) this.requireActivity();
        Toolbar toolbar = view.findViewById(ResourceIds.ViewIds.toolbar);
        activity.setSupportActionBar(toolbar);
        DrawerArrowDrawable drawerArrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
        toolbar.setNavigationIcon(drawerArrowDrawable);

        toolbar.setNavigationOnClickListener(new ClickListener(0));

        // Relies on the navigation ImageButton being child 1 of the toolbar once the icon is set.
        // It gets a fixed id and transition name so it can take part in shared-element
        // transitions.
        ImageButton navigationButton = (ImageButton) toolbar.getChildAt(1);
        navigationButton.setId(ResourceIds.ViewIds.toolbar_menu_button);
        navigationButton.setTransitionName("toolbar-menu-button");

        this.requireContext();

        RecyclerView logList = view.findViewById(ResourceIds.ViewIds.battle_log);
        this.logAdapter = new ShapeBuilder();
        // Stable ids let the log adapter keep row identity when setLog rebinds the whole log.
        this.logAdapter.setHasStableIds(true);
        LogViewPool pool = new LogViewPool();
        logList.setRecycledViewPool(pool);
        logList.setAdapter(this.logAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        logList.setLayoutManager(layoutManager);
        this.logController = new TargetAdapter();

        RecyclerView statusEffectList = view.findViewById(ResourceIds.ViewIds.battle_effects);
        this.effectsAdapter = new BattleEffectAdapter(
                new BattleCallbacks(this), Collections.emptyList());
        statusEffectList.setAdapter(this.effectsAdapter);

        this.skillsMenuScroller =
                view.findViewById(ResourceIds.ViewIds.battle_skills_menu_scroller);

        this.skillsMenu = view.findViewById(ResourceIds.ViewIds.battle_skills_menu);
        LinearLayoutManager skillsMenuLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        // Items fill from the bottom of the skills menu upward.
        skillsMenuLayoutManager.setStackFromEnd(true);
        this.skillsAdapter = new SkillMenuAdapter(
                Collections.emptyList(), new BattleCallbacks(this));
        this.skillsMenu.setLayoutManager(skillsMenuLayoutManager);
        this.skillsMenu.setAdapter(this.skillsAdapter);

        // One listener class handles every button, and the integer picks the action. 0 is the
        // skill selector, 1 the basic hit, and 2 to 6 the tactic buttons.
        view.findViewById(ResourceIds.ViewIds.skill_selector)
                .setOnClickListener(new BattleButtonListener(this, 0));

        view.findViewById(ResourceIds.ViewIds.battle_action_basic_hit)
                .setOnClickListener(new BattleButtonListener(this, 1));

        view.findViewById(ResourceIds.ViewIds.tactics_hit)
                .setOnClickListener(new BattleButtonListener(this, 2));
        view.findViewById(ResourceIds.ViewIds.tactics_block)
                .setOnClickListener(new BattleButtonListener(this, 3));
        view.findViewById(ResourceIds.ViewIds.tactics_crit)
                .setOnClickListener(new BattleButtonListener(this, 4));
        view.findViewById(ResourceIds.ViewIds.tactics_evade)
                .setOnClickListener(new BattleButtonListener(this, 5));
        view.findViewById(ResourceIds.ViewIds.tactics_mana)
                .setOnClickListener(new BattleButtonListener(this, 6));

        // Registration is last, so every adapter and view field that the handlers touch without
        // null checks already exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Counts the skills the given tactics unlock on the current turn, shows that count as a
     * coloured badge on the skills button, and enables the button or hides the menu. It returns
     * early without a state or a view.
     */
    public void updateSkillsButton(CombatStats tactics) {
        final View view = this.getView();
        if (this.battleState == null
                || view == null
                || this.requireActivity() == null) {
            return;
        }
        List<ItemModel> activeSkills = this.battleState.skills;
        int battleTurn = this.battleState.turn;
        int fittingTacticsSelectedCount = 0;
        // A skill counts when the tactics dominate its requirement and it is available by now.
        // Example: on turn 3, two dominated skills available from turns 1 and 5 give a count of 1.
        for (ItemModel skill : activeSkills) {
            boolean activeSkill = tactics.dominates(skill.requiredTactics)
                    && skill.availableFromTurn <= battleTurn;
            if (activeSkill) {
                fittingTacticsSelectedCount++;
            }
        }
        Button skillSelectButton = view.findViewById(
                ResourceIds.ViewIds.skill_selector);
        // A zero count shows the plain label. Otherwise the digits at the end of the label get
        // both a text colour and a badge background.
        if (fittingTacticsSelectedCount > 0) {
            Resources resources = this.getResources();
            String amountString = String.valueOf(fittingTacticsSelectedCount);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable
                    .append("Приёмы")
                    .append(" ")
                    .append(amountString);
            int length = spannable.length();
            // Both spans cover exactly the appended digits: from length minus the digit count to
            // length.
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(
                    resources.getColor(ResourceIds.ColorIds.button_counter_text_color));
            spannable.setSpan(textColorSpan,
                    length - amountString.length(), length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ColorStateList tintStateList =
                    resources.getColorStateList(ResourceIds.ColorIds.button_stroke_color_selector);
            Context context = this.requireContext();
            Drawable badge = ContextCompat.getDrawable(context, ResourceIds.DrawableIds.skills_counter_bg)
                            .mutate();
            badge.setTintList(tintStateList);
            int horizontalMargin = resources.getDimensionPixelSize(ResourceIds.DimenIds.skills_counter_badge_padding_width);
            // The badge drawable is mutated before tinting, so tinting this badge doesn't change
            // other users of the same resource.
            BadgeSpan backgroundSpan = new BadgeSpan(spannable, badge, horizontalMargin);
            spannable.setSpan(backgroundSpan,
                    length - amountString.length(), length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            skillSelectButton.setText(spannable);
        } else {
            skillSelectButton.setText("Приёмы");
        }

        // With no skills, or once the battle is over, the menu is hidden and the button stays
        // disabled until a later update finds skills.
        if (this.battleState.skills.isEmpty()
                || this.battleState.finished) {
            this.hideSkillsMenu();
            skillSelectButton.setEnabled(false);
        } else {
            skillSelectButton.setEnabled(true);
        }

        if (fittingTacticsSelectedCount > 0
                && !this.battleState.actionCommitted) {
            StatusEffects statusEffects = this.battleState.statuses;
            if (statusEffects == null) {
                statusEffects = new StatusEffects();
            }
            if (!statusEffects.stunned
                    && !statusEffects.frozen
                    && !statusEffects.stoned
                    && !statusEffects.silenced) {
                List<ItemModel> skills = this.battleState.skills;
                CombatStats currentTactics = this.battleState.tactics;
                int currentTurn = this.battleState.turn;
                for (ItemModel skill : skills) {
                    if (currentTactics.dominates(skill.requiredTactics)) {
                        int availableFromTurn = skill.availableFromTurn;
                    }
                }
            }
        }
    }

    /**
     * Applies a hit to the local model, then animates the row. An event that would raise hp means
     * local data is stale, so the battle is reloaded instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDamage(BattleDamageTakenEvent event) {
        logger.logDebug("Received damage event");

        if (this.battleState != null) {
            boolean targetObtained = false;
            List<BattleCharacter> targets;
            // The event's team id selects the list: a match with the player's team means allies,
            // anything else means foes.
            if (this.battleState.teamId == event.targetTeamId) {
                targets = this.battleState.allies;
            } else {
                targets = this.battleState.foes;
            }
            for (BattleCharacter target : targets) {
                if (target.id == event.targetId) {
                    // Example: local hp 50 and an event newHpValue of 60 means a damage event
                    // would heal, so the whole battle is reloaded and nothing is animated.
                    if (target.hp < event.newHpValue) {
                        this.reloadBattle();
                        return;
                    } else if (target.hp == event.newHpValue) {
                        return;
                    }
                    target.setHp(event.newHpValue);
                    targetObtained = true;
                }
            }
            // An unknown target also triggers a reload. Unlike the branches above, execution then
            // continues into the view update below.
            if (!targetObtained) {
                this.reloadBattle();
            }
        }

        View view = this.getView();
        if (view != null && this.battleState != null) {
            // The tag is the one set by bindCharacterRow. A missing row, for example before the
            // lists are built, skips the animation.
            View characterRow = view.findViewWithTag("character-" + event.targetId);
            if (characterRow != null) {
                FrameLayout holder;
                if (event.targetTeamId == this.battleState.teamId) {
                    holder = view.findViewById(ResourceIds.ViewIds.battle_allies_list_wrapper);
                } else {
                    holder = view.findViewById(ResourceIds.ViewIds.battle_foe_list_wrapper);
                }

                NumberProgressBar hpBar =
                        characterRow.findViewById(ResourceIds.ViewIds.hp_bar);

                int newHpValue = event.newHpValue;
                // The drawn progress is first synced to the stored value, so the animation starts
                // from the current hp and not from an earlier animated position.
                hpBar.animatedProgress = hpBar.progress;
                hpBar.invalidate();
                ObjectAnimator.ofFloat(hpBar, NumberProgressBar.progressProperty, newHpValue).start();

                showFloatingText(MathUtils.concat("-", event.damage), ResourceIds.LayoutIds.floating_damage, hpBar, holder);

                // The dead overlay switches on once hp falls below 1, matching the rule in
                // bindCharacterRow.
                if (event.newHpValue < 1) {
                    characterRow.findViewById(ResourceIds.ViewIds.dead_overlay).setVisibility(View.VISIBLE);
                } else {
                    characterRow.findViewById(ResourceIds.ViewIds.dead_overlay).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Mirror of onDamage for healing. Here an event that would lower hp triggers the reload. No
     * dead-overlay update is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeal(HealEvent event) {
        logger.logDebug("Received heal event");

        if (this.battleState != null) {
            boolean targetObtained = false;
            List<BattleCharacter> targets;
            if (this.battleState.teamId == event.targetTeamId) {
                targets = this.battleState.allies;
            } else {
                targets = this.battleState.foes;
            }
            for (BattleCharacter target : targets) {
                if (target.id == event.targetId) {
                    // Example: local hp 80 and a heal to 70 is contradictory, so the battle is
                    // reloaded.
                    if (target.hp > event.newHpValue) {
                        this.reloadBattle();
                        return;
                    } else if (target.hp == event.newHpValue) {
                        return;
                    }
                    target.setHp(event.newHpValue);
                    targetObtained = true;
                }
            }
            if (!targetObtained) {
                this.reloadBattle();
            }
        }

        View view = this.getView();
        if (view != null && this.battleState != null) {
            View characterRow = view.findViewWithTag("character-" + event.targetId);
            if (characterRow != null) {
                FrameLayout holder;
                if (event.targetTeamId == this.battleState.teamId) {
                    holder = view.findViewById(ResourceIds.ViewIds.battle_allies_list_wrapper);
                } else {
                    holder = view.findViewById(ResourceIds.ViewIds.battle_foe_list_wrapper);
                }

                NumberProgressBar hpBar = characterRow.findViewById(ResourceIds.ViewIds.hp_bar);

                int newHpValue = event.newHpValue;
                hpBar.animatedProgress = hpBar.progress;
                hpBar.invalidate();
                ObjectAnimator.ofFloat(hpBar, NumberProgressBar.progressProperty, newHpValue).start();

                showFloatingText(MathUtils.concat("+", event.amount), ResourceIds.LayoutIds.floating_heal, hpBar, holder);
            }
        }
    }

    /**
     * Moves the state to the new turn, refreshes the skills and the basic-hit controls, restarts
     * the turn timer, and posts a follow-up action with the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewTurn(NewTurnEvent event) {
        logger.logDebug("Received new turn event");

        if (this.battleState != null) {
            // The state is updated before updateSkillsButton, so the available-skill count uses
            // the new turn and statuses.
            this.battleState.setActionCommitted(event.actionCommitted);
            this.battleState.setStatuses(event.statuses);
            this.battleState.setTurn(event.turn);
            this.updateSkillsButton(this.battleState.tactics);
        }

        View view = this.getView();
        if (view != null) {
            this.skillsAdapter.playerLevel = event.turn;
            this.skillsAdapter.notifyDataSetChanged();

            // A turn that already has a committed action keeps the hit dimmed. Otherwise the
            // player is notified with a long-press vibration.
            if (event.actionCommitted) {
                this.resetBasicHitState();
            } else {
                this.refreshBasicHitButton();
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            updateTurnProgress(
                    view, event.turnTime, event.turnStartedAt, event.turnDeadline);

            // Posting defers the action until after this frame's layout, so it sees views already
            // updated by the calls above.
            view.post(new ViewActionRunnable(this, event, view, 0));
        }
    }

    public abstract void onTurnTimeChanged(long newLimit, long newDeadline);

    /**
     * Drives the turn bar from a time window in seconds. The bar's max is the longer of the usual
     * turn time and the remaining time, and the fill runs linearly up to the max at the deadline.
     */
    public static void updateTurnProgress(View view, int usualTurnTime, long turnStartedAt, long turnDeadline) {
        NumberProgressBar timer = view.findViewById(ResourceIds.ViewIds.turn_progress);
        // A negative usual turn time means the turn has no timer, so the bar is hidden.
        if (usualTurnTime >= 0) {
            // Example: started at 1000 with the deadline at 1045 leaves 45 seconds. With a usual
            // time of 60 the max is 60 and the bar starts at 15.
            int secondsToTurnDeadline = (int) (turnDeadline - turnStartedAt);
            // An extended turn of 90 remaining seconds against a usual time of 60 sets the max to
            // 90, so the bar starts empty.
            int timerMaxSeconds = Math.max(usualTurnTime, secondsToTurnDeadline);
            timer.setMax(timerMaxSeconds);

            logger.logMetric("Seconds left in this turn: {}/{}",
                    secondsToTurnDeadline, timerMaxSeconds);

            // The animation runs for the remaining seconds converted to milliseconds, so it
            // reaches the max at the deadline.
            if (secondsToTurnDeadline > 0) {
                timer.setProgress(timerMaxSeconds - secondsToTurnDeadline);
                timer.animatedProgress = timer.progress;
                timer.invalidate();

                final ObjectAnimator animation = ObjectAnimator.ofFloat(
                        timer, NumberProgressBar.progressProperty,
                        timerMaxSeconds);
                animation.setDuration(secondsToTurnDeadline * 1000);
                animation.setInterpolator(new LinearInterpolator());
                animation.start();
            } else {
                // When no time is left, or the deadline has passed, the bar is shown full with no
                // animation.
                timer.setProgress(timerMaxSeconds);
            }
        } else {
            timer.setVisibility(View.GONE);
        }
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionCommittedEvent(BattleCommittedEvent event) {
        logger.logDebug("Received action committed event");

        // Events for a turn earlier than the current one are ignored. Example: state turn 4 and
        // event turn 3 changes nothing.
        if (this.battleState != null
                && this.battleState.turn <= event.turnNumber) {
            this.battleState.setActionCommitted(true);

            this.resetBasicHitState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpponentsChanged(OpponentsChangedEvent event) {
        logger.logDebug("Received opponents changed event");

        if (this.battleState != null) {
            Map<Long, Long> map = event.targets;
            for (BattleCharacter character : this.battleState.allies) {
                if (map.containsKey(character.id)) {
                    // The map value is the new target id. For the player's own
                    // battler it also updates the state-level target, which FoeComparator and the
                    // hit-target mark rely on.
                    Long newTargetId = map.get(character.id);
                    character.setTargetId(newTargetId);
                    if (character.id == this.battleState.battlerId) {
                        this.battleState.setTargetId(newTargetId);
                    }
                }
            }
            // Foes only get their own target id updated. That field drives the defence mark in
            // refreshCharacterLists.
            for (BattleCharacter opponent : this.battleState.foes) {
                if (map.containsKey(opponent.id)) {
                  opponent.setTargetId(map.get(opponent.id));
                }
            }

            View view = this.getView();
            // Target marks are shown only when there is more than one ally or foe, so in a
            // one-on-one fight the lists are not redrawn.
            if (view != null && (this.battleState.allies.size() > 1
                    || this.battleState.foes.size() > 1)) {
                this.refreshCharacterLists(view, this.battleState);
            }
        }
    }

    /**
     * Appends records to the state even when no view exists, so a later bind shows them. Records
     * are dropped when no state is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchBattleLogsAdded(BattleLogsAddedEvent event) {
        logger.logDebug("Received battle log event");

        if (this.battleState != null) {
            // The state's log is mutated in place, and setLog then rebinds the whole log to the
            // adapter.
            this.battleState.logRecords.addAll(event.records);
            if (this.getView() != null && this.logAdapter != null) {
                this.logAdapter.setLog(this.battleState);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBattleLogRecordAdded(BattleLogRecord event) {
        logger.logDebug("Received battle log event");

        if (this.battleState != null) {
            this.battleState.logRecords.add(event);
            if (this.getView() != null && this.logAdapter != null) {
                this.logAdapter.setLog(this.battleState);
            }
        }
    }

    /**
     * The adapter is updated even without a state, but the state copy and the button count are
     * updated only when a state exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBattleSkillsChanged(SkillsChangedEvent event) {
        logger.logDebug("Received battle skills changed event");

        this.skillsAdapter.skills = event.skills;
        this.skillsAdapter.notifyDataSetChanged();

        if (this.battleState != null) {
            this.battleState.setSkills(event.skills);
            this.updateSkillsButton(this.battleState.tactics);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEffectsChanged(EffectsChangedEvent event) {
        logger.logDebug("Received battle effects changed event");

        // The state keeps the effects even without a view, while the adapter is updated only when
        // a view exists.
        if (this.battleState != null) {
            this.battleState.setEffects(event.effects);
        }
        View view = this.getView();
        if (view != null) {
            ViewGroup contentLayout =
                    view.findViewById(ResourceIds.ViewIds.battle_content);

            // The layout is animated only when the list switches between empty and non-empty,
            // since only then does the effects area appear or vanish. The comparison reads the
            // adapter's old items, so it must run before setItems.
            if ((this.effectsAdapter.items.size() == 0) != (event.effects.size() == 0)) {
                AutoTransition transition = new AutoTransition();
                configureBattleTransition(transition);

                TransitionManager.beginDelayedTransition((ViewGroup) contentLayout, transition);
            }

            this.effectsAdapter.setItems(event.effects);
        }
    }

    /**
     * Shared setup for layout changes in the battle content. It uses the same 170 ms duration as
     * hideSkillsMenu, and all parts of the transition run at once.
     */
    public static void configureBattleTransition(AutoTransition transition) {
        transition.setDuration(170);
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        int effectsScrollId = ResourceIds.ViewIds.battle_effects;
        if (effectsScrollId > 0) {
            transition.excludeTarget(effectsScrollId, true);
        }
        int logScrollId = ResourceIds.ViewIds.battle_log_scroller;
        if (logScrollId > 0) {
            transition.excludeTarget(logScrollId, true);
        }
        // Adding targets limits the transition to the two character-list wrappers. The exclusions
        // above stay in force for the scrolling effects and log views.
        transition.addTarget(ResourceIds.ViewIds.battle_allies_list_wrapper);
        transition.addTarget(ResourceIds.ViewIds.battle_foe_list_wrapper);
    }

    /**
     * Updates statuses for the current or a later turn. The hit button is re-checked only when no
     * action is committed yet, since a committed turn keeps it dimmed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusesChangedEvent(BattleStatuses event) {
        logger.logDebug("Received capabilities changed event");

        if (this.battleState != null
                && this.battleState.turn <= event.turnNumber) {
            this.battleState.setStatuses(event.statuses);

            View view = this.getView();
            if (view != null && !this.battleState.actionCommitted) {
                this.refreshBasicHitButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTacticsChange(TacticsChangedEvent event) {
        logger.logDebug("Received tactics change event");

        this.applyTactics(event.tactics);
    }

    /**
     * Replaces both member lists and rebuilds the rows. Without a state the event's lists are
     * dropped and nothing is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMembersChanged(BattleMembers event) {
        logger.logDebug("Received members changed event");

        if (this.battleState != null) {
            this.battleState.setAllies(event.allies);
            this.battleState.setFoes(event.foes);
        }

        View view = this.getView();
        if (view != null) {
            if (this.battleState != null) {
                this.refreshCharacterLists(view, this.battleState);
            }
        }
    }

    /**
     * Fills one character row from a character. The row tag, the transition names and the click
     * listener all carry the character id, so a reused row is retargeted on each bind.
     */
    public final void bindCharacterRow(View characterRow, BattleCharacter character) {
        // This tag format is how every other lookup finds the row, and reorderCharacterViews
        // parses the id back out of it.
        characterRow.setTag("character-" + character.id);
        ImageView img = characterRow.findViewById(ResourceIds.ViewIds.character_icon);
        View deadOverlay =
                characterRow.findViewById(ResourceIds.ViewIds.dead_overlay);
        TextView textView =
                characterRow.findViewById(ResourceIds.ViewIds.character_nick_view);
        NumberProgressBar hpBar = characterRow.findViewById(ResourceIds.ViewIds.hp_bar);
        textView.setText(character.getNick());
        if (character.hp < 1) {
            deadOverlay.setVisibility(View.VISIBLE);
        } else {
            deadOverlay.setVisibility(View.GONE);
        }

        // A null or empty avatar URL hides the icon; otherwise the image loader fills it.
        if (character.avatarUrl != null
                && character.avatarUrl.length() > 0) {
            ImageLoader.get()
                    .load(character.avatarUrl)
                    .into(img);
        } else {
            img.setVisibility(View.GONE);
        }

        hpBar.setMax(character.maxHp);
        hpBar.setProgress(character.hp);

        // Unique per-character transition names let the nick and hp bar act as shared elements
        // when a row is tapped.
        String nickTransitionName = "character-" + character.id + "-nick";
        ViewCompat.setTransitionName(textView, nickTransitionName);
        String hpTransitionName = "character-" + character.id + "-hp-bar";
        ViewCompat.setTransitionName(hpBar, hpTransitionName);

        characterRow.setOnClickListener(new CharacterClickListener(this, character,
                        textView,
                        hpBar));
    }

    public static void reorderCharacterViews(
            ViewGroup list, ArrayList<BattleCharacter> sortedList) {
        boolean orderDiscarded = list.getChildCount() != sortedList.size();
        // A group holding a different number of rows than sortedList is always rebuilt, even when
        // sortedList is empty.
        for (int i = 0; i < sortedList.size(); i++) {
            View child = list.getChildAt(i);
            // The check walks only the first sortedList.size() children. A row whose character has
            // left the list is never removed by refreshCharacterLists, so the group can hold more
            // children than sortedList, and the extra rows sit past the checked range. Such a
            // count mismatch alone already discards the order.
            if (!child.getTag().equals("character-" + sortedList.get(i).id)) {
                orderDiscarded = true;
                break;
            }
        }
        // Rebuilding removes every row and re-adds the matching ones in sorted order, while
        // ChangeBounds animates the moves.
        if (orderDiscarded) {
            TransitionManager.beginDelayedTransition(list, new ChangeBounds());

            // The map is keyed by the id parsed from each tag, so every child must carry a
            // "character-<number>" tag. Two rows with the same id collapse to the last one.
            TreeMap<Long, View> childViews = new TreeMap<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                childViews.put(
                        Long.valueOf(list.getChildAt(i).getTag()
                                .toString()
                                .replace("character-", "")),
                        list.getChildAt(i));
            }
            // Rows whose id has no entry in sortedList are not re-added, so the rebuild drops
            // characters that have left the list.
            list.removeAllViews();
            for (int i = 0; i < sortedList.size(); i++) {
                Long id = sortedList.get(i).id;
                if (childViews.containsKey(id)) {
                    list.addView(childViews.get(id));
                }
            }
        }
    }

    /**
     * Returns the row tagged for this character, inflating a new one and appending it at the end
     * when none exists. Its position is corrected later by reorderCharacterViews.
     */
    public static View obtainCharacterRow(
            LayoutInflater inflater, ViewGroup container, BattleCharacter character) {
        View characterRow = container.findViewWithTag("character-" + character.id);
        if (characterRow == null) {
            characterRow = inflater.inflate(
                    ResourceIds.LayoutIds.character_row_info, container, false);
            container.addView(characterRow);
        }
        return characterRow;
    }

    /**
     * Callback that receives the id of a newly chosen target.
     */
    public interface TargetListener {

        void onTargetSelected(long newTargetId);
    }

    /**
     * One static logger is shared by every instance and by the static updateTurnProgress.
     */
    public static final Logger2 logger = LoggerFactory.getLogger("POCKET.BATTLE");

    /**
     * The model this fragment displays and patches. Every handler checks it for null and skips
     * state changes when it is absent.
     */
    public BattleState battleState;

    /**
     * These view and adapter fields are assigned in onViewCreated. Methods that use them without
     * checks require that to have run.
     */
    public NestedScrollView skillsMenuScroller;
    public RecyclerView skillsMenu;
    public SkillMenuAdapter skillsAdapter;
    public BattleEffectAdapter effectsAdapter;
    public ShapeBuilder logAdapter;
    /**
     * Receives the state on every refreshCharacterLists call.
     */
    public TargetAdapter logController;

    /**
     * Set by refreshBasicHitButton and cleared by resetBasicHitState, which uses the previous
     * value to choose an animated or an instant dim.
     */
    public boolean basicHitPending = false;
}
