package com.facebook;

/** Stand-in for Facebook login's error (Facebook login is not rebuilt). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
