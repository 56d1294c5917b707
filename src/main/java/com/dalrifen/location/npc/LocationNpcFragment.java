package com.dalrifen.location.npc;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalrifen.R;

import com.google.android.material.snackbar.Snackbar;

import unnamed.ConnectionErrorListener;
import unnamed.LocationNpcFactory;

public abstract class LocationNpcFragment<T extends LocationNpcFactory> extends Fragment {

    public final T getNpcInfo() {
        // The descriptor is read under the key "npc-info".
        return (T) getArguments().getSerializable("npc-info");
    }

    public final void showMessage(CharSequence message) {
        View contentView = getView();
        if (contentView != null) {
            // The message is skipped when there is no view.
            Snackbar.make(contentView, message, 0).show();
        }
    }

    public void showServerError() {
        FragmentActivity activity = requireActivity();
        // If the activity implements ConnectionErrorListener, it handles the error itself; otherwise a
        // generic snackbar is shown.
        if (activity instanceof ConnectionErrorListener) {
            ((ConnectionErrorListener) activity).showConnectionError();
        } else {
            View contentView = getView();
            if (contentView != null) {
                Snackbar.make(contentView, R.string.server_communication_error, 0)
                        .show();
            }
        }
    }
}
