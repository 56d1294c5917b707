/*
 * One object serves as result listener, option listener and item-selection listener for a
 * QuestNpcFragment. The kind, fixed at construction, decides what accept does with its argument.
 * Item selections become the fragment's list of ids, and choosing an option submits it with an
 * empty list.
 */
package unnamed;

import com.dalrifen.location.npc.quest.QuestNpcFragment;
import com.dalrifen.location.npc.quest.ItemSelectionAdapter;
import com.dalrifen.location.npc.quest.QuestChoiceAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class QuestNpcCallback implements PurchaseListener2, QuestChoiceAdapter.OptionSelectListener,
        ItemSelectionAdapter.SelectionListener {
    public final int kind;
    public final QuestNpcFragment fragment;

    
    public QuestNpcCallback(QuestNpcFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onSelectionChanged(ArrayList selectedIds) {
        // The selection is kept as the picked items' ids, which the option request sends. An empty
        // list disables confirm.
        ArrayList<Long> ids = new ArrayList<>();
        for (Object item : selectedIds) {
            // Each selected entry must be an ItemData; anything else throws ClassCastException.
            ids.add(((ItemData) item).id);
        }
        // The previous selection is replaced, not merged.
        fragment.selection = ids;
        if (selectedIds.isEmpty()) {
            fragment.confirmButton.setEnabled(false);
        } else {
            fragment.confirmButton.setEnabled(true);
        }
    }

    @Override
    public final void onOptionSelected(int option) {
        fragment.getClass();
        fragment.submitSelection(option, Collections.emptyList());
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 and 3 expect a QuestScreenResponse and show it. Kind 1 expects the Throwable
        // from the initial load, and every other kind, 2 included, treats the argument as the
        // Throwable from an option request. Both error paths log the failure and then show the
        // server error.
        switch (kind) {
            case 0: {
                fragment.showQuestScreen((QuestScreenResponse) object);
            } break;
            case 1: {
                Throwable throwable = (Throwable) object;

                fragment.getClass();
                QuestNpcFragment.LOG.logException("Could not load initial screen", throwable);
                fragment.showServerError();
            } break;
            case 3: {
                fragment.showQuestScreen((QuestScreenResponse) object);
            } break;
            default: {
                Throwable throwable = (Throwable) object;

                fragment.getClass();
                QuestNpcFragment.LOG.logException("Could not select quest option", throwable);
                fragment.showServerError();
            } break;
        }
    }
}
