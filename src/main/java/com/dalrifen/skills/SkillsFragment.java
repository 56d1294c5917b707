/*
 * Shows the character's skills screen as one recycler made of four stacked sections: selected
 * skills, arsenal, skill points and the filterable skill list. loadContent fetches the skill
 * summary, subscribing on the ConstantsHolder scheduler and observing on the main thread, with
 * SkillsCallback codes 4 and 5 as handlers. bindContent pushes a summary into every section,
 * diffing the selected skills against the previous summary. Every request joins disposables, which
 * is created in onCreate and cleared when the view is destroyed. The sections built in
 * onViewCreated must exist before any summary is bound.
 */
package com.dalrifen.skills;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrifen.character.ContentLoadingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.InjectionHost;
import unnamed.ArsenalSkillItem;
import unnamed.CharacterJob;
import unnamed.CompositeDisposable;
import unnamed.ConstantsHolder;
import unnamed.GroupedAdapter;
import unnamed.IntKeyItem;
import unnamed.Logger2;
import unnamed.LoggerFactory;
import unnamed.MainThreadScheduler;
import unnamed.PlayerInfoProvider;
import unnamed.PlayerSkillItem;
import unnamed.SelectableSkill;
import unnamed.ResultObserver;
import unnamed.SelectedSkillListAdapter;
import unnamed.SelectedSkillsAdapter;
import unnamed.Single;
import unnamed.SimpleGroupedAdapter;
import unnamed.SkillDefinition;
import unnamed.SkillFilterItem;
import unnamed.SkillPointsItem;
import unnamed.SkillSummary;
import unnamed.SkillSummaryDiffCallback;
import unnamed.SkillsCallback;

