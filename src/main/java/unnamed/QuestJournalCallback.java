/*
 * Applies a quest journal load result to its fragment. Kind 0 treats the value as the loaded list
 * and shows it or the empty view. Any other kind treats it as an error and shows the retry form.
 * Both paths animate their visibility changes through a delayed transition on the content
 * container.
 */
package unnamed;

import androidx.transition.TransitionManager;

import com.dalrifen.location.npc.quest.journal.QuestJournalFragment;

import java.util.ArrayList;
import java.util.List;

public final class QuestJournalCallback implements PurchaseListener2 {
    public final int kind;
    public final QuestJournalFragment fragment;

    public QuestJournalCallback(QuestJournalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        QuestJournalFragment questJournalFragment = this.fragment;
        switch (kind) {
            case 0:
                List list = (List) value;
                // A null view means the fragment's view is gone, so the result is dropped instead of
                // touching views.
                if (questJournalFragment.getView() != null) {
                    QuestJournalAdapter adapter = questJournalFragment.adapter;
                    // new ArrayList copies the elements, so later changes to the emitted list do
                    // not reach the adapter's items.
                    adapter.items = new ArrayList(list);
                    adapter.notifyDataSetChanged();
                    // Must run before the visibility changes so the transition records the old
                    // state and animates to the new one.
                    TransitionManager.beginDelayedTransition(questJournalFragment.contentContainer, null);
                    questJournalFragment.loader.setVisibility(8);
                    questJournalFragment.retryForm.setVisibility(8);
                    // Example: an empty list hides journalList and shows emptyView, while a list
                    // with one entry shows journalList and hides emptyView.
                    if (list.isEmpty()) {
                        questJournalFragment.journalList.setVisibility(8);
                        questJournalFragment.emptyView.setVisibility(0);
                        return;
                    }
                    questJournalFragment.journalList.setVisibility(0);
                    questJournalFragment.emptyView.setVisibility(8);
                    return;
                }
                return;
            default:
                Throwable error = (Throwable) value;
                if (questJournalFragment.getView() != null) {
                    TransitionManager.beginDelayedTransition(questJournalFragment.contentContainer, null);
                    questJournalFragment.loader.setVisibility(8);
                    // On error only the retry form is left visible; the list and empty view are
                    // both hidden, whatever was shown before.
                    questJournalFragment.retryForm.setVisibility(0);
                    questJournalFragment.journalList.setVisibility(8);
                    questJournalFragment.emptyView.setVisibility(8);
                    return;
                }
                return;
        }
    }
}
