/*
 * Builds each battle overlay's view in a bare Robolectric activity, checks the text it binds, then
 * clicks the overlay to see it closes. Both tests share one TransitionController that ignores
 * every call except start2, which it counts in closed. A count of 1 after the click is therefore
 * the only evidence of closing. show must call createView before onViewShown, because onViewShown
 * is handed the view that createView returned.
 */
package com.dalrifen.battle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalrifen.BlurTransition;
import com.dalrifen.TransitionController;
import com.squareup.picasso.PicassoProvider;

import eightbitlab.com.blurview.BlurView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EffectInfo;

/** The battle's blurred detail overlays: what they show, and that a tap on them closes them. */
@RunWith(RobolectricTestRunner.class)
public class BattleOverlaysTest {
    /**
     * Times start2 was called. JUnit makes a new test instance for each test method, so each test
     * starts from 0.
     */
    private int closed;

    /**
     * Only start2 leaves a trace: the other methods do nothing, and isRunning always reports
     * false.
     */
    private final TransitionController owner = new TransitionController() {
        public void addScene(BlurTransition transition) { }
        public void transitionTo(BlurTransition states, BlurTransition.Timing timing) { }
        public boolean isRunning() { return false; }
        public void setCallback2(Runnable callback) { }
        public void start2() { closed++; }
    };

    /**
     * Inflates the item into a freshly set-up activity with a new BlurView as its second argument,
     * then reports the view shown as a host would. Returns the view so the caller can look up its
     * children.
     */
    private View show(BlurTransition item) {
        // The manifest's provider, which gives the image loader its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() carries the activity through create, start and resume, so the inflater gets a
        // live activity context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = item.createView(LayoutInflater.from(activity), new BlurView(activity));
        item.onViewShown(view);
        return view;
    }

    @Test
    public void effectDetailsShowTheEffectAndCloseOnTap() {
        EffectInfo effect = new EffectInfo();
        effect.setName("Poison");
        effect.setDescription("Loses 3 hp a turn");
        View view = show(new EffectDetailsItem(owner, effect));
        assertEquals("Poison", ((TextView) view.findViewById(R.id.effect_name)).getText().toString());
        assertEquals("Loses 3 hp a turn", ((TextView) view.findViewById(R.id.effect_description)).getText().toString());
        // The click goes to the overlay's outer view rather than to a button, and this single
        // click must call start2 exactly once.
        view.findViewById(R.id.effect_details).performClick();
        assertEquals(1, closed);
    }

    @Test
    public void tacticDetailsShowTheTacticFromItsResourcesAndCloseOnTap() {
        // Passes resource ids rather than text, so the item resolves the name and the details
        // strings itself; the assertions check what those ids resolve to.
        View view = show(new TacticDetailsItem(owner, R.drawable.ic_premium, R.string.app_name, R.string.job_warrior));
        assertEquals("Dalrifen", ((TextView) view.findViewById(R.id.tactic_info_name)).getText().toString());
        assertEquals("Warrior", ((TextView) view.findViewById(R.id.tactic_info_details)).getText().toString());
        view.findViewById(R.id.tactic_info_frame).performClick();
        assertEquals(1, closed);
    }
}
