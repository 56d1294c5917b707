/*
 * Empty marker span that buildBattleTitle lays over a whole nick-and-level title.
 */
package com.dalrifen.battle.history;

import android.text.style.WrapTogetherSpan;

final class BattleTitleSpan implements WrapTogetherSpan {
}
