/*
 * Supplies the two requests the shared quest screen flow needs by forwarding them to the mage
 * calls of the injected service.
 */
package com.dalrifen.location.npc.mage;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import javax.inject.Inject;

import unnamed.QuestScreenResponse;
import unnamed.Single;

public class MageNpcFragment extends QuestNpcFragment {

    /**
     * Filled by the injection that QuestNpcFragment.onActivityCreated runs, so both requests below
     * can only work after that step.
     */
    @Inject
    public RetrofitMageService service;

    @Override
    public final Single<QuestScreenResponse> selectOptionRequest(int optionId, List<Long> selection) {
        return service.selectOption(optionId, selection);
    }

    @Override
    public final Single<QuestScreenResponse> startScreenRequest() {
        return service.getStartScreen();
    }
}
