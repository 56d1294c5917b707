/*
 * Runs the same quest screen flow as the mage fragment, but sends both requests to the Nikodim
 * calls of the shared mage service.
 */
package com.dalrifen.location.npc.mage;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import javax.inject.Inject;

import unnamed.QuestScreenResponse;
import unnamed.Single;

public class NikodimNpcFragment extends QuestNpcFragment {

    /**
     * Same service type as the mage fragment; only the methods called on it differ, which is what
     * routes this screen to the Nikodim path.
     */
    @Inject
    public RetrofitMageService service;

    @Override
    public final Single<QuestScreenResponse> selectOptionRequest(int optionId, List<Long> selection) {
        return service.selectNikodimOption(optionId, selection);
    }

    @Override
    public final Single<QuestScreenResponse> startScreenRequest() {
        return service.getNikodimStartScreen();
    }
}
