/*
 * Shows a quest NPC's dialog for an NPC described by the serialized "npc-info" argument, and sends
 * the start-screen and option-selection requests through the generic NPC service using that NPC's
 * suffix and id. The NPC data is read from the arguments once and cached in npcInfo, so the
 * requests and the toolbar setup share the same object. onViewCreated installs and titles the
 * toolbar as the action bar and restyles its menu button before handing control to the parent
 * fragment. Back presses are routed through the hosting TransitionController.
 */
package com.dalrifen.location.npc.generic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalrifen.TransitionController;
import com.dalrifen.location.R;
import com.dalrifen.location.npc.quest.QuestNpcFragment;

import java.util.List;

import unnamed.BackPressHandler;
import unnamed.GenericQuestNpcData;
import unnamed.ProgressDrawable;
import unnamed.Single;

public class GenericQuestNpcFragment extends QuestNpcFragment implements BackPressHandler {

    public RetrofitGenericNpcService npcService;
    public GenericQuestNpcData npcInfo;

    /**
     * Builds the request that sends the chosen option id and the selected values to the endpoint
     * addressed by this NPC's suffix and id. The returned Single is handed back to the parent
     * fragment without being subscribed here.
     */
    @Override
    public final Single selectOptionRequest(
            int optionId,
            List selectedOptions
    ) {
        final GenericQuestNpcData npcInfo = getGenericNpcInfo();
        return npcService.selectOption(
                npcInfo.suffix,
                npcInfo.id,
                optionId,
                selectedOptions
        );
    }

    /**
     * Reads the data from the arguments only on the first call and returns the cached object after
     * that. The fragment must have been given arguments that hold a serializable value under
     * "npc-info".
     */
    public final GenericQuestNpcData getGenericNpcInfo() {
        if (npcInfo == null) {
            npcInfo = (GenericQuestNpcData) getArguments().getSerializable("npc-info");
        }
        return npcInfo;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.generic_quest_npc_layout, parent, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        GenericQuestNpcData npcInfo = getGenericNpcInfo();

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // An NPC without a title is shown under its name instead.
        if (npcInfo.title != null) {
            actionBar.setTitle(npcInfo.title);
        } else {
            actionBar.setTitle(npcInfo.name);
        }

        // Relies on the toolbar's child order after the action bar setup above. If that order
        // changed, this cast could fail or pick up another view.
        ImageButton menuButton = (ImageButton) toolbar.getChildAt(1);
        menuButton.setId(R.id.toolbar_menu_button);
        ProgressDrawable transformedDrawable = new ProgressDrawable(actionBar.getThemedContext());
        transformedDrawable.setProgress(1F);
        menuButton.setImageDrawable(transformedDrawable);
        // The transition name lets a shared-element transition match this button.
        menuButton.setTransitionName("toolbar-menu-button");

        // Runs only after the toolbar has been installed and configured, so the parent fragment
        // sees the finished action bar.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final boolean onBackPressed() {
        // The activity must implement TransitionController. While a transition is running, start2
        // is called and the screen does not navigate up. In both cases true is returned, so the
        // back press counts as handled here.
        TransitionController host = (TransitionController) getActivity();
        if (host.isRunning()) {
            host.start2();
        } else {
            ((AppCompatActivity) host).onSupportNavigateUp();
        }
        return true;
    }

    @Override
    public final Single startScreenRequest() {
        // Uses the same suffix and id pair as selectOptionRequest, so both requests address the
        // same NPC.
        GenericQuestNpcData npcInfo = getGenericNpcInfo();
        return npcService.getStartScreen(npcInfo.suffix, npcInfo.id);
    }
}
