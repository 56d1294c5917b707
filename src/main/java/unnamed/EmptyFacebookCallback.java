/*
 * Facebook callback whose success, cancel and error handlers all do nothing, so any result or
 * failure passed to it is dropped.
 */
package unnamed;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public final class EmptyFacebookCallback implements FacebookCallback {
    public EmptyFacebookCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(FacebookException facebookException) {
    }
}
