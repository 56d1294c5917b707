/*
 * Stand-in for MaterialIntroView (co.mobiwise.materialintro), the showcase overlay library, which
 * no package registry here serves. Only the members the tutorial sets are here, under the names it
 * uses: a dimmed overlay over the window with the info text; a touch dismisses it (or, when the
 * target is to be clicked, a touch on the target clicks it and dismisses it), and the listener hears
 * of the dismissal. Focus shape and position, dots and icon are taken but not drawn.
 */
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.FocusPosition;
import unnamed.FocusShape;
import unnamed.ShowcaseListener;

public class MaterialIntroView extends FrameLayout {

    /** Dot animation and info icon (not drawn). */
    public boolean w;
    public boolean y;
    public FocusPosition h;
    public FocusShape g;
    /** Delay before showing, in ms. */
    public int b;
    /** Fade in and out. */
    public boolean d;
    /** Click the target when it is touched. */
    public boolean D;
    /** Dismiss on a touch anywhere. */
    public boolean q;
    /** Padding around the focus, in focus units (not drawn). */
    public int E;
    /** The showcase's usage id. */
    public String A;
    public ShowcaseListener C;

    public View target;
    public final TextView infoText;

    public MaterialIntroView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
        infoText = new TextView(context);
        infoText.setTextColor(Color.WHITE);
        infoText.setPadding(48, 48, 48, 48);
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setInfoText(CharSequence text) {
        infoText.setText(text);
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void show(Activity activity) {
        postOnWindow(activity);
    }

    private void postOnWindow(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (d) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(200).start();
            }
        }, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        boolean onTarget = false;
        if (target != null) {
            Rect bounds = new Rect();
            target.getGlobalVisibleRect(bounds);
            onTarget = bounds.contains((int) event.getRawX(), (int) event.getRawY());
        }
        if (D && onTarget) {
            dismiss();
            target.performClick();
        } else if (q) {
            dismiss();
        }
        return true;
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (C != null) {
            C.onDismissed();
        }
    }
}
