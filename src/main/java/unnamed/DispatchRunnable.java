/*
 * Carries out one deferred UI update, chosen by kind, on a target screen with a payload. The
 * updates are: showing a player's details, filling an account's character slots, anchoring a
 * mechanics showcase to a view, loading battle history, rendering a quest node, forwarding a
 * ladder player to the host activity, or applying a stash summary. Most cases only call into the
 * target. The quest case switches among four screens by node type and fades the content in, and
 * the battle-history case attaches its adapter on first use. All fields are final, so running the
 * object again repeats the same update.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ListAdapter;

import com.dalrifen.GameActivity;
import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.CharacterAdapter.CharacterSlot;
import com.dalrifen.battle.education.LearnMechanicsFragment;
import com.dalrifen.battle.history.BattleHistoryAdapter;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.quest.ItemSelectionAdapter;
import com.dalrifen.location.npc.quest.QuestChoiceAdapter;
import com.dalrifen.location.npc.quest.QuestNpcFragment;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderFragment;
import com.dalrifen.stash.StashFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several unrelated actions picked by kind; target and payload are cast to the types
 * that kind expects, so a mismatched pair fails with ClassCastException at run time. (Kinds 0 to 3
 * were copies of libraries' own callbacks: the profile installer, data transport and the ad SDK's
 * test suite; the served libraries and the stand-ins run their own.)
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run(); 4 to 9 each have a case, and every other value takes the stash
     * branch.
     */
    public final int kind;
    /**
     * The object the chosen case acts on; its required type depends on kind.
     */
    public final Object target;
    /**
     * The data handed to that object, whose type is also fixed by kind.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                GameActivity gameActivity = (GameActivity) this.target;
                PlayerSummary accessibilityNodeInfoCompat = (PlayerSummary) this.payload;
                Logger2 logger2 = GameActivity.logger;
                // The activity shows details for the passed player summary.
                gameActivity.showPlayerDetails(accessibilityNodeInfoCompat);
                return;
            }
            case 5: {
                AccountManagementActivity accountManagementActivity = (AccountManagementActivity) this.target;
                AccountInfo accountCharacters = (AccountInfo) this.payload;
                // A fresh slot list is built on each run, with one filled slot per character in
                // the account's order.
                ListAdapter listAdapterBase = accountManagementActivity.characterAdapter;
                ArrayList arrayList = new ArrayList();
                for (CharacterInfo next : (List<CharacterInfo>) accountCharacters.characters) {
                    CharacterSlot characterSlot = new CharacterSlot();
                    characterSlot.isEmptySlot = false;
                    characterSlot.character = next;
                    arrayList.add(characterSlot);
                }
                // An extra empty slot is shown while the account has room for more characters
                if (accountCharacters.characters.size() < accountCharacters.maxCharacters) {
                    CharacterSlot characterSlot2 = new CharacterSlot();
                    characterSlot2.isEmptySlot = true;
                    arrayList.add(characterSlot2);
                }
                // A new list instance is submitted each time; e.g. 2 characters with a maximum of
                // 3 give three slots, the last empty, while 3 of 3 give three filled ones.
                listAdapterBase.submitList(arrayList);
                return;
            }
            case 6: {
                LearnMechanicsFragment learnMechanicsFragment = (LearnMechanicsFragment) this.target;
                View view = (View) this.payload;
                int noStep = LearnMechanicsFragment.NO_STEP;
                // The payload view is the one passed to showShowcase.
                learnMechanicsFragment.showShowcase(view);
                return;
            }
            case 7: {
                BattleHistoryFragment battleHistoryFragment = (BattleHistoryFragment) this.target;
                List list = (List) this.payload;
                // The adapter is created once and reused by later runs, with a callback bound to
                // this fragment.
                if (battleHistoryFragment.adapter == null) {
                    battleHistoryFragment.adapter = new BattleHistoryAdapter(new BattleHistoryCallback(battleHistoryFragment, 0));
                }
                // Attaching only when the list has no adapter means repeated runs just swap the
                // data instead of re-setting the RecyclerView's adapter.
                if (battleHistoryFragment.historyList.getAdapter() == null) {
                    battleHistoryFragment.historyList.setAdapter(battleHistoryFragment.adapter);
                }
                // The payload list replaces the entries shown.
                battleHistoryFragment.adapter.submitList(list);
                return;
            }
            case 8: {
                QuestNpcFragment questNpcFragment = (QuestNpcFragment) this.target;
                QuestNode node = (QuestNode) this.payload;
                Logger2 log = QuestNpcFragment.LOG;
                // With no fragment view the node is dropped: no screen changes and no fade-in.
                if (questNpcFragment.getView() != null) {
                    // Each node type shows exactly one of the four screens and hides the other
                    // three (8 is View.GONE, 0 is View.VISIBLE).
                    if (node instanceof QuestChoiceNode) {
                        QuestChoiceNode choiceNode = (QuestChoiceNode) node;
                        questNpcFragment.itemSelectorScreen.setVisibility(8);
                        questNpcFragment.choiceContainer.setVisibility(8);
                        questNpcFragment.nestedNpcScreen.setVisibility(8);
                        questNpcFragment.choiceScreen.setVisibility(0);
                        TextView textView = questNpcFragment.choiceText;
                        questNpcFragment.choiceScreen.getContext();
                        textView.setText(SpanHtmlParser.parseHtml(choiceNode.text));
                        QuestChoiceAdapter questChoiceAdapter = questNpcFragment.choiceAdapter;
                        // The options are swapped in place and every row is redrawn.
                        questChoiceAdapter.options = choiceNode.options;
                        questChoiceAdapter.notifyDataSetChanged();
                    } else if (node instanceof QuestCloseMessage) {
                        QuestCloseMessage finishNode = (QuestCloseMessage) node;
                        questNpcFragment.choiceScreen.setVisibility(8);
                        questNpcFragment.itemSelectorScreen.setVisibility(8);
                        questNpcFragment.nestedNpcScreen.setVisibility(8);
                        questNpcFragment.choiceContainer.setVisibility(0);
                        TextView textView2 = questNpcFragment.finishScreenText;
                        questNpcFragment.choiceContainer.getContext();
                        textView2.setText(SpanHtmlParser.parseHtml(finishNode.text));
                        // Without custom button text, the finish button falls back to the default
                        // close label.
                        if (finishNode.buttonText == null) {
                            questNpcFragment.finishScreenButtonText.setText(R.string.npc_quest_screen_close_text);
                        } else {
                            questNpcFragment.finishScreenButtonText.setText(finishNode.buttonText);
                        }
                    } else if (node instanceof QuestItemSelectorNode) {
                        QuestItemSelectorNode selectorNode = (QuestItemSelectorNode) node;
                        questNpcFragment.choiceScreen.setVisibility(8);
                        questNpcFragment.choiceContainer.setVisibility(8);
                        questNpcFragment.nestedNpcScreen.setVisibility(8);
                        questNpcFragment.itemSelectorScreen.setVisibility(0);
                        TextView textView3 = questNpcFragment.itemSelectorText;
                        questNpcFragment.itemSelectorScreen.getContext();
                        textView3.setText(SpanHtmlParser.parseHtml(selectorNode.text));
                        // A new item adapter is built for each selector node, with a callback into
                        // this fragment.
                        questNpcFragment.itemList.setAdapter(new ItemSelectionAdapter(selectorNode, new QuestNpcCallback(questNpcFragment, 5)));
                        // With no cancel option only the close button shows; otherwise the
                        // cancel/confirm form shows, which then also needs confirmOption set.
                        if (selectorNode.cancelOption == null) {
                            questNpcFragment.itemSelectorForm.setVisibility(8);
                            questNpcFragment.closeButton.setVisibility(0);
                        } else {
                            questNpcFragment.itemSelectorForm.setVisibility(0);
                            questNpcFragment.closeButton.setVisibility(8);
                            questNpcFragment.cancelButton.setText(selectorNode.cancelOption.text);
                            questNpcFragment.cancelButton.setOnClickListener(new QuestOptionClickListener(questNpcFragment, selectorNode, 0));
                            questNpcFragment.confirmButton.setText(selectorNode.confirmOption.text);
                            questNpcFragment.confirmButton.setOnClickListener(new QuestOptionClickListener(questNpcFragment, selectorNode, 1));
                        }
                    } else if (node instanceof QuestNestedNode) {
                        QuestNestedNode questNestedNode = (QuestNestedNode) node;
                        questNpcFragment.choiceScreen.setVisibility(8);
                        questNpcFragment.choiceContainer.setVisibility(8);
                        questNpcFragment.itemSelectorScreen.setVisibility(8);
                        questNpcFragment.nestedNpcScreen.setVisibility(0);
                        Fragment nestedFragment = questNestedNode.npc.createFragment();
                        // The nested fragment gets a copy of this fragment's arguments plus its
                        // own npc under npc-info.
                        Bundle bundle = new Bundle(questNpcFragment.getArguments());
                        bundle.putSerializable("npc-info", questNestedNode.npc);
                        nestedFragment.setArguments(bundle);
                        FragmentManager fragmentManager = questNpcFragment.getChildFragmentManager();
                        fragmentManager.getClass();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Replaces whatever fills the nested screen; commitNow applies the change
                        // before returning and permits no back-stack entry, hence
                        // disallowAddToBackStack.
                        transaction.replace(R.id.nested_npc_screen, nestedFragment, (String) null);
                        transaction.disallowAddToBackStack();
                        transaction.commitNow();
                    }
                    // Fades the content in over 200 ms after an 80 ms delay, for every node type,
                    // including one that matches none of the branches.
                    questNpcFragment.contentContainer.animate().alpha(1.0f).setStartDelay(80).setDuration(200).start();
                }
                return;
            }
            case 9: {
                TrialsLadderFragment trialsLadderFragment = (TrialsLadderFragment) this.target;
                PlayerSummary playerRef = (PlayerSummary) this.payload;
                Logger2 log = TrialsLadderFragment.LOG;
                FragmentActivity activity = trialsLadderFragment.getActivity();
                // A detached fragment has no activity, so the request is dropped; the activity is
                // assumed to implement PlayerDetailsListener.
                if (activity != null) {
                    ((PlayerDetailsListener) activity).showPlayerDetailsDelayed(playerRef);
                    return;
                }
                return;
            }
            default:
                // Every kind other than 4 to 9 ends here, so target and payload must then be a
                // StashFragment and a StashSummary.
                StashFragment.applySummary((StashFragment) this.target, (StashSummary) this.payload);
                return;
        }
    }
}
