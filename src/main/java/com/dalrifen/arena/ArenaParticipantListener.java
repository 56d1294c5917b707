package com.dalrifen.arena;

import unnamed.CharacterActions;
import unnamed.CharacterSummary;
import unnamed.ParticipantItem;

class ArenaParticipantListener implements ParticipantItem.Listener {
    public final ArenaScheduleFragment fragment;

    public ArenaParticipantListener(ArenaScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(CharacterSummary participant) {
        // Not implemented
    }

    @Override
    public void onItemLongClicked(CharacterSummary participant) {
        // The 170 ms delay lets the touch feedback show before the activity opens.
        fragment.G.postDelayed(new ParticipantActionTask(this, participant, 1), 170L);
    }

    @Override
    public void onItemClicked(CharacterSummary participant) {
        fragment.G.postDelayed(new ParticipantActionTask(this, participant, 0), 170L);
    }

    void onLongClick(final CharacterSummary clickedParticipant) {
        // The cast throws if the host activity does not implement CharacterActions; null is
        // returned once the fragment is detached, and that case is skipped.
        CharacterActions activity = (CharacterActions) fragment.A();
        if (activity != null) {
            activity.openCharacterActions(clickedParticipant);
        }
    }

    void onClick(final CharacterSummary clickedParticipant) {
        CharacterActions activity = (CharacterActions) fragment.A();
        if (activity != null) {
            activity.openCharacterInfo(clickedParticipant.name);
        }
    }

}
