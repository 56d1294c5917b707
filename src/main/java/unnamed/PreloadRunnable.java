/*
 * Runs on a LoaderActivity. Type 0 shows the loader progress view, then forces a fixed set of
 * activity and fragment classes to load while timing the work. It logs the elapsed milliseconds
 * and then calls loadConfig. Any other type calls loadConfig directly. Reading a static member
 * initializes its class, so those classes do their static setup here rather than when first shown.
 */
package unnamed;

import android.view.View;

import com.dalrifen.GameActivity;
import com.dalrifen.LoaderActivity;
import com.dalrifen.R;
import com.dalrifen.WelcomeFragment;
import com.dalrifen.account.AccountManagementActivity;
import com.dalrifen.account.SignInActivity;
import com.dalrifen.battle.BattleCharacterFragment;
import com.dalrifen.battle.BattleFragment;
import com.dalrifen.battle.education.LearnMechanicsFragment;
import com.dalrifen.character.CharacterManagementHostFragment;
import com.dalrifen.inventory.CharacterEquipmentFragment;
import com.dalrifen.inventory.details.PlayerDetailsFragment;
import com.dalrifen.location.LocationFragment;

import java.util.concurrent.TimeUnit;

public final class PreloadRunnable implements Runnable {
    public final int type;
    public final LoaderActivity activity;

    public PreloadRunnable(LoaderActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                activity.findViewById(R.id.loader_progress).setVisibility(View.VISIBLE);
                Logger2 log = LoaderActivity.log;

                try {
                    // Keeps the ClassNotFoundException handler valid for the compiler
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    // Only the difference of nanoTime values has meaning. toMillis truncates, so
                    // 3,200,000 ns is logged as 3 ms.
                    long preloadStart = System.nanoTime();

                    // Reading a static member of each class forces the class to load
                    Logger2 gameActivityLog = GameActivity.logger;
                    Logger2 signInLog = SignInActivity.LOG;
                    Logger2 accountManagementLog = AccountManagementActivity.LOG;
                    // If DEFAULT_VALUE, NO_STEP or DEFAULT_TAB are compile-time constants, the
                    // compiler inlines them, and reading them does not initialize their classes.
                    int welcomeId = WelcomeFragment.DEFAULT_VALUE;
                    Logger2 locationLog = LocationFragment.logger;
                    int learnMechanicsStep = LearnMechanicsFragment.NO_STEP;
                    Logger2 battleLog = BattleFragment.logger2;
                    Logger2 battleCharacterLog = BattleCharacterFragment.logger;
                    int characterTab = CharacterManagementHostFragment.DEFAULT_TAB;
                    Logger2 equipmentLog = CharacterEquipmentFragment.LOG2;
                    Logger2 playerDetailsLog = PlayerDetailsFragment.LOG;

                    long preloadEnd = System.nanoTime();
                    log.logTagged(TimeUnit.NANOSECONDS.toMillis(preloadEnd - preloadStart),
                            "Loaded essential Activities/Fragments in {} ms");
                } catch (ClassNotFoundException e) {
                    // The failure is logged and rethrown unchecked, so loadConfig is not reached
                    // on this path.
                    log.logWarning("Unable to preload class", e);
                    throw new RuntimeException(e);
                }

                // loadConfig runs only after the preload finishes, on the same thread, so both
                // branches end with it.
                activity.loadConfig();
                break;
            }
            default: {
                activity.loadConfig();
            }
        }
    }
}
