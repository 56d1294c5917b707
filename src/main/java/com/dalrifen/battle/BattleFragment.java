/*
 * Drives a live battle through requests that each get a ResultObserver held in one
 * CompositeDisposable. Each request runs on the ConstantsHolder.RESULT_ERROR_TYPE scheduler and
 * reports back on the main thread. onViewCreated loads the state through reloadBattle, and
 * showBattle stores it in battleState and binds it. onTurnTimeChanged sends an action; the answer
 * unlocks the state and then either reloads it or marks the action committed. The finish event
 * shows the result scene, finishBattle tells the server and navigates away, and onDestroy disposes
 * every observer still held.
 */
package com.dalrifen.battle;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.TransitionController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppNavigator;
import unnamed.BattleActionResult;
import unnamed.BattleFinishResponse;
import unnamed.BattleState;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.EducationService;
import unnamed.GameNavigator;
import unnamed.InjectionHost;
import unnamed.LoadingActivity;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.ResultObserver;
import unnamed.StompMessageClient;

/**
 * The screen of a real battle: it loads the battle state from the server (again whenever the
 * held state can't be patched), and sends the battler's actions; the messages of the battle do
 * the rest through BaseBattleFragment. The battle's end ("battle-finish") shows the result over the
 * screen; its close button finishes the battle on the server and goes back to the location.
 */
public class BattleFragment extends BaseBattleFragment {

    public static final Logger2 logger2 = LoggerFactory.getLogger("POCKET.BATTLE");

    public EducationService battleService;
    public AppNavigator router;
    public PlayerInfoProvider finishHandler;
    public StompMessageClient logController2;

    /**
     * Every request's observer is added here so onDestroy can dispose them all; this is one
     * container for the fragment's whole lifetime.
     */
    public final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state is fetched anew each time a view is made, so a recreated view is bound from
        // the server's answer.
        reloadBattle();
    }

    @Override
    public void reloadBattle() {
        // Success goes to showBattle and failure to onRequestFailed; observeOn below makes both
        // run on the main thread.
        ResultObserver observer = new ResultObserver(this::showBattle, this::onRequestFailed);
        requests.add(observer);
        battleService.requestBattleInfo()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(observer);
    }

    public void showBattle(Object result) {
        this.battleState = (BattleState) result;
        View view = getView();
        // The answer can arrive after the view is gone; the state is still stored, so later
        // actions and answers see it.
        if (view != null) {
            bindBattleState(view, this.battleState);
        }
    }

    /** Sends the action the battler chose: a skill (1 is the basic hit) on a target (0: the current one). */
    @Override
    public void onTurnTimeChanged(long skillId, long targetId) {
        ResultObserver observer = new ResultObserver(this::onActionResult, this::onRequestFailed);
        requests.add(observer);
        battleService.submitAction(skillId, targetId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(observer);
    }

    public void onActionResult(Object result) {
        BattleActionResult answer = (BattleActionResult) result;
        // The state is unlocked on every answer, refused or not; battleState is null if no state
        // has loaded yet, and then this is skipped.
        if (this.battleState != null) {
            this.battleState.setLocked(false);
        }
        if (!answer.success) {
            // The server refused the action: the screen's state is not the server's any more.
            logger2.logWarning("Action refused: " + answer.errorMessage, null);
            reloadBattle();
        } else if (answer.actionCommitted && this.battleState != null) {
            this.battleState.setActionCommitted(true);
            resetBasicHitState();
        }
    }

    public void onRequestFailed(Object error) {
        logger2.logError("Battle request failed", (Throwable) error);
        if (this.battleState != null) {
            this.battleState.setLocked(false);
            // The basic hit button is refreshed only while the turn is still open, that is, when
            // no action is committed and the battle has not finished.
            if (!this.battleState.actionCommitted && !this.battleState.finished) {
                refreshBasicHitButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBattleFinished(BattleFinishResponse event) {
        // Player info in the event, when present, is handed on before the result scene is shown.
        if (event.playerInfo != null) {
            finishHandler.update(event.playerInfo);
        }
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is detached as the event arrives; in that case, or
        // when the event carries no result, no scene is added.
        if (activity != null && event.result != null) {
            ((TransitionController) activity).addScene(new BattleResultItem(this, event.result, activity));
        }
    }

    /** The result overlay's close button: the battle is finished on the server, then the location shows. */
    public void finishBattle(View closeButton) {
        // The listener is removed at once, so further taps on the close button send no second
        // finish request.
        closeButton.setOnClickListener(null);
        ((LoadingActivity) requireActivity()).showLoading();
        // Success goes to onBattleFinishSent; failure goes to a BattleCallback built with this
        // fragment and the close button.
        ResultObserver observer = new ResultObserver(this::onBattleFinishSent, new BattleCallback(this, closeButton));
        requests.add(observer);
        battleService.finishBattle()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(observer);
    }

    public void onBattleFinishSent(Object result) {
        BattleFinishResponse answer = (BattleFinishResponse) result;
        if (answer.playerInfo != null) {
            finishHandler.update(answer.playerInfo);
        }
        FragmentActivity activity = getActivity();
        // The loading shown in finishBattle is hidden, then start2 runs and the location opens;
        // all three are skipped if the fragment has lost its activity.
        if (activity != null) {
            ((LoadingActivity) activity).hideLoading();
            ((TransitionController) activity).start2();
            ((GameNavigator) activity).navigateToLocation();
        }
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so every observer added to requests is disposed while
        // the fragment is still being torn down.
        requests.dispose();
        super.onDestroy();
    }
}
