/*
 * A radio-group row above the skill list that holds the filter mode and tells its Listener when
 * the user picks a different one. applySelection stores the choice and asks the observer to redraw
 * the row. bind then checks the button whose Selection carries the current mode and titles the
 * primary button after the job. The change listener is detached while bind checks a button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalrifen.skills.R;

/**
 * Header of the skill list: picks which skills it shows (those the player's level allows, those
 * of the player's job, or all). The job option is titled with the player's job.
 */
public class SkillFilterItem extends GroupRow implements RadioGroup.OnCheckedChangeListener {
    public final Listener listener;
    public CharacterJob job;
    public Selection selection;
    /**
     * Starts at APPLICABLE, so a fresh row shows the applicable button checked.
     */
    public Mode mode = Mode.APPLICABLE;

    public SkillFilterItem(Listener listener) {
        this.listener = listener;
    }

    /** Takes the choice, and shows it again (the job option's title follows the job). */
    public void applySelection(Selection selection) {
        this.selection = selection;
        this.mode = selection.mode;
        // With no observer the choice is only stored, and the row shows it at its next bind.
        if (observer != null) {
            observer.onItemChanged(this, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.skill_filter;
    }

    @Override
    public void bind(RowViewHolder holder, int position) {
        RadioGroup group = (RadioGroup) holder.itemView.findViewById(R.id.skill_filter_group);
        RadioButton primary = (RadioButton) holder.itemView.findViewById(R.id.skill_filter_primary);
        // With no job the plain title is used. Otherwise the job's title string is put into the
        // formatted primary title.
        primary.setText(job == null ? primary.getContext().getString(R.string.skill_filter_primary_none)
                : primary.getContext().getString(R.string.skill_filter_primary, primary.getContext().getString(job.titleRes)));
        // Clearing the listener first keeps group.check from calling onCheckedChanged while the
        // row is being bound.
        group.setOnCheckedChangeListener(null);
        for (Selection option : Selection.values()) {
            if (option.mode == mode) {
                group.check(option.buttonId);
            }
        }
        group.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (Selection option : Selection.values()) {
            // The mode check ignores a tap on the option already chosen, so the listener hears
            // only real changes. applySelection runs first, so the listener reads the new mode.
            if (option.buttonId == checkedId && option.mode != mode) {
                applySelection(option);
                listener.onFilterChanged(this);
            }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Two rows are equal when mode and job match; selection and listener are not compared.
        return object instanceof SkillFilterItem && ((SkillFilterItem) object).mode == mode
                && ((SkillFilterItem) object).job == job;
    }

    public enum Mode {
        APPLICABLE, PRIMARY, ALL
    }

    /** The filter's options, each a radio button of the row. */
    public enum Selection {
        APPLICABLE(R.id.skill_filter_applicable, Mode.APPLICABLE),
        PRIMARY(R.id.skill_filter_primary, Mode.PRIMARY),
        ALL(R.id.skill_filter_all, Mode.ALL);

        public final int buttonId;
        public final Mode mode;

        Selection(int buttonId, Mode mode) {
            this.buttonId = buttonId;
            this.mode = mode;
        }
    }

    public interface Listener {
        void onFilterChanged(SkillFilterItem filter);
    }
}
