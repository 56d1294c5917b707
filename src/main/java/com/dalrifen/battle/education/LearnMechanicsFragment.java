/*
 * Plays a fixed, offline tutorial battle between the player and a training dummy inside the shared
 * battle fragment. onCreate builds a local BattleState once, with the player as the ally, the
 * dummy as the foe, one skill and an opening log. onResume binds that state to the view and shows
 * the intro overlay for the current step. Each onTurnTimeChanged callback plays the step's
 * scripted outcome as log records plus damage and tactics events on the EventBus, then advances
 * step. The step value therefore picks both the next scripted outcome and the next overlay, and
 * step 5 ends the battle and opens EducationFinishedActivity.
 */
package com.dalrifen.battle.education;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.dalrifen.battle.BaseBattleFragment;
import com.dalrifen.battle.R;
import com.dalrifen.character.PlayerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.BattleCharacter;
import unnamed.BattleDamageTakenEvent;
import unnamed.BattleLogRecord;
import unnamed.BattleState;
import unnamed.CombatStats;
import unnamed.DispatchRunnable;
import unnamed.EventBus;
import unnamed.FocusPosition;
import unnamed.FocusShape;
import unnamed.InjectionHost;
import unnamed.ItemModel;
import unnamed.LearnMechanicsAction;
import unnamed.MathUtils;
import unnamed.PlayerInfoProvider;
import unnamed.ShowcaseIntroBuilder;
import unnamed.ShowcaseTracker;
import unnamed.TacticsChangedEvent;
import unnamed.TargetFilter;

public class LearnMechanicsFragment extends BaseBattleFragment {

    public static final int NO_STEP = 0;

    @Inject public PlayerInfoProvider playerInfoProvider;

    public Button basicHitButton;
    public Button skillSelectorButton;

    /**
     * Shared id counter for log records and damage events alike: the opening log takes ids 1 and
     * 2, then the first callback takes 3 for the damage record, 4 for the new-turn record and 5
     * for the damage event.
     */
    public long nextRecordId = 1L;
    /**
     * Starts at 1 and rises by one on every onTurnTimeChanged call; showShowcase and
     * onTurnTimeChanged both switch on it.
     */
    public int step = 1;

    public LearnMechanicsFragment() {
        // Keeps this instance across configuration changes, so battleState, step and nextRecordId
        // survive and the tutorial does not restart mid-way.
        setRetainInstance(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) getActivity().getApplication()).inject(this);

        // Builds the battle only when none exists yet, so an existing state and its progress are
        // never replaced.
        if (battleState == null) {
            final String botIcon = "https://static.game.example/v2/icon/simulator.png";
            // These ids are also hard-coded in onTurnTimeChanged and in playerTag and npcTag, so
            // all of them must change together.
            final long playerId = 121L;
            final long botId = 122L;

            Map<Long, BattleCharacter> players = new LinkedHashMap<>();
            // Relies on the inject call above having filled playerInfoProvider; the player's name,
            // icon and avatar come from it.
            PlayerInfo playerInfo = playerInfoProvider.getInfo();
            players.put(playerId, new BattleCharacter(playerId, playerInfo.username, 1, false, 28, 28, 1, new CombatStats(0, 0, 0, 0, 20),
                    playerInfo.icon,
                    playerInfo.avatar));

            Map<Long, BattleCharacter> npcs = new LinkedHashMap<>();
            npcs.put(botId, new BattleCharacter(botId, "Учебный манекен", 1, true, 8, 8, 2, new CombatStats(0, 0, 0, 0, 10),
                    botIcon,
                    "http://static.game.example/v2/npc/simulator.png"));

            final List<BattleLogRecord> log = new ArrayList<>();
            log.add(new BattleLogRecord(nextRecordId++, 0, BattleLogRecord.Type.POETRY, -1L, Collections.<Long>emptyList(),
                    "Прибил комара —\nи брызнуло свежей кровью\nна книжку о войне..."));
            // The poetry record sits at turn 0 and this NEW_TURN record opens turn 1, the initial
            // value of step, which is also passed to setTurn below.
            log.add(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.NEW_TURN, -1L, Collections.<Long>emptyList(), null));

            BattleState b = new BattleState();
            b.setId(-1L);
            b.setEffects(new ArrayList<>());

            ItemModel hitSkill = new ItemModel();
            hitSkill.setId(2);
            hitSkill.setImageUrl("https://static.game.example/v2/skill/hit_strong.png");
            hitSkill.setName("Сосредоточенный удар");
            hitSkill.setDescription("Максимально сосредоточиться и нанести удар по Учебному манекену.");