public class SkillsFragment
        extends ContentLoadingFragment<SkillSummary> {

    public static final Logger2 LOG4 =
            LoggerFactory.getLogger("POCKET.SKILLS");

    /**
     * Injected in onActivityCreated and then copied into the inherited playerService field.
     */
    public PlayerInfoProvider contentLayout;

    /**
     * Created in onCreate so it outlives any single view; onDestroyView clears it.
     */
    public CompositeDisposable disposables;

    public RetrofitSkillService service;

    public SkillSummary summary;

    public SelectedSkillListAdapter selectedSection;
    public GroupedAdapter arsenalSection;
    public GroupedAdapter infoSection;
    public GroupedAdapter skillsSection;
    public SkillFilterItem filter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((InjectionHost) requireActivity().getApplication())
                .inject(this);
        // Must follow inject(), which is what fills contentLayout.
        playerService = contentLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.character_skills_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = view.getContext();
        // Each SkillsCallback is told apart by its code: 0 here for the selected list, 1 for the
        // filter.
        selectedSection = new SelectedSkillListAdapter(new SkillsCallback(this, 0));
        arsenalSection = new GroupedAdapter(new IntKeyItem(R.layout.arsenal_header));
        infoSection = new GroupedAdapter();
        filter = new SkillFilterItem(
                new SkillsCallback(this, 1)
        );
        skillsSection = new GroupedAdapter(filter);

        // The order of adapters added here is the order of sections in the list: selected skills
        // under their header, then arsenal, skill points, and the skill list headed by the filter.
        SimpleGroupedAdapter adapter = new SimpleGroupedAdapter();
        GroupedAdapter selectedHeader = new GroupedAdapter(new IntKeyItem(R.layout.selected_skills_header));
        selectedHeader.addGroup(new SelectedSkillsAdapter(selectedSection));
        adapter.addAdapter(selectedHeader);
        adapter.addAdapter(arsenalSection);
        adapter.addAdapter(infoSection);
        adapter.addAdapter(skillsSection);

        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.skills_screen_recycler);
        recycler.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        );
        recycler.setAdapter(adapter);
    }

    @Override
    public void loadContent() {
        Single single = service.getSkillSummary()
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver subscription = new ResultObserver(
                new SkillsCallback(this, 4),
                new SkillsCallback(this, 5)
        );
        single.subscribe(subscription);
        disposables.add(subscription);
    }

    @Override
    public void bindContent(View view, SkillSummary content) {
        SkillSummary skillSummary = (SkillSummary) content;
        summary = skillSummary;

        // Update selected skills: the first summary refreshes everything, later ones dispatch a diff.
        SkillSummary previous = selectedSection.summary;
        // With no earlier summary there is nothing to diff against, so the whole list is
        // refreshed.
        if (previous == null) {
            selectedSection.summary = skillSummary;
            selectedSection.refreshAll();
        } else {
            // The diff is computed from the old and new summaries with move detection on. The
            // section's summary is replaced only after the updates are dispatched.
            DiffUtil.calculateDiff(new SkillSummaryDiffCallback(previous, skillSummary), true)
                    .dispatchUpdatesTo(selectedSection);
            selectedSection.summary = skillSummary;
        }

        // Update arsenal.
        ArrayList<ArsenalSkillItem> currentSkills = new ArrayList<>(skillSummary.arsenal.size());
        // Each arsenal entry becomes a new item with callback code 9, and the list replaces the
        // whole arsenal group.
        for (SelectableSkill skill : (List<SelectableSkill>) skillSummary.arsenal) {
            currentSkills.add(new ArsenalSkillItem(skillSummary.player, skill, new SkillsCallback(this, 9)));
        }
        arsenalSection.setGroups(currentSkills);

        // Update skills available.
        infoSection.setGroups(Collections.singletonList(
                new SkillPointsItem(skillSummary.freeSkillPoints, skillSummary.maxSkillPoints)
        ));

        // Update skill selection.
        CharacterJob job = skillSummary.player.job;
        // A change of job, compared by reference, re-applies the current selection, if one exists,
        // against the new job.
        if (filter.job != job) {
            filter.job = job;
            SkillFilterItem.Selection selection = filter.selection;
            if (selection != null) {
                filter.applySelection(selection);
            }
        }
        // The skill list is rebuilt from the whole summary under the filter's current mode.
        skillsSection.setGroups(filterSkills(skillSummary, filter.mode));
    }

    /**
     * Static helper that posts a learn request for the skill id. The result goes to SkillsCallback
     * codes 12 and 13, and the subscription joins the fragment's disposables.
     */
    public static void learnSkill(SkillsFragment fragment, SkillDefinition skill) {
        CompositeDisposable disposables = fragment.disposables;
        Single single = fragment.service.learnSkill(skill.id)
                .subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get());
        ResultObserver subscription = new ResultObserver(
                new SkillsCallback(fragment, 12),
                new SkillsCallback(fragment, 13)
        );
        single.subscribe(subscription);
        disposables.add(subscription);
    }

    /**
     * Builds the visible skill list from summary.skills, keeping their order. APPLICABLE keeps
     * skills at or below the player's level: at level 10, a skill needing 10 stays and one needing
     * 11 is dropped. PRIMARY keeps skills whose jobs include the player's job, and any other mode
     * keeps all of them. Each mode gives its items a different callback code: 6, 7 or 8.
     */
    public ArrayList<PlayerSkillItem> filterSkills(SkillSummary summary, SkillFilterItem.Mode mode) {
        ArrayList<PlayerSkillItem> skillItems = new ArrayList<>(summary.skills.size());
        for (SkillDefinition definition : (List<SkillDefinition>) summary.skills) {
            switch (mode) {
                case APPLICABLE:
                    if (definition.requiredLevel <= summary.player.level) {
                        skillItems.add(new PlayerSkillItem(summary.player, definition, new SkillsCallback(this, 6)));
                    }
                    break;
                case PRIMARY:
                    if (definition.jobs.contains(summary.player.job)) {
                        skillItems.add(new PlayerSkillItem(summary.player, definition, new SkillsCallback(this, 7)));
                    }
                    break;
                default:
                    skillItems.add(new PlayerSkillItem(summary.player, definition, new SkillsCallback(this, 8)));
            }
        }
        return skillItems;
    }

}
