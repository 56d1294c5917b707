/*
 * Click handler shared by two trials screens, selected by kind. Each path casts the fragment and
 * argument to its own types and starts a trials service request, subscribed on
 * ConstantsHolder.RESULT_ERROR_TYPE and observed on MainThreadScheduler.get(). It then registers
 * the observer in the fragment's disposables.
 */
package unnamed;

import android.view.View;

import com.dalrifen.location.npc.ToolbarNpcFragment;
import com.dalrifen.location.npc.trials.AbandonTrialsFragment;
import com.dalrifen.location.npc.trials.ChooseTrialsRoomFragment;

public final class TrialsClickListener implements View.OnClickListener {
    public final int kind;
    public final LocationNpcFactory arg;
    public final ToolbarNpcFragment fragment;

    public TrialsClickListener(ToolbarNpcFragment fragment, LocationNpcFactory arg, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        Single request;
        ResultObserver observer;
        int kind = this.kind;
        LocationNpcFactory arg = this.arg;
        ToolbarNpcFragment fragment = this.fragment;
        // kind 0 abandons the current trials, any other kind chooses a trials room
        switch (kind) {
            case 0:
                // The casts assume kind matches the objects passed in; a mismatched pair throws
                // ClassCastException when the view is clicked.
                AbandonTrialsNpcInfo trials = (AbandonTrialsNpcInfo) arg;
                AbandonTrialsFragment abandonTrialsFragment = (AbandonTrialsFragment) fragment;
                // Disabled before the request starts, so further taps cannot send another abandon
                // request while the button stays off.
                abandonTrialsFragment.confirmButton.setEnabled(false);
                request = abandonTrialsFragment.trialsService.abandonTrials(trials.id).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                // ResultObserver receives two AbandonTrialsCallback instances for the same
                // fragment, differing only by kind, 0 and 1.
                observer = new ResultObserver(new AbandonTrialsCallback(abandonTrialsFragment, 0), new AbandonTrialsCallback(abandonTrialsFragment, 1));
                request.subscribe(observer);
                // Keeping the observer in disposables lets the fragment dispose it together with
                // its other subscriptions.
                abandonTrialsFragment.disposables.add(observer);
                return;
            default:
                ChooseRoomNpcInfo room = (ChooseRoomNpcInfo) arg;
                ChooseTrialsRoomFragment chooseTrialsRoomFragment = (ChooseTrialsRoomFragment) fragment;
                request = chooseTrialsRoomFragment.trialsService.chooseRoom(room.id, room.roomId).subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE).observeOn(MainThreadScheduler.get());
                // Same pattern for choosing a room, with ChooseRoomCallback kinds 2 and 3.
                observer = new ResultObserver(new ChooseRoomCallback(chooseTrialsRoomFragment, 2), new ChooseRoomCallback(chooseTrialsRoomFragment, 3));
                request.subscribe(observer);
                chooseTrialsRoomFragment.disposables.add(observer);
                return;
        }
    }
}
