/*
 * Click handler that closes the quest NPC's screen. It first tries to navigate up in the hosting
 * activity and finishes the activity only when that is not possible.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

/**
 * The quest screen's close buttons (the item selector's close and the closing screen's button):
 * they close the NPC's screen: up in the game window (to the location), or the NPC's own window.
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
        // getActivity is null once the fragment is detached, so a late click then does nothing.
        AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
        // onSupportNavigateUp returns false when there is nowhere to go up to, and only then is
        // the activity finished, with its exit transition.
        if (activity != null && !activity.onSupportNavigateUp()) {
            activity.supportFinishAfterTransition();
        }
    }
}
