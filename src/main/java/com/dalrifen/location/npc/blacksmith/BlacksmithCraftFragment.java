/*
 * Declares a fragment with no members, so it only has androidx Fragment's default behavior.
 */
package com.dalrifen.location.npc.blacksmith;

public class BlacksmithCraftFragment extends androidx.fragment.app.Fragment {
}
