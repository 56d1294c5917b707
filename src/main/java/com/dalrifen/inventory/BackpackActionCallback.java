/*
 * Shared result handler whose kind selects how a backpack request's value is applied. A stacked
 * backpack replaces the fragment's content. A use result may show a Snackbar and refresh the
 * backpack. A rune-loading failure swaps the loader for an error view. Because target and payload
 * change type with kind, each branch casts them to what its creator passed, and a wrong pairing
 * fails with ClassCastException.
 */
package com.dalrifen.inventory;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import unnamed.BackpackActionResult;
import unnamed.ItemData;
import unnamed.ItemsProvider;
import unnamed.PurchaseListener2;

public final class BackpackActionCallback implements PurchaseListener2 {

    public final int kind;
    /**
     * BackpackFragment for kinds 0 and 1, the loader View for any other kind.
     */
    public final Object target;
    /**
     * The acted-on ItemData for kinds 0 and 1, the error View for any other kind.
     */
    public final Object payload;

    public BackpackActionCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object result) {
        // 0: stack result, 1: use result, otherwise: rune loading error
        switch (this.kind) {
            case 0:
                BackpackFragment fragment = (BackpackFragment)this.target;
                ItemData item = (ItemData)this.payload;
                BackpackFragment.logger.logTagged(item.name, "Stacked item {}");
                // A null view is taken to mean the fragment's view is gone, so the result is dropped
                // instead of updating a detached UI.
                if (fragment.getView() != null) {
                    fragment.setContent((ItemsProvider)result);
                }


                break;
            case 1:
                fragment = (BackpackFragment)this.target;
                item = (ItemData)this.payload;
                BackpackActionResult response = (BackpackActionResult)result;
                BackpackFragment.logger.logTagged(item.name, "Used item {}");
                if (fragment.getView() != null) {
                    // The message is optional; without one, only the backpack refresh below
                    // happens.
                    if (response.briefMessage != null) {
                        Activity activity = fragment.requireActivity();
                        if (activity != null) {
                            View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                            // Duration 0 is Snackbar.LENGTH_LONG. The Snackbar is anchored to the
                            // activity's content view rather than to the fragment's own view.
                            Snackbar.make(contentView, response.briefMessage, 0).show();
                        }
                    }

                    // playerBackpack may be null, and in that case the current list is left as it
                    // is.
                    ItemsProvider content = response.playerBackpack;
                    if (content != null) {
                        fragment.setContent(content);
                    }
                }


                break;
            default:
                View loadingProgress = (View)this.target;
                View errorView = (View)this.payload;
                Throwable error = (Throwable)result;
                BackpackFragment.logger.logException("Could not use item", error);
                // The loader is removed and the error view shown; the rune list and the empty view
                // keep whatever visibility they had.
                loadingProgress.setVisibility(8/*View.GONE*/);
                errorView.setVisibility(0/*View.VISIBLE*/);
        }
    }
}
