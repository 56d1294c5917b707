/*
 * Serves one of two callback roles for the leave-instance-area fragment, chosen by mode. Mode 0
 * takes a Boolean and navigates up in the host activity when it is true. Any other mode takes a
 * Throwable and makes the fragment show a server error.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrifen.location.npc.generic.LeaveInstanceAreaFragment;

public final class LeaveInstanceCallback implements PurchaseListener2 {

    public final int mode;

    public final LeaveInstanceAreaFragment fragment;

    public LeaveInstanceCallback(LeaveInstanceAreaFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object response) {
        LeaveInstanceAreaFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Boolean o = (Boolean) response;
                int defaultCode = LeaveInstanceAreaFragment.INITIAL_VALUE;
                AppCompatActivity activity = (AppCompatActivity) fragment.getActivity();
                // A detached fragment has no activity, so navigation is skipped; a false result
                // also stays on the screen.
                if (activity != null && o) {
                    activity.onSupportNavigateUp();
                }
                return;
            }
            default: {
                Throwable o = (Throwable) response;
                int defaultCode = LeaveInstanceAreaFragment.INITIAL_VALUE;
                fragment.showServerError();
                return;
            }
        }
    }
}
