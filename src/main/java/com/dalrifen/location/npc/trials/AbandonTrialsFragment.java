/*
 * Confirmation screen for leaving the trials. It injects its services in onCreate. On view
 * creation it wires the confirm button to TrialsClickListener mode 0 with the NPC info, and builds
 * the prompt from a string resource and the NPC's text.
 */
package com.dalrifen.location.npc.trials;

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

import unnamed.AbandonTrialsNpcInfo;
import unnamed.CompositeDisposable;
import unnamed.InjectionHost;
import unnamed.TextFormatter;
import unnamed.TrialsClickListener;

public class AbandonTrialsFragment extends ToolbarNpcFragment<AbandonTrialsNpcInfo> {

    public View confirmButton;

    public CompositeDisposable disposables;
    public RetrofitTrialsService trialsService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((InjectionHost) requireActivity().getApplication()).inject(this);

        // Created in onCreate and cleared in onDestroy, but nothing is added to it in this class.
        disposables = new CompositeDisposable();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.abandon_trials_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AbandonTrialsNpcInfo npcInfo = getNpcInfo();

        // The listener receives both the fragment and this NPC's info, so the click acts on this
        // NPC.
        confirmButton = view.findViewById(R.id.abandon_trials_confirm);
        confirmButton.setOnClickListener(new TrialsClickListener(this, npcInfo, 0));

        TextView promptView = view.findViewById(R.id.abandon_trials_prompt);
        // The NPC text gets a medium typeface across its whole length before it goes into the
        // prompt, so it stands out from the resource text around it.
        SpannableStringBuilder bold = new SpannableStringBuilder(npcInfo.text);
        bold.setSpan(
                new TypefaceSpan("sans-serif-medium"),
                0, bold.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A CharSequence, not a String, is built and set, so the span stays on the text.
        CharSequence prompt = TextFormatter.format(
                promptView.getContext().getResources().getString(R.string.abandon_trials_prompt),
                bold);
        promptView.setText(prompt);
    }

    @Override
    public final void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
