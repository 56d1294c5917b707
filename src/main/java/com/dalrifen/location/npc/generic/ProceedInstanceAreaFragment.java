package com.dalrifen.location.npc.generic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.ActionClickListener;
import unnamed.AppComponent;
import unnamed.AreaFragmentObserver;
import unnamed.ConstantsHolder;
import unnamed.DisposableContainer;
import unnamed.MainSchedulers;
import unnamed.ProceedInstanceState;
import unnamed.ResultSubscriber;
import unnamed.SingleRequest;

/**
 * Screen for moving on in an instance area; asks the server whether proceeding is allowed each
 * time it starts.
 */
public class ProceedInstanceAreaFragment
        extends ToolbarNpcFragment<ProceedInstanceState> {

    public static final int INITIAL_VALUE;

    public RetrofitGenericNpcService npcService;

    public DisposableContainer disposables;

    public View disabledView;
    public View promptView;
    public View confirmButton;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponent) getActivity().getApplication()).inject(this);
        disposables = new DisposableContainer(0);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.proceed_instance_area, container, false);
    }

    @Override
    public final void onStop() {
        disposables.clear();

        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Runs again on every start and is disposed in onStop, so a stale answer never reaches a
        // stopped screen.
        SingleRequest<Boolean> task = npcService.canProceed(getNpcInfo().npcId)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainSchedulers.mainThread());

        // Code 0 handles the answer and code 1 the failure.
        AreaFragmentObserver onResponse = new AreaFragmentObserver(this, 0);
        AreaFragmentObserver onFallback = new AreaFragmentObserver(this, 1);
        ResultSubscriber transaction = new ResultSubscriber(onResponse, onFallback);

        task.subscribe(transaction);
        // Tracked so onStop cancels it.
        disposables.add(transaction);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProceedInstanceState npcInfo = getNpcInfo();

        disabledView = view.findViewById(R.id.proceed_instance_area_disabled);
        promptView = view.findViewById(R.id.proceed_instance_area_prompt);

        confirmButton = view.findViewById(R.id.proceed_instance_area_confirm);
        // Action code 17 selects the proceed action in the shared click listener.
        confirmButton.setOnClickListener(new ActionClickListener(17, this, npcInfo));
    }
}
