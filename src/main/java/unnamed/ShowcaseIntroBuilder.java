/*
 * Wraps one MaterialIntroView made for the activity; setText and setTarget configure it and show
 * displays it over the activity, so both setters belong before show.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import co.mobiwise.materialintro.view.MaterialIntroView;

/** Builds one showcase over the activity's window: its text, its target, then show. */
public final class ShowcaseIntroBuilder {
    public final Activity activity;
    /**
     * Typed as Object, so every method casts it back.
     */
    public final Object introView;

    public ShowcaseIntroBuilder(Activity activity, int style) {
        this.activity = activity;
        this.introView = new MaterialIntroView(activity);
    }

    public void setText(String text) {
        ((MaterialIntroView) introView).setInfoText(text);
    }

    public void setTarget(View target) {
        ((MaterialIntroView) introView).setTarget(target);
    }

    public void show() {
        ((MaterialIntroView) introView).show(activity);
    }
}
