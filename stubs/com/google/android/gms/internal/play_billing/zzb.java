package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for Play Billing's internal helper `zzb` (an obfuscated internal; the billing service is
 * not rebuilt): names a billing response code.
 */
public final class zzb {
    private static final String[] NAMES = {"SERVICE_TIMEOUT", "FEATURE_NOT_SUPPORTED", "SERVICE_DISCONNECTED",
            "OK", "USER_CANCELED", "SERVICE_UNAVAILABLE", "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE",
            "DEVELOPER_ERROR", "ERROR", "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};

    public static String d(int code) {
        int index = code + 3;
        return index >= 0 && index < NAMES.length ? NAMES[index] : "RESPONSE_CODE_UNSPECIFIED";
    }
}
