package com.dalrifen.location.npc.hunter;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import unnamed.SingleRequest;

/**
 * Quest screen for the hunter NPC, which needs no id because its endpoints are fixed paths.
 */
public class HunterNpcFragment extends QuestNpcFragment {
    public RetrofitHunterService hunterService;

    @Override
    public final SingleRequest selectOptionRequest(
            int optionId,
            List selectedOptions
    ) {
        return hunterService.selectOption(optionId, selectedOptions);
    }

    @Override
    public final SingleRequest startScreenRequest() {
        return hunterService.getStartScreen();
    }
}
