/*
 * Room choice screen for the trials. onCreate injects the services and creates the disposable
 * container. The view holds a disabled view, a prompt and a confirm button wired to
 * TrialsClickListener mode 1. Each onStart asks the server whether the player can proceed for this
 * NPC and hands the answer to ChooseRoomCallback modes 0 and 1.
 */
package com.dalrifen.location.npc.trials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.InjectionHost;
import unnamed.ChooseRoomCallback;
import unnamed.ChooseRoomNpcInfo;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.MainThreadScheduler;
import unnamed.ResultObserver;
import unnamed.Single;
import unnamed.TrialsClickListener;

public class ChooseTrialsRoomFragment extends ToolbarNpcFragment<ChooseRoomNpcInfo> {

    public View disabledView;

    public View promptView;

    public View confirmButton;

    public CompositeDisposable disposables;
    public RetrofitTrialsService trialsService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);

        // Created once per fragment instance, so the observers added on every start gather here
        // until onDestroy clears them together.
        disposables = new CompositeDisposable();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trials_choose_room_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ChooseRoomNpcInfo npcInfo = getNpcInfo();

        disabledView = view.findViewById(R.id.trials_choose_room_disabled);

        promptView = view.findViewById(R.id.trials_choose_room_prompt);

        confirmButton = view.findViewById(R.id.trials_choose_room_confirm);
        confirmButton.setOnClickListener(new TrialsClickListener(this, npcInfo, 1));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The check runs every time the fragment starts. The observer is added to disposables, so
        // onDestroy cancels a request still in flight.
        Single<Boolean> call = trialsService
                .canProceed(getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver observer = new ResultObserver(
                new ChooseRoomCallback(this, 0),
                new ChooseRoomCallback(this, 1)
        );
        call.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void onDestroy() {
        // Clearing here rather than in onStop means a check started in onStart can still deliver
        // its result after the fragment stops.
        disposables.clear();
        super.onDestroy();
    }
}
