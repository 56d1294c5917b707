/*
 * Drives the shared quest screen flow with the molfar quest calls: the first screen comes from
 * getStartScreen, and each chosen option with its selected item ids goes through selectOption.
 */
package com.dalrifen.location.npc.molfar;

import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import javax.inject.Inject;

import unnamed.QuestScreenResponse;
import unnamed.Single;

public class MolfarQuestsFragment extends QuestNpcFragment {

    /**
     * Filled by the injection in QuestNpcFragment.onActivityCreated; it stays null until then.
     */
    @Inject
    public RetrofitMolfarService service;

    @Override
    public final Single<QuestScreenResponse> selectOptionRequest(int optionId, List<Long> selection) {
        return service.selectOption(optionId, selection);
    }

    @Override
    public final Single<QuestScreenResponse> startScreenRequest() {
        return service.getStartScreen();
    }
}
