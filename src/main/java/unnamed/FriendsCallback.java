/*
 * One callback class serves every friends-screen request, and each instance is bound to a kind at
 * construction. accept switches on that kind to update FriendsFragment, send an invite, reload the
 * list or report an error.
 */
package unnamed;

import android.view.View;

import com.dalrifen.friends.FriendsFragment;
import com.dalrifen.friends.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * The friends screen's request results. A new friends list (0 load, 1 reject, 4 invite, 10 remove)
 * is shown; an accepted (6) or cancelled (8) invitation loads the list again; 3 is a player chosen
 * in the invite row, who is invited. The errors (2, 5, 7, 9, 11) are logged and told in a snackbar.
 */
public final class FriendsCallback implements PurchaseListener2 {
    public final FriendsFragment fragment;
    public final int kind;

    public FriendsCallback(FriendsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
            case 1:
            case 4:
            case 10:
                fragment.onFriendsInfoReceived((FriendsInfo) value);
                break;
            case 3:
                // The value here is a FriendSuggestion, and only its user's playerId is sent.
                fragment.sendInvitation(((FriendSuggestion) value).user.playerId);
                break;
            case 6:
            case 8: {
                // The reload's result comes back as kind 0, so it is shown like a first load; its
                // errors are only logged, at site 28.
                ResultObserver observer = new ResultObserver(new FriendsCallback(fragment, 0), new ErrorConsumer(28));
                // Runs on the ConstantsHolder.RESULT_ERROR_TYPE scheduler and delivers on the main
                // thread, where the fragment may touch its views.
                fragment.friendsService.getFriendsInfo()
                        .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(observer);
                // Kept in the fragment's disposables so it is disposed with the fragment's other
                // requests.
                fragment.disposables.add(observer);
                break;
            }
            // Every kind not listed above lands here, so its value must be a Throwable.
            default: {
                FriendsFragment.LOG.logError("Friends request " + kind + " failed", (Throwable) value);
                View view = fragment.getView();
                // There is no view once the fragment's view is destroyed, and the snackbar is then
                // skipped.
                if (view != null) {
                    Snackbar.make(view, R.string.friends_request_failed, Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }
}