            // The step-4 TacticsChangedEvent sets tactics to (2, 1, 0, 0, 20), which first meets
            // this (2, 1, 0, 0, 0) requirement right before the step-5 skill overlay.
            hitSkill.setRequiredTactics(new CombatStats(2, 1, 0, 0, 0));
            hitSkill.setTargetFilter(TargetFilter.NONE);
            b.setSkills(Collections.singletonList(hitSkill));

            b.setTurn(step);
            b.setFinished(false);
            b.setBattlerId(playerId);
            b.setTeamId(1);
            // Lists are copied from the LinkedHashMap values, so ally and foe order follows
            // insertion order.
            b.setAllies(new ArrayList<>(players.values()));
            b.setFoes(new ArrayList<>(npcs.values()));
            // The turn length is taken from the player's character rather than set separately.
            b.setTurnTime(players.get(playerId).turnDurationSeconds);
            b.setTargetId(-1);
            // In seconds, as the server's turn times are; the deadline before it shows a full bar.
            b.setTurnStartedAt(System.currentTimeMillis() / 1000);
            b.setTurnDeadline(-1L);
            b.setLogRecords(log);
            b.setLocked(false);

            battleState = b;
        }
    }

    @Override
    public final void reloadBattle() {
        // the tutorial battle is built locally, so there is nothing to reload
    }

    @Override
    public final void updateSkillsButton(CombatStats playerTactics) {
        // Ignores the tactics passed in and keeps the skill selector disabled whenever the base
        // fragment refreshes it; only showShowcase at step 5 enables it.
        skillSelectorButton.setEnabled(false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        basicHitButton = (Button) view.findViewById(R.id.battle_action_basic_hit);
        skillSelectorButton = (Button) view.findViewById(R.id.skill_selector);
        // Starts disabled so that skills cannot be used before the step-5 overlay.
        skillSelectorButton.setEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        View view = getView();

        // Runs on every resume, so the overlay for the current step is requested again after the
        // fragment comes back.
        bindBattleState(view, battleState);
        showShowcase(view);
    }

    // Plays the scripted outcome of the current tutorial step.
    @Override
    public final void onTurnTimeChanged(long secondsLeft, long totalSeconds) {
        // Both action buttons are disabled at the start of every callback while the scripted
        // outcome plays.
        basicHitButton.setEnabled(false);
        skillSelectorButton.setEnabled(false);

        // Steps with no case here, such as 3 or anything past 5, only disable the buttons, advance
        // step and clear the lock.
        switch (step) {
            case 1: {
                long actor = 121L;
                long target = 122L;
                // Across steps 1, 2, 4 and 5 the bracket in the log text counts the dummy down 6,
                // 5, 4, 0 out of 8, and the last argument of each damage event carries the same
                // number.
                onBattleLogRecordAdded(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.DAMAGE, actor, Collections.singletonList(target),
                        playerTag() + ", стараясь произвести впечатление на своих учителей, ловко ткнул локтем по " + npcTag("Учебному манекену") + " <damage>-2</damage> [6/8]."));

                onBattleLogRecordAdded(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.NEW_TURN, -1L, Collections.<Long>emptyList(), null));

                // Event ids draw from the same counter as log records, so their order of creation
                // fixes every id after them.
                EventBus.getDefault().post(new BattleDamageTakenEvent(nextRecordId++, target, 2, 2, 6));
                // The player's tactics go from (0, 0, 0, 0, 20) to (1, 0, 0, 0, 20) after the
                // first hit.
                EventBus.getDefault().post(new TacticsChangedEvent(new CombatStats(1, 0, 0, 0, 20)));

                View view = getView();
                // Hands this fragment and its view to DispatchRunnable, run 200 ms later on the
                // view's message queue.
                view.postDelayed(new DispatchRunnable(6, this, view), 200);
                break;
            }
            case 2: {
                long actor = 121L;
                long target = 122L;
                // Unlike step 1, this step adds no new-turn record and posts no tactics change;
                // the text describes the kick as blocked.
                onBattleLogRecordAdded(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.DAMAGE, actor, Collections.singletonList(target),
                        playerTag() + " засмотрелся по сторонам, и деревянный " + npcTag("Учебный манекен") + " заблокировал пинок ученика <damage block=\"1\">-1</damage> [5/8]."));

                EventBus.getDefault().post(new BattleDamageTakenEvent(nextRecordId++, target, 2, 1, 5));

                View view = getView();

                view.postDelayed(new ShowViewTask(this, view), 200);
                break;
            }
            case 4: {
                long actor = 121L;
                long target = 122L;
                onBattleLogRecordAdded(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.DAMAGE, actor, Collections.singletonList(target),
                        "Старательный " + playerTag() + " провёл мастерский удар по " + npcTag("Учебному манекену") + " <damage>-1</damage> [4/8]."));

                EventBus.getDefault().post(new BattleDamageTakenEvent(nextRecordId++, target, 2, 2, 4));
                EventBus.getDefault().post(new TacticsChangedEvent(new CombatStats(2, 1, 0, 0, 20)));

                View view = getView();

                // Two delayed tasks, at 800 ms and then 1000 ms, so the battle-log intro is queued
                // before the view is revealed.
                view.postDelayed(new BattleLogIntroTask(this), 800);
                view.postDelayed(new RevealViewTask(this, view), 1000);
                break;
            }
            case 5: {
                // The finishing hit plays only when secondsLeft is not 1; step still advances
                // afterwards either way.
                if (secondsLeft != 1) {
                    long actor = 121L;
                    long target = 122L;
                    onBattleLogRecordAdded(new BattleLogRecord(nextRecordId++, step, BattleLogRecord.Type.DAMAGE, actor, Collections.singletonList(target),
                            playerTag() + ", используя приём <skill id=\"2\" title=\"Сосредоточенный удар\"/>, показал лучшее, на что он способен и нанёс критический удар по "
                                    + npcTag("Учебному манекену") + " <crit>-4</crit> [0/8]."));

                    EventBus.getDefault().post(new BattleDamageTakenEvent(nextRecordId++, target, 2, 4, 0));
                    EventBus.getDefault().post(new TacticsChangedEvent(new CombatStats(0, 0, 1, 0, 20)));
                    // Finished and locked are set so the battle views treat the fight as ended; the
                    // dummy is at 0 of 8.
                    battleState.setFinished(true);
                    battleState.setLocked(true);

                    // show next activity here
                    resetBasicHitState();

                    Activity activity = getActivity();
                    // Names EducationFinishedActivity explicitly, and that activity's close button
                    // finishes it through FinishOnClickListener.
                    Intent intent = new Intent(activity, EducationFinishedActivity.class);
                    ArrayList<Pair<View, String>> sharedElementPairs = new ArrayList<>();
                    // Scene transitions pair views by name, so the launched activity's views need
                    // the transition names "app-bar" and "toolbar-menu-button" to take part.
                    sharedElementPairs.add(Pair.create(activity.findViewById(R.id.app_bar), "app-bar"));
                    sharedElementPairs.add(Pair.create(activity.findViewById(R.id.toolbar_menu_button), "toolbar-menu-button"));
                    @SuppressWarnings("unchecked") ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity,
                            sharedElementPairs.toArray(new Pair[sharedElementPairs.size()])
                    );
                    View view = getView();
                    // The launch is posted 1200 ms after the final log record and events above,
                    // through DelayedActivityLaunch.
                    view.postDelayed(new DelayedActivityLaunch(this, intent, options), 1200);
                }
                break;
            }
        }

        step++;
        // Clears the lock on every callback, including right after step 5 set it, so only
        // finished keeps the ended state.
        battleState.setLocked(false);
    }

    /**
     * Builds the markup tag for the player with id 121 and team 1, matching the id and team id
     * given to the player in onCreate, and the current username from playerInfoProvider.
     */
    public final String playerTag() {
        PlayerInfo playerInfo = playerInfoProvider.getInfo();

        return MathUtils.concat(new StringBuilder("<character id=\"121\" nick=\""),
                playerInfo.username,
                "\" team=\"1\" />");
    }

    /**
     * Builds the dummy's tag with id 122, team 2 and the npc flag; callers pass the name in
     * whatever form their sentence needs.
     */
    public static String npcTag(String name) {
        return MathUtils.concat(new StringBuilder("<character id=\"122\" nick=\""),
                name,
                "\" team=\"2\" npc=\"true\" />");
    }

    /**
     * For steps 1 to 5, records the step's showcase key with ShowcaseTracker and then shows an
     * overlay aimed at a view: the basic hit button at step 1, the hit tactics at steps 2 and 3,
     * the block tactics at step 4 and the skill selector at step 5. Steps 2 to 4 also attach a
     * follow-up object that receives this fragment, and any other step value shows nothing.
     */
    public final void showShowcase(View view) {
        FocusShape focusShape = FocusShape.ALL;
        FocusPosition focusPosition = FocusPosition.CENTER;
        switch (step) {
            case 1: {
                new ShowcaseTracker(getActivity())
                        .trackShown("basic-hit-showcase");

                ShowcaseIntroBuilder builder = new ShowcaseIntroBuilder(getActivity(), 11);
                MaterialIntroView introView = (MaterialIntroView) builder.introView;
                introView.w = false;
                introView.y = false;
                introView.h = focusPosition;
                introView.g = focusShape;
                introView.b = 500;
                introView.d = true;
                introView.D = true;
                builder.setText("В начале боя, как правило, доступно только одно действие — Обычный удар.\nНажмите, чтобы ударить по Учебному манекену.");
                ((MaterialIntroView) builder.introView).E = 2;
                builder.setTarget(view.findViewById(R.id.battle_action_basic_hit));
                ((MaterialIntroView) builder.introView).A = "basic-hit-showcase";
                builder.show();
                break;
            }
            case 2: {
                new ShowcaseTracker(getActivity())
                        .trackShown("tactics-showcase");

                ShowcaseIntroBuilder builder = new ShowcaseIntroBuilder(getActivity(), 11);
                MaterialIntroView introView = (MaterialIntroView) builder.introView;
                introView.w = false;
                introView.y = false;
                introView.h = focusPosition;
                introView.g = focusShape;
                introView.b = 500;
                introView.d = true;
                introView.q = true;
                introView.D = false;
                builder.setText("Вы попали по Учебному манекену.\nМанекен теряет здоровье, а вы зарабатываете Тактику Атаки.\n\nТактики расходуются при использовании Приёмов.\nПока у вас нет необходимого количества тактик, чтобы использовать какой-нибудь приём, но вы накопите их по ходу боя!");
                ((MaterialIntroView) builder.introView).E = 1;
                builder.setTarget(view.findViewById(R.id.tactics_hit));
                ((MaterialIntroView) builder.introView).A = "tactics-showcase";
                ((MaterialIntroView) builder.introView).C = new LearnMechanicsAction(this, 0);
                builder.show();
                break;
            }
            case 3: {
                new ShowcaseTracker(getActivity())
                        .trackShown("missed-hit-showcase");

                ShowcaseIntroBuilder builder = new ShowcaseIntroBuilder(getActivity(), 11);
                MaterialIntroView introView = (MaterialIntroView) builder.introView;
                introView.w = false;
                introView.y = false;
                introView.h = focusPosition;
                introView.g = focusShape;
                introView.b = 500;
                introView.d = true;
                introView.q = true;
                introView.D = false;
                builder.setText("В этот раз вы попали в блок.\nКогда оппонент блокирует ваши атаки, он получается вдвое меньше урона, а вы не получаете никаких Тактик.");
                ((MaterialIntroView) builder.introView).E = 1;
                builder.setTarget(view.findViewById(R.id.tactics_hit));
                ((MaterialIntroView) builder.introView).A = "missed-hit-showcase";
                ((MaterialIntroView) builder.introView).C = new BattleLogTutorialStep(this, view);
                builder.show();
                break;
            }
            case 4: {
                new ShowcaseTracker(getActivity())
                        .trackShown("block-showcase");

                ShowcaseIntroBuilder builder = new ShowcaseIntroBuilder(getActivity(), 11);
                MaterialIntroView introView = (MaterialIntroView) builder.introView;
                introView.w = false;
                introView.y = false;
                introView.h = focusPosition;
                introView.g = focusShape;
                introView.b = 500;
                introView.d = true;
                introView.q = true;
                introView.D = false;
                builder.setText("Вы заблокировали атаку противника!\nЗа блокирование атак противника вы получаете Тактику Блокирования.\nУвеличить шанс блокирования атак можно с помощью соответствующих предметов экипировки.");
                ((MaterialIntroView) builder.introView).E = 1;
                builder.setTarget(view.findViewById(R.id.tactics_block));
                ((MaterialIntroView) builder.introView).A = "block-showcase";
                ((MaterialIntroView) builder.introView).C = new LearnMechanicsAction(this, 1);
                builder.show();
                break;
            }
            case 5: {
                // This is the one place that enables the skill selector, done before the overlay
                // targets it.
                skillSelectorButton.setEnabled(true);
                new ShowcaseTracker(getActivity())
                        .trackShown("skill-showcase");

                ShowcaseIntroBuilder builder = new ShowcaseIntroBuilder(getActivity(), 11);
                MaterialIntroView introView = (MaterialIntroView) builder.introView;
                introView.w = false;
                introView.y = false;
                introView.h = focusPosition;
                introView.g = focusShape;
                introView.b = 500;
                introView.d = true;
                introView.q = true;
                introView.D = true;
                builder.setText("Вы накопили достаточно Тактик, чтобы использовать Приём!\n\nИндикатор показывает количество приёмов, для использования которых накоплено достаточное количество тактик.");
                ((MaterialIntroView) builder.introView).E = 2;
                builder.setTarget(view.findViewById(R.id.skill_selector));
                ((MaterialIntroView) builder.introView).A = "skill-showcase";
                builder.show();
            }
        }
    }
}
