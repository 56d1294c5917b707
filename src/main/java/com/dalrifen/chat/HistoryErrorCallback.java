/*
 * Logs a failed chat history load. The argument must be a Throwable, or the cast throws.
 */
package com.dalrifen.chat;

import unnamed.PurchaseListener2;

class HistoryErrorCallback implements PurchaseListener2 {
    @Override
    public final void accept(final Object o) {
        ChatFragment.LOG.logException("Error receiving chat history", (Throwable) o);
    }
}
