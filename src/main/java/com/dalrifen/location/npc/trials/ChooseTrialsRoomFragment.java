package com.dalrifen.location.npc.trials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.ApiCall;
import unnamed.AppComponent;
import unnamed.ChooseRoomCallback;
import unnamed.ChooseRoomNpcInfo;
import unnamed.CompositeDisposable;
import unnamed.MainSchedulers;
import unnamed.ResultObserver;
import unnamed.Schedulers;
import unnamed.TrialsClickListener;

/**
 * Room choice screen. When started it asks the server whether the player can proceed; the
 * callbacks then update the disabled and prompt views.
 */
public class ChooseTrialsRoomFragment extends ToolbarNpcFragment<ChooseRoomNpcInfo> {

    public View disabledView;

    public View promptView;

    public View confirmButton;

    public CompositeDisposable disposables;
    public RetrofitTrialsService trialsService;

    @Override
    public final void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        ((AppComponent) A().getApplication()).inject(this);

        disposables = new CompositeDisposable(0);
    }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.trials_choose_room_fragment, container, false);
    }

    @Override
    public final void b0(View view, Bundle savedInstanceState) {
        super.b0(view, savedInstanceState);

        ChooseRoomNpcInfo npcInfo = getNpcInfo();

        disabledView = view.findViewById(R.id.trials_choose_room_disabled);

        promptView = view.findViewById(R.id.trials_choose_room_prompt);

        confirmButton = view.findViewById(R.id.trials_choose_room_confirm);
        // Listener mode 1 is the room choice action.
        confirmButton.setOnClickListener(new TrialsClickListener(this, npcInfo, 1));
    }

    @Override
    public final void X() {
        // marks the lifecycle callback as called
        E = true;
        // The check runs every time the fragment starts. The observer is added to disposables, so
        // R cancels a request still in flight.
        ApiCall<Boolean> call = trialsService
                .canProceed(getNpcInfo().id)
                .subscribeOn(Schedulers.IO)
                .observeOn(MainSchedulers.mainThread());
        ResultObserver<Boolean> observer = new ResultObserver<>(
                new ChooseRoomCallback(this, 0),
                new ChooseRoomCallback(this, 1)
        );
        call.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final void R() {
        disposables.clear();
        // marks the lifecycle callback as called
        E = true;
    }
}
