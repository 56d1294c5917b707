/*
 * Shows a confirmation screen for leaving an instance area. The location name from the NPC data is
 * set in medium-weight sans-serif and inserted into a prompt, and the confirm button gets an
 * ActionClickListener that carries this fragment and the NPC data. Services are injected through
 * the application in onCreate, and subscriptions collected in disposables are cleared when the
 * fragment stops.
 */
package com.dalrifen.location.npc.generic;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrifen.location.R;
import com.dalrifen.location.npc.ToolbarNpcFragment;

import unnamed.ActionClickListener;
import unnamed.CompositeDisposable;
import unnamed.InjectionHost;
import unnamed.LeaveInstanceAreaNpc;
import unnamed.TextFormatter;

public class LeaveInstanceAreaFragment
        extends ToolbarNpcFragment<LeaveInstanceAreaNpc> {

    public static final int INITIAL_VALUE;

    public RetrofitGenericNpcService npcService;

    public CompositeDisposable disposables;

    public View confirmButton;

    static {
        INITIAL_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((InjectionHost) getActivity().getApplication()).inject(this);
        // Created in onCreate so it already exists when onStop calls clear.
        disposables = new CompositeDisposable();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.leave_instance_area, container, false);
    }

    @Override
    public final void onStop() {
        disposables.clear();
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LeaveInstanceAreaNpc npcInfo = getNpcInfo();

        confirmButton = view.findViewById(R.id.leave_instance_area_confirm);
        // Click handling is delegated to ActionClickListener, which receives this fragment and the
        // NPC data together with the constant 16.
        confirmButton.setOnClickListener(new ActionClickListener(16, this, npcInfo));

        TextView prompt = view.findViewById(R.id.leave_instance_area_prompt);
        // The span runs from 0 to the name's length, so it styles only the inserted name and
        // leaves the rest of the prompt in its normal face.
        SpannableStringBuilder locationName = new SpannableStringBuilder(npcInfo.text);
        locationName.setSpan(
                new TypefaceSpan("sans-serif-medium"),
                0, locationName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The prompt resource string is formatted with the styled name as its argument.
        prompt.setText(TextFormatter.format(
                prompt.getContext().getResources()
                        .getString(R.string.leave_instance_area_prompt),
                locationName
        ));
    }

}
