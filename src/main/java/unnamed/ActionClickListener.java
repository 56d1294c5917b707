/*
 * Routes a view click to one of many screen handlers, choosing the branch by an integer kind fixed
 * at construction. Each instance carries a target (the adapter, fragment or activity to act on)
 * and an argument (the item, view or record the click concerns), and onClick casts both to the
 * types its branch expects. Adapter branches just forward the argument to a listener held by the
 * target. Fragment and activity branches disable the tapped control, run a service request on a
 * background scheduler, observe it on the main thread and hand the outcome to callback objects
 * built around the target.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.transition.TransitionManager;

import com.dalrifen.WelcomeFragment;
import com.dalrifen.account.AccountActionHandler;
import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.battle.R;
import com.dalrifen.battle.history.BattleHistoryAdapter;
import com.dalrifen.battle.history.BattleHistoryFragment;
import com.dalrifen.location.npc.arenashop.EarsAdapter;
import com.dalrifen.location.npc.blacksmith.EnchantAdapter;
import com.dalrifen.location.npc.blacksmith.RefineAdapter;
import com.dalrifen.location.npc.blacksmith.BlacksmithRefineFragment;
import com.dalrifen.location.npc.blacksmith.RepairItemsAdapter;
import com.dalrifen.location.npc.blacksmith.BlacksmithSocketEnchantFragment;
import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;
import com.dalrifen.location.npc.generic.ProceedInstanceAreaFragment;
import com.dalrifen.location.npc.quest.QuestChoiceAdapter;
import com.dalrifen.location.npc.trials.ladder.TrialsLadderAdapter;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.dalrifen.stash.StashItemsAdapter;


public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; kinds 2, 4, 6 and 9 have no case of their own and fall to the
     * default stash branch, as does any other unlisted value.
     */
    public final int kind;
    /**
     * Object the click acts on; its type must match what the branch for kind casts it to, or the
     * cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Data for the branch, such as the clicked item or a view; like target it is cast to the
     * branch's expected type, so kind, target and argument must be chosen together.
     */
    public final Object argument;

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // Each branch returns right after its work; none falls through to the next case.
        switch (kind) {
            case 0:
                WelcomeFragment welcomeFragment = (WelcomeFragment) target;
                View welcomeView = (View) argument;
                int educationCode = WelcomeFragment.DEFAULT_VALUE;
                welcomeFragment.finishEducation(welcomeView);
                return;
            case 1:
                AccountManagementActivity accountManagementActivity = (AccountManagementActivity) target;
                CharacterInfo character = (CharacterInfo) argument;
                // All three removal controls are disabled before the request starts, so the dialog
                // can't be confirmed or cancelled again while removal is pending.
                accountManagementActivity.removalInput.setEnabled(false);
                accountManagementActivity.removalCancel.setEnabled(false);
                accountManagementActivity.removalConfirm.setEnabled(false);
                // Subscribing on the scheduler from ConstantsHolder and observing on the main
                // thread lets the two AccountActionHandler callbacks, built with codes 10 and 11,
                // update the activity's views.
                Single removeCharacter = accountManagementActivity.authService.removeCharacter(accountManagementActivity.sessionToken, character.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                removeCharacter.subscribe(new ResultObserver(new AccountActionHandler(accountManagementActivity, 10), new AccountActionHandler(accountManagementActivity, 11)));
                return;
            case 3:
                BattleEffectAdapter itemHolder = (BattleEffectAdapter) target;
                BattleEffectItem selectableItem = (BattleEffectItem) argument;
                itemHolder.listener.onEffectClicked(selectableItem);
                return;
            case 5:
                SkillMenuAdapter slotAdapter = (SkillMenuAdapter) target;
                ItemModel itemData = (ItemModel) argument;
                slotAdapter.listener.onSkillClick(itemData);
                return;
            case 7:
                BattleHistoryFragment battleHistoryFragment = (BattleHistoryFragment) target;
                View historyView = (View) argument;
                Logger2 log = BattleHistoryFragment.LOG;
                battleHistoryFragment.getClass();
                // Animates the following visibility swap inside the R.id.content container: 0 is
                // View.VISIBLE for the progress view and 8 is View.GONE for the error view.
                TransitionManager.beginDelayedTransition((ViewGroup) historyView.findViewById(R.id.content), null);
                battleHistoryFragment.progressView.setVisibility(0);
                battleHistoryFragment.errorView.setVisibility(8);
                // loadHistory runs on the view's message queue 170 ms later instead of inline, so
                // the retry starts after the visibility change has been posted.
                historyView.postDelayed(battleHistoryFragment::loadHistory, 170L);
                return;
            case 8:
                BattleHistoryAdapter battleHistoryAdapter = (BattleHistoryAdapter) target;
                BattleHistoryEntry battleItem = (BattleHistoryEntry) argument;
                battleHistoryAdapter.getClass();
                // Only the battle id goes to the listener, not the whole entry.
                long battleId = battleItem.id;
                battleHistoryAdapter.listener.onBattleSelected(battleId);
                return;
            case 10:
                EarsAdapter arenaShopAdapter = (EarsAdapter) target;
                ItemData soldItem = (ItemData) argument;
                arenaShopAdapter.sellListener.onSell(soldItem);
                return;
            case 11:
                RepairItemsAdapter repairAdapter = (RepairItemsAdapter) target;
                RepairItem repairableItem = (RepairItem) argument;
                repairAdapter.listener.onRepairRequested(repairableItem);
                return;
            case 12:
                EnchantAdapter enchantAdapter = (EnchantAdapter) target;
                EnchantInfo enchantInfo = (EnchantInfo) argument;
                enchantAdapter.listener.onEnchant(enchantInfo);
                return;
            case 13:
                RefineAdapter refineAdapter = (RefineAdapter) target;
                EnchantInfo refinableItem = (EnchantInfo) argument;
                refineAdapter.listener.onRefine(refinableItem);
                return;
            case 14:
                BlacksmithRefineFragment blacksmithRefineFragment = (BlacksmithRefineFragment) target;
                EnchantInfo itemToRefine = (EnchantInfo) argument;
                // The insurance toggle is read before hidePreview and sent with the item id and
                // upgrade level, so the request uses the choice shown at the moment of the tap.
                boolean isChecked = blacksmithRefineFragment.riskInsuredButton.isChecked();
                blacksmithRefineFragment.hidePreview();
                Single refineItem = blacksmithRefineFragment.service.refineItem(itemToRefine.id, itemToRefine.upgradeLevel, isChecked).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                // BlacksmithRefineCallback is given the refined item as well as the fragment,
                // while RefinePreviewHandler gets only the fragment and code 4.
                refineItem.subscribe(new ResultObserver(new BlacksmithRefineCallback(blacksmithRefineFragment, itemToRefine, 1), new RefinePreviewHandler(blacksmithRefineFragment, 4)));
                return;
            case 15:
                BlacksmithSocketEnchantFragment blacksmithSocketEnchantFragment = (BlacksmithSocketEnchantFragment) target;
                EnchantInfo enchantTarget = (EnchantInfo) argument;
                Logger2 logger = BlacksmithSocketEnchantFragment.LOGGER;
                blacksmithSocketEnchantFragment.hidePreview();
                // Only the item id is sent for an enchant, unlike refine, which also sends the
                // level and the insurance flag.
                Single enchantItem = blacksmithSocketEnchantFragment.service.enchantItem(enchantTarget.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                enchantItem.subscribe(new ResultObserver(new BlacksmithEnchantObserver(blacksmithSocketEnchantFragment, enchantTarget, 1), new EnchantPreviewCallback(blacksmithSocketEnchantFragment, 4)));
                return;
            case 16:
                LeaveInstanceAreaFragment leaveInstanceAreaFragment = (LeaveInstanceAreaFragment) target;
                LocationNpcFactory leaveNpc = (LeaveInstanceAreaNpc) argument;
                // Disabling confirm first blocks a second leave request from repeated taps.
                leaveInstanceAreaFragment.confirmButton.setEnabled(false);
                Single leaveInstanceArea = leaveInstanceAreaFragment.npcService.leaveInstanceArea(leaveNpc.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                ResultObserver leaveCallback = new ResultObserver(new LeaveInstanceCallback(leaveInstanceAreaFragment, 0), new LeaveInstanceCallback(leaveInstanceAreaFragment, 1));
                leaveInstanceArea.subscribe(leaveCallback);
                // The observer is added to the fragment's disposables after subscribing, so it is
                // held with the fragment's other subscriptions and can be disposed with them.
                leaveInstanceAreaFragment.disposables.add(leaveCallback);
                return;
            case 17:
                ProceedInstanceAreaFragment proceedInstanceAreaFragment = (ProceedInstanceAreaFragment) target;
                LocationNpcFactory proceedNpc = (ProceedInstanceAreaNpc) argument;
                // Mirrors the leave branch: confirm is disabled, the proceed request runs in the
                // background, and the observer joins the fragment's disposables.
                proceedInstanceAreaFragment.confirmButton.setEnabled(false);
                Single proceedInstanceArea = proceedInstanceAreaFragment.npcService.proceedInstanceArea(proceedNpc.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                ResultObserver proceedCallback = new ResultObserver(new AreaFragmentObserver(proceedInstanceAreaFragment, 2), new AreaFragmentObserver(proceedInstanceAreaFragment, 3));
                proceedInstanceArea.subscribe(proceedCallback);
                proceedInstanceAreaFragment.disposables.add(proceedCallback);
                return;
            case 18:
                QuestChoiceAdapter questOptionAdapter = (QuestChoiceAdapter) target;
                QuestOption questOption = (QuestOption) argument;
                questOptionAdapter.getClass();
                // Only the option id is forwarded.
                questOptionAdapter.listener.onOptionSelected(questOption.id);
                return;
            case 19:
                OfferwallAdapter offerwallAdapter = (OfferwallAdapter) target;
                OfferItem offerItem = (OfferItem) argument;
                offerwallAdapter.clickListener.onItemClick(offerItem);
                return;
            case 20:
                TrialsLadderAdapter ladderAdapter = (TrialsLadderAdapter) target;
                PlayerSummary ladderCharacter = (PlayerSummary) argument;
                // The clicked view is passed along with the player, the only forwarding branch
                // that supplies it.
                ladderAdapter.listener.onPlayerClick(view, ladderCharacter);
                return;
            case 21:
                PremyslHutWarriorEntranceFragment premyslHutWarriorEntranceFragment = (PremyslHutWarriorEntranceFragment) target;
                View button = (Button) argument;
                int defaultValue = PremyslHutWarriorEntranceFragment.DEFAULT_STATE;
                premyslHutWarriorEntranceFragment.getClass();
                // Removing the button's click listener stops repeat taps while entry is in
                // progress; the button is also handed to the failure callback.
                button.setOnClickListener(null);
                // enterPremyslHut returns a Completable rather than a Single, and it is subscribed
                // with two callback objects instead of a ResultObserver.
                Completable enterAction = premyslHutWarriorEntranceFragment.service.enterPremyslHut().subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE);
                Completable observedAction = enterAction.observeOn(MainThreadScheduler.get());
                observedAction.subscribe(new Collector(premyslHutWarriorEntranceFragment, 18), new EnterFailCallback(5, premyslHutWarriorEntranceFragment, button));
                return;
            default:
                StashItemsAdapter stashItemAdapter = (StashItemsAdapter) target;
                GroundItem groundItem = (GroundItem) argument;
                StashItemsAdapter.ItemActionListener itemActionListener = stashItemAdapter.itemActionListener;
                // A stash adapter may have no action listener; the click is then ignored.
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(groundItem);
                    return;
                }
                return;
        }
    }
}
