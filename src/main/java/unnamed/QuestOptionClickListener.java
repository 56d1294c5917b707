/*
 * Click handler for the item selector's buttons. It hands the fragment's submitSelection the id of
 * the node's chosen option together with the items to send.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The item selector's buttons of a quest screen: kind 0 submits the node's cancel option with no
 * items, kind 1 its confirm option with the ids of the picked items.
 */
public final class QuestOptionClickListener implements View.OnClickListener {
    public final QuestNpcFragment fragment;
    public final QuestItemSelectorNode node;
    public final int kind;

    public QuestOptionClickListener(QuestNpcFragment fragment, QuestItemSelectorNode node, int kind) {
        this.fragment = fragment;
        this.node = node;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Cancelling sends an empty immutable list, so nothing picked so far goes out.
            fragment.submitSelection(node.cancelOption.id, Collections.emptyList());
        } else {
            // Any kind other than 0 confirms. The copy freezes fragment.selection at click time,
            // so later picks don't change the submitted list.
            fragment.submitSelection(node.confirmOption.id, new ArrayList<>(fragment.selection));
        }
    }
}
