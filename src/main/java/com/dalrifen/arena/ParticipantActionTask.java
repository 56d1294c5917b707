/*
 * A delayed participant action, posted by ArenaParticipantListener. run() calls onClick for
 * actionType 0 and onLongClick for any other value, so type 1, used for chat, opens the member
 * actions.
 */
package com.dalrifen.arena;

import unnamed.PlayerSummary;

public final class ParticipantActionTask implements Runnable {
    public final int actionType;
    public final ArenaParticipantListener listener;
    public final PlayerSummary participant;

    public ParticipantActionTask(ArenaParticipantListener listener, PlayerSummary participant, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
        this.participant = participant;
    }

    @Override
    public void run() {
        switch (actionType) {
            case 0:
                listener.onClick(participant);
                break;
            default:
                listener.onLongClick(participant);
                break;
        }
    }
}
