/*
 * Passes callbacks from tasks, LiveData, shop purchases, consumers and runnables to one stored
 * target. onChanged and accept switch on type to choose a branch. onPurchaseRequested, onComplete
 * and run ignore type and always cast target to one fixed class, so for those the type value does
 * not matter.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.dalrifen.Application;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.battle.history.BattleDetailsFragment;
import com.dalrifen.character.PlayerInfo;
import com.dalrifen.location.npc.arenashop.ArenaShopRewardsFragment;
import com.dalrifen.location.npc.shop.ShopAdapter;
import com.dalrifen.location.npc.shop.ShopFragment;
import com.dalrifen.premysl.warrior.PremyslHutWarriorEntranceFragment;
import com.dalrifen.stash.StashSectionFragment;

import java.util.List;

/**
 * One class implements many callback interfaces. Type selects the behavior inside each method, and
 * target must be the class that branch casts to, or a ClassCastException follows. (Its other
 * roles were copies of Firebase Crashlytics' and data transport's own callbacks; the stand-ins of
 * those libraries run their own.)
 */
public final class Collector implements OnCompleteListener, PurchaseListener2, Observer, ShopAdapter.PurchaseListener,
                           TaskRunnable {
    public final int type;
    public final Object target;

    /**
     * Nothing is checked here; a mismatched pair only shows up when a callback actually runs.
     */
    public Collector(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onPurchaseRequested(ItemEntry item) {
        // Target must be an ArenaShopRewardsFragment here, whatever the type, and the item goes to
        // its inherited ShopFragment purchaseItem.
        ShopFragment shopFragment = (ArenaShopRewardsFragment) target;
        shopFragment.purchaseItem(item);
    }

    @Override
    public void onChanged(Object input) {
        // Only type 13 is treated as battle details. Every other value, not just one, takes the
        // stash branch, so for example type 0 needs a StashSectionFragment target.
        switch (type) {
            case 13: {
                BattleDetailsFragment battleDetailsFragment = (BattleDetailsFragment) target;
                PagedList listNode = (PagedList) input;
                battleDetailsFragment.logAdapter.submitList(listNode);
                break;
            }
            default: {
                StashSectionFragment stashSectionFragment = (StashSectionFragment) target;
                PagedList listNode = (PagedList) input;
                stashSectionFragment.itemsAdapter.submitList(listNode);
            }
        }
    }

    @Override
    public void accept(Object input) {
        // Types 12, 14 and 15 are handled explicitly. Any other value falls to the default, which
        // expects a PlayerInfoProvider target and a PlayerInfo input.
        switch (type) {
            case 12: {
                SignInActivity signInActivity = (SignInActivity) target;
                Throwable throwable = (Throwable) input;
                // The cause is logged first; the user sees only the generic server communication
                // error string, never the throwable.
                SignInActivity.LOG.logException("Could not authorize user to access backend", throwable);
                signInActivity.showError(com.dalrifen.R.string.server_communication_error);
                break;
            }
            case 14: {
                ((ListHolder) target).setItems((List) input);
                break;
            }
            case 15: {
                // In this branch target is not a UI object but the product id string, which goes
                // into the posted event together with the server response.
                String productId = (String) target;
                SuccessResponse successResponse = (SuccessResponse) input;
                // Only the success flag is logged, and the event is posted whether success is true
                // or false.
                BillingPurchaseManager.LOG.logTagged(successResponse.success, "Communicated purchase to server, success: {}");
                EventBus.getDefault().post(new SubscriptionPurchaseRegistrationResultEvent(productId, successResponse));
                break;
            }
            default: {
                ((PlayerInfoProvider) target).update((PlayerInfo) input);
                break;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Both outcomes end in connect on the application's message client: with the token string
        // on success, or with null on failure, so the connection goes ahead either way.
        Application application = (Application) target;
        if (task.isSuccessful()) {
            String string = ((InstanceIdResult) task.getResult()).a();
            StompMessageClient stompMessageClient = application.messageReceiver;
            stompMessageClient.connect(string);
        } else {
            Application.log
                    .logTrace("Couldn't obtain FCM token, proceeding without it");
            StompMessageClient stompMessageClient = application.messageReceiver;
            synchronized (stompMessageClient) {
                stompMessageClient.connect(null);
            }
        }
    }

    @Override
    public void run() {
        // Ignores type and navigates up from the activity hosting the warrior entrance fragment.
        PremyslHutWarriorEntranceFragment premyslHutWarriorEntranceFragment = (PremyslHutWarriorEntranceFragment) target;
        Fragment fragment = (Fragment) premyslHutWarriorEntranceFragment;
        // When getActivity() returns null, nothing happens.
        AppCompatActivity appCompatActivity = (AppCompatActivity) fragment.getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.onSupportNavigateUp();
        }
    }

}
