package com.dalrifen.location.npc;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrifen.R;

import unnamed.LocationNpcFactory;
import unnamed.ServerErrorListener;
import unnamed.Snackbar;

public abstract class LocationNpcFragment<T extends LocationNpcFactory> extends Fragment {

    public final LocationNpcFactory getNpcInfo() {
        // The descriptor is read under the key "npc-info".
        return (LocationNpcFactory) f_3.getSerializable("npc-info");
    }

    public final void showMessage(CharSequence message) {
        View contentView = G;
        if (contentView != null) {
            // The message is skipped when G is null.
            Snackbar.make(contentView, message, 0).show();
        }
    }

    public void showServerError() {
        FragmentActivity activity = requireActivity();
        // If the activity implements ServerErrorListener, it handles the error itself; otherwise a
        // generic snackbar is shown.
        if (activity instanceof ServerErrorListener) {
            ((ServerErrorListener) activity).onServerError();
        } else {
            View contentView = G;
            if (contentView != null) {
                Snackbar.make(contentView, R.string.server_communication_error, 0)
                        .show();
            }
        }
    }
}
