/*
 * Drives the whole app through the FromStart rule, which reaches the game window, records started
 * activities and exposes the server's refuseEducation switch. The looper is paused, so every step
 * moves time itself. tap idles 50 ms before its events and drains the queue after them, runUntil
 * advances the clock until a condition holds, and fixed idles cover the delays screens wait on. A
 * showcase is recognised as the decor's last child pointing at the expected view, so each one must
 * be awaited before it is tapped. The lifecycle around the finish screen is played by hand: the
 * window is stopped, the enter transition is forced to its end, and the result is delivered on
 * restart.
 */
package com.dalrifen.battle.education;

import static com.dalrifen.FromStart.awaitScreen;
import static com.dalrifen.FromStart.awaitSubtitle;
import static com.dalrifen.FromStart.awaitText;
import static com.dalrifen.FromStart.findRow;
import static com.dalrifen.FromStart.idleUntil;
import static com.dalrifen.FromStart.snapshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.transition.Transition;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.dalrifen.Application;
import com.dalrifen.FromStart;
import com.dalrifen.GameActivity;
import com.dalrifen.LoaderActivity;
import com.dalrifen.R;
import com.dalrifen.WelcomeFragment;
import com.dalrifen.location.LocationFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A new player's tutorial from the start: the welcome screen, the scripted battle against the
 * training dummy with its showcases, the finish screen that tells the server the tutorial is done
 * (and offers a retry when it can't), then the location; or the welcome screen's skip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialFromStartTest {
    @Rule
    public final FromStart app = new FromStart();

    @Test
    public void aNewPlayerFightsTheTutorialBattleAndItsEndLeadsToTheLocation() throws Exception {
        GameActivity game = app.reachGameWindow();
        // The most recently started controller is the game window's. It is kept so its lifecycle
        // can be driven by hand later.
        ActivityController<?> window = app.started.get(app.started.size() - 1);
        WelcomeFragment welcome = (WelcomeFragment) awaitScreen(game, WelcomeFragment.class);
        tap(game, welcome.requireView().findViewById(R.id.button_learn_mechanics));
        // The press shows for a moment before the battle takes the welcome screen's place.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        LearnMechanicsFragment battle = (LearnMechanicsFragment) awaitScreen(game, LearnMechanicsFragment.class);
        // The same basic hit button serves every turn, so it is fetched once.
        View basicHit = battle.basicHitButton;

        // Each showcase asks for a tap: on the basic hit, or anywhere once it has been read.
        awaitShowcase(game, basicHit);
        tap(game, basicHit);
        tap(game, awaitShowcase(game, battle.requireView().findViewById(R.id.tactics_hit)));
        // After a hit, the button stays disabled until the round has played out, so the next tap
        // must wait for it.
        runUntil(basicHit::isEnabled);
        tap(game, basicHit);
        tap(game, awaitShowcase(game, battle.requireView().findViewById(R.id.tactics_hit)));
        tap(game, awaitShowcase(game, battle.requireView().findViewById(R.id.tactics_block)));
        runUntil(basicHit::isEnabled);
        tap(game, basicHit);
        // The hits have earned the tactics that the skill needs: the last showcase opens the skills.
        awaitShowcase(game, battle.skillSelectorButton);
        tap(game, battle.skillSelectorButton);
        snapshot(game, "tutorial-battle");
        // The skill's row is found by its name exactly as the skills menu shows it.
        tap(game, findRow(battle.skillsMenu, "Сосредоточенный удар"));
        // The skill's blow ends the battle; the finish screen comes in once the log has shown it.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        EducationFinishedActivity finished = app.awaitStarted(EducationFinishedActivity.class);
        // The finish screen covers the window, which stops until it comes back.
        window.pause().stop();
        // Robolectric runs no activity transitions: the shared elements' coming over ends here, as
        // a device's window ends it, and the close button fades in.
        Transition enter = finished.getWindow().getSharedElementEnterTransition();
        // Transition's start and end are not public, so they are reached by reflection and called
        // in that order on the enter transition.
        for (String step : new String[] {"start", "end"}) {
            Method method = Transition.class.getDeclaredMethod(step);
            method.setAccessible(true);
            method.invoke(enter);
        }
        View close = finished.findViewById(R.id.splash_close_button);
        // Waits for exactly 1f, which the fade reaches only at its end.
        runUntil(() -> close.getAlpha() == 1f);
        snapshot(finished, "tutorial-finished");
        // The server can't take the tutorial's end: the finish screen offers to try again.
        app.server.refuseEducation = true;
        tap(finished, close);
        // The retry offer appearing shows that the refusal was handled and the screen stayed.
        awaitText(finished, finished.getString(R.string.action_retry));
        assertFalse(finished.isFinishing());
        app.server.refuseEducation = false;
        // The retry is clicked directly rather than through tap, after the server has been set to
        // accept again.
        textView(finished, finished.getString(R.string.action_retry)).performClick();
        idleUntil(finished::isFinishing, 5000);
        assertTrue(finished.isFinishing());

        // The window comes back and gets the finish screen's result (Robolectric leaves it to the test).
        window.restart();
        // Hands the game window the finish screen's intent and result code, the step the system
        // would take on return.
        shadowOf(game).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), null);
        window.resume();
        awaitScreen(game, LocationFragment.class);
        awaitSubtitle(game, "town");
        snapshot(game, "tutorial-location");
        // The server keeps the tutorial done: the next start shows the location.
        game.finish();
        // A fresh start from the loader, with no extras, shows that the server has kept the
        // tutorial as done.
        app.start(LoaderActivity.class, null);
        awaitScreen(app.awaitStarted(GameActivity.class), LocationFragment.class);
    }

    /** The welcome screen's skip tells the server the tutorial is done, retried once it answers; close shows the location. */
    @Test
    public void aNewPlayerSkipsTheTutorialFromTheWelcomeScreen() throws Exception {
        GameActivity game = app.reachGameWindow();
        View welcome = awaitScreen(game, WelcomeFragment.class).requireView();
        // The first skip is refused, so the retry offer shows before the completion goes through.
        app.server.refuseEducation = true;
        tap(game, welcome.findViewById(R.id.button_skip_education));
        awaitText(game, game.getString(R.string.action_retry));
        app.server.refuseEducation = false;
        textView(game, game.getString(R.string.action_retry)).performClick();

        // Done: the adviser's reward shows, and the buttons give way to close.
        View close = welcome.findViewById(R.id.button_close);
        runUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.adviser_reward_text).getVisibility());
        tap(game, close);
        // 300 ms lets the close press show before the location replaces the welcome screen.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        awaitScreen(game, LocationFragment.class);
    }

    /** Runs the main looper, its clock going on 50 ms a turn (the tutorial's timers), until the condition holds. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        FromStart.runClockUntil(done);
        // Asserting here makes a timeout fail at the wait that ran out rather than at a later
        // step.
        assertTrue(done.getAsBoolean());
    }

    /** The showcase over the window that points at this view, once it is shown. */
    private static MaterialIntroView awaitShowcase(Activity activity, View target) throws InterruptedException {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // A new showcase is added as the decor's last child. Comparing its target distinguishes
        // the wanted showcase from one shown for an earlier step.
        runUntil(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof MaterialIntroView
                && ((MaterialIntroView) decor.getChildAt(decor.getChildCount() - 1)).target == target);
        return (MaterialIntroView) decor.getChildAt(decor.getChildCount() - 1);
    }

    /** A finger down and up on the middle of the view, as the window gets it. */
    private static void tap(Activity activity, View view) {
        // Lets 50 ms pass first, so timers due before the tap fire before the finger goes down.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        // Window coordinates, because the events are dispatched through the activity's window.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down event, so the view receives a short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View textView(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match in the decor's tree, and throws IndexOutOfBoundsException when
        // nothing shows the text.
        return found.get(0);
    }
}
