package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

/**
 * The quest screen's close buttons (the item selector's close and the closing screen's button):
 * they close the NPC's window.
 */
public final class QuestClickListener implements View.OnClickListener {
    public final QuestNpcFragment fragment;
    public final int kind;

    public QuestClickListener(QuestNpcFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.supportFinishAfterTransition();
        }
    }
}
