/*
 * Shows the screen for proceeding into an instance area. Each time the fragment starts, it asks
 * the server whether this NPC's area can be entered and hands the Boolean answer or the failure to
 * a pair of AreaFragmentObserver callbacks on the main thread. The disabled view, the prompt and
 * the confirm button are stored in fields when the view is created. onStop clears the
 * subscriptions, so the check is tied to the started state and runs again on every start.
 */
package com.dalrifen.location.npc.generic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.ActionClickListener;
import unnamed.AreaFragmentObserver;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.InjectionHost;
import unnamed.MainThreadScheduler;
import unnamed.ProceedInstanceAreaNpc;
import unnamed.ResultObserver;
import unnamed.Single;

public class ProceedInstanceAreaFragment
        extends ToolbarNpcFragment<ProceedInstanceAreaNpc> {

    public static final int INITIAL_VALUE;

    public RetrofitGenericNpcService npcService;

    public CompositeDisposable disposables;

    public View disabledView;
    public View promptView;
    public View confirmButton;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) getActivity().getApplication()).inject(this);
        // Created in onCreate so it exists before onStart adds to it and onStop clears it.
        disposables = new CompositeDisposable();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.proceed_instance_area, container, false);
    }

    @Override
    public final void onStop() {
        // Ends the canProceed request started in onStart, so its callbacks do not reach a stopped
        // fragment.
        disposables.clear();

        super.onStop();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // The request runs on the ConstantsHolder.RESULT_ERROR_TYPE scheduler and delivers on the
        // main thread, so the callbacks can touch views. onStart comes after onViewCreated, so the
        // view fields are already set.
        Single<Boolean> task = npcService.canProceed(getNpcInfo().id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());

        // The two observers differ only in their code, 0 or 1, and are passed to ResultObserver as
        // its first and second callbacks.
        AreaFragmentObserver onResponse = new AreaFragmentObserver(this, 0);
        AreaFragmentObserver onFallback = new AreaFragmentObserver(this, 1);
        ResultObserver transaction = new ResultObserver(onResponse, onFallback);

        task.subscribe(transaction);
        // Tracked so that onStop can cancel it.
        disposables.add(transaction);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ProceedInstanceAreaNpc npcInfo = getNpcInfo();

        disabledView = view.findViewById(R.id.proceed_instance_area_disabled);
        promptView = view.findViewById(R.id.proceed_instance_area_prompt);

        confirmButton = view.findViewById(R.id.proceed_instance_area_confirm);
        // Same pattern as the leave screen, but with the constant 17 and the proceed NPC data.
        confirmButton.setOnClickListener(new ActionClickListener(17, this, npcInfo));
    }
}
