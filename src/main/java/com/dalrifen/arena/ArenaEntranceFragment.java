package com.dalrifen.arena;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrifen.location.npc.ToolbarNpcFragment;

import javax.inject.Inject;

import unnamed.AppInjector;
import unnamed.ArenaInfo;
import unnamed.BackgroundSchedulers;
import unnamed.CallbackObserver;
import unnamed.EnterArenaResponse;
import unnamed.LogChannel;
import unnamed.LogChannels;
import unnamed.TemplateText;
import unnamed.UiSchedulers;

/**
 * Shows arena entrance terms fetched from the server and lets the player enter; the enter button
 * stays disabled until that data arrives.
 */
public class ArenaEntranceFragment extends ToolbarNpcFragment {
    public static final LogChannel LOG = LogChannels.get("POCKET.ARENA");

    @Inject
    public RetrofitArenaService arenaService;

    public TextView entranceFeeView;
    public TextView fleeReductionView;
    public TextView damageReductionView;
    public TextView levelRestrictionView;
    public Button enterButton;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        ((AppInjector) A().getApplication()).inject(this);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.arena_entrance, container, false);
    }

    @Override
    public void X() {
        super.X();

        // "??" placeholders and a disabled button cover the gap until receivedArenaInfo runs; on a
        // request error they stay as they are.
        entranceFeeView.setText(formatText(R.string.arena_entrance_fee, "??"));
        fleeReductionView.setText(formatText(R.string.arena_flee_reduction, "??"));
        damageReductionView.setText(formatText(R.string.arena_dmg_reduction, "??"));
        levelRestrictionView.setText(formatText(R.string.arena_level_restriction, "??"));
        enterButton.setEnabled(false);

        arenaService.requestEntranceInfo()
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(this::receivedArenaInfo, this::requestError));
    }

    private void requestError(Throwable error) {
        LOG.error(error, "Error getting arena info");
    }

    private void receivedArenaInfo(ArenaInfo arenaInfo) {
        entranceFeeView.setText(formatText(R.string.arena_entrance_fee, arenaInfo.entranceFee));
        fleeReductionView.setText(formatText(R.string.arena_flee_reduction, arenaInfo.fleeReductionPercent));
        damageReductionView.setText(formatText(R.string.arena_dmg_reduction, arenaInfo.dmgReductionPercent));
        levelRestrictionView.setText(formatText(R.string.arena_level_restriction, arenaInfo.levelRestriction));
        enterButton.setEnabled(true);
    }

    public CharSequence formatText(int templateResId, Object value) {
        // String.valueOf turns a null field into the text "null" rather than throwing.
        return TemplateText.expand(G().getText(templateResId), String.valueOf(value));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        entranceFeeView = view.findViewById(R.id.arena_entrance_fee);
        fleeReductionView = view.findViewById(R.id.arena_flee_reduction);
        damageReductionView = view.findViewById(R.id.arena_dmg_reduction);
        levelRestrictionView = view.findViewById(R.id.arena_level_restriction);
        enterButton = view.findViewById(R.id.enter_arena_button);
        enterButton.setOnClickListener((e) -> enterArena());
    }

    public void enterArena() {
        // Detaching the listener blocks double taps; the click comes back after 170 ms or when the
        // request finishes, whichever is first.
        enterButton.setOnClickListener(null);
        Runnable restoreClick = () -> enterButton.setOnClickListener((e) -> enterArena());
        enterButton.postDelayed(restoreClick, 170);

        arenaService.enterArena()
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new CallbackObserver<>(
                        (enterArena) -> {
                            // Running restoreClick again is harmless; it just sets the same
                            // listener a second time.
                            restoreClick.run();
                            enterArenaSuccess(enterArena);
                        },
                        (t) -> {
                            restoreClick.run();
                            enterArenaFail(t);
                        })
                );
    }

    private void enterArenaSuccess(EnterArenaResponse enterArena) {
    }

    private void enterArenaFail(Throwable t) {
        LOG.error(t, "Enter arena fail");
    }
}
