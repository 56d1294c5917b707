package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's internal list type `zzu` (an obfuscated internal; Play Billing is
 * not served): a list of the purchase's product details.
 */
public class zzu<E> extends ArrayList<E> {
}
