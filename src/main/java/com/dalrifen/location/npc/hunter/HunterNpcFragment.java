/*
 * Shows the hunter NPC's quest dialog. Both requests go to fixed hunter endpoints through
 * hunterService, so no NPC identity is needed; the field has to be assigned before the parent
 * fragment issues a request.
 */
package com.dalrifen.location.npc.hunter;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import unnamed.Single;

public class HunterNpcFragment extends QuestNpcFragment {
    public RetrofitHunterService hunterService;

    @Override
    public final Single selectOptionRequest(
            int optionId,
            List selectedOptions
    ) {
        return hunterService.selectOption(optionId, selectedOptions);
    }

    @Override
    public final Single startScreenRequest() {
        return hunterService.getStartScreen();
    }
}
