/*
 * One class serves every skills-screen callback, and kind picks the role of each instance. As a
 * result listener, an even kind puts the SkillSummary on the fragment, and an odd kind logs the
 * failure and may show the connection error. The other methods start a learn, a selection change
 * or a refilter. A selection change makes a kind 10 and 11 pair as its result listeners.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.dalrifen.skills.SkillsFragment;

/**
 * The skills screen's callbacks, picked by kind: 0 a selected skill tapped (taken out of the
 * selection), 9 an arsenal skill tapped (put in or taken out), 1 the filter changed (the skill
 * list is filtered again), 6–8 a skill's learn button (per filter mode); 4 the loaded summary,
 * 10 the summary after a selection change, 12 after learning, each becoming the screen's content;
 * 5, 11 and 13 are the failures of those requests.
 */
public final class SkillsCallback implements PurchaseListener2, PlayerSkillItem.SkillClickListener,
        ArsenalSkillItem.Listener, SkillFilterItem.Listener {
    public final SkillsFragment fragment;
    public final int kind;

    public SkillsCallback(SkillsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Even kinds are successes and odd kinds failures. The log names the request by its
        // success kind, so kind 11 logs request 10.
        if (kind % 2 == 0) {
            fragment.setContent((SkillSummary) value);
            return;
        }
        SkillsFragment.LOG4.logException("Skills request " + (kind - 1) + " failed", (Throwable) value);
        FragmentActivity activity = fragment.getActivity();
        // An activity that does not implement ConnectionErrorListener gets only the log entry.
        if (activity instanceof ConnectionErrorListener) {
            ((ConnectionErrorListener) activity).showConnectionError();
        }
    }

    @Override
    public void onSkillClicked(SkillDefinition skill) {
        SkillsFragment.learnSkill(fragment, skill);
    }

    @Override
    public void onItemSelected(SelectableSkill skill) {
        // A selected skill is removed and an unselected one is added; either answer is a whole new
        // summary.
        Single<SkillSummary> request = skill.selected
                ? fragment.service.removeSkill(skill.id)
                : fragment.service.selectSkill(skill.id);
        ResultObserver subscription = new ResultObserver(
                new SkillsCallback(fragment, 10), new SkillsCallback(fragment, 11));
        request.subscribeOn(ConstantsHolder.RESULT_ERROR_TYPE)
                .observeOn(MainThreadScheduler.get())
                .subscribe(subscription);
        // Adding the subscription to the fragment's disposables lets it be disposed together with
        // the fragment's other requests.
        fragment.disposables.add(subscription);
    }

    @Override
    public void onFilterChanged(SkillFilterItem filter) {
        SkillSummary summary = fragment.summary;
        // Before the first summary arrives, a filter change does nothing here.
        if (summary != null) {
            fragment.skillsSection.setGroups(fragment.filterSkills(summary, filter.mode));
        }
    }
}
