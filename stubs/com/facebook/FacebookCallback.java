package com.facebook;

/** Stand-in for Facebook login's result callback (Facebook login is not rebuilt). */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
