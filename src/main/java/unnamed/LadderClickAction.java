/*
 * Button listener keyed by kind: 0 swaps the retry form for the progress bar and reloads; any
 * other kind navigates up from the hosting activity.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;

/** The trials ladder's buttons: 0 retries the load, 1 closes the ladder. */
public final class LadderClickAction implements View.OnClickListener {
    public final TrialsLadderFragment fragment;
    public final int kind;

    public LadderClickAction(TrialsLadderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.loaderRetryForm.setVisibility(View.GONE);
            fragment.loaderProgress.setVisibility(View.VISIBLE);
            fragment.loadLadder();
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, so a late click does nothing;
        // otherwise the host must be an AppCompatActivity for the cast to succeed.
        if (activity != null) {
            ((AppCompatActivity) activity).onSupportNavigateUp();
        }
    }
}
