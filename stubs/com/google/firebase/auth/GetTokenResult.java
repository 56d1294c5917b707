package com.google.firebase.auth;

/** Stand-in for Firebase auth's ID token result (sign-in services are not rebuilt). */
public class GetTokenResult {
    private final String token;

    /**
     * Holds no claims, unlike Firebase's.
     */
    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
