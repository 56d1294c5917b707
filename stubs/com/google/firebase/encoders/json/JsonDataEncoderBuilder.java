package com.google.firebase.encoders.json;

import unnamed.EncoderConfig;

/**
 * Stand-in for Firebase's JSON data encoder builder (firebase-encoders-json is not served): only its
 * fallback encoder, which fails for any type it is handed.
 */
public final class JsonDataEncoderBuilder {
    public static final EncoderConfig e = new EncoderConfig();
}
