/*
 * Shows the arena's entrance terms (fee, flee and damage reduction, level restriction) and lets
 * the player enter. onViewCreated binds the views, and each onStart resets them to placeholders
 * and requests the terms from arenaService. receivedArenaInfo then fills them in and enables the
 * enter button. Entering blocks repeated taps and sends the enter request. A successful answer
 * navigates up, and a refusal shows the server's message in a toast. Both requests run on the
 * ConstantsHolder.RESULT_ERROR_TYPE scheduler and deliver results on the main thread, and each
 * result handler checks isAdded before it touches the UI.
 */
package com.dalrifen.arena;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.npc.ToolbarNpcFragment;

import javax.inject.Inject;

import unnamed.ArenaInfo;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.TournamentInfoResponse;

public class ArenaEntranceFragment extends ToolbarNpcFragment {
    public static final Logger2 LOG = LoggerFactory.getLogger("POCKET.ARENA");

    @Inject
    public RetrofitArenaService arenaService;

    public TextView entranceFeeView;
    public TextView fleeReductionView;
    public TextView damageReductionView;
    public TextView levelRestrictionView;
    public Button enterButton;

    /**
     * Injection must finish here, before onStart uses arenaService.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.arena_entrance, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start resets the terms to placeholders and disables entering, so values from an
        // earlier visit never show while the new request is pending.
        entranceFeeView.setText(formatText(R.string.arena_entrance_fee, "??"));
        fleeReductionView.setText(formatText(R.string.arena_flee_reduction, "??"));
        damageReductionView.setText(formatText(R.string.arena_dmg_reduction, "??"));
        levelRestrictionView.setText(formatText(R.string.arena_level_restriction, "??"));
        enterButton.setEnabled(false);

        arenaService.requestEntranceInfo()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(info -> receivedArenaInfo((ArenaInfo) info), error -> requestError((Throwable) error)));
    }

    /**
     * Only logs; the placeholders stay and the enter button stays disabled until the next start.
     */
    private void requestError(Throwable error) {
        LOG.logError("Error getting arena info", error);
    }

    private void receivedArenaInfo(ArenaInfo arenaInfo) {
        // An answer that comes after the screen was left has nothing to show on.
        if (!isAdded()) {
            return;
        }
        entranceFeeView.setText(formatText(R.string.arena_entrance_fee, arenaInfo.entranceFee));
        fleeReductionView.setText(formatText(R.string.arena_flee_reduction, arenaInfo.fleeReductionPercent));
        damageReductionView.setText(formatText(R.string.arena_dmg_reduction, arenaInfo.dmgReductionPercent));
        levelRestrictionView.setText(formatText(R.string.arena_level_restriction, arenaInfo.levelRestriction));
        enterButton.setEnabled(true);
    }

    /**
     * Replaces the ^1 placeholder in the string resource with String.valueOf(value). For a
     * template "Fee: ^1" and the value 50 this gives "Fee: 50", and a null value shows as "null".
     */
    public CharSequence formatText(int templateResId, Object value) {
        return TextUtils.expandTemplate(getResources().getText(templateResId), String.valueOf(value));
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
        // Removing the listener drops repeated taps. restoreClick puts it back after 170 ms or
        // when the answer arrives, whichever comes first; running it twice just sets the same
        // listener again.
        enterButton.setOnClickListener(null);
        Runnable restoreClick = () -> enterButton.setOnClickListener((e) -> enterArena());
        enterButton.postDelayed(restoreClick, 170);

        arenaService.enterArena()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new ResultObserver(
                        (enterArena) -> {
                            restoreClick.run();
                            enterArenaSuccess((TournamentInfoResponse) enterArena);
                        },
                        (t) -> {
                            restoreClick.run();
                            enterArenaFail((Throwable) t);
                        })
                );
    }

    private void enterArenaSuccess(TournamentInfoResponse enterArena) {
        // Same guard as receivedArenaInfo: requireActivity would throw once the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }
        // A successful entry leaves this screen by navigating up; a refusal keeps the screen open
        // and shows the server's errorMessage.
        if (enterArena.success) {
            ((AppCompatActivity) requireActivity()).onSupportNavigateUp();
        } else {
            Toast.makeText(requireContext(), enterArena.errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Transport failures are only logged, and the button works again because restoreClick has
     * already run.
     */
    private void enterArenaFail(Throwable t) {
        LOG.logError("Enter arena fail", t);
    }
}
