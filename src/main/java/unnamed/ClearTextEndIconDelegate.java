/*
 * Sets up a TextInputLayout end icon for clearing text. It installs a cancel drawable, its content
 * description, a click listener, and listener e added to the layout's M collection; e is applied
 * at once when the layout's c field is already set. It then builds two animations stored in
 * fields. f plays a 0.8-to-1.0 animator over 150 ms together with a 0-to-1 animator over 100 ms. g
 * runs 1-to-0 over 100 ms. Each animation has its own update and end listeners.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.textfield.TextInputLayout;

public final class ClearTextEndIconDelegate extends az {
    public AnimatorSet f;
    public ValueAnimator g;
    public final lb1 d = new lb1(this, 1);
    public final un e = new un(this, 0);

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public final void a() {
        TextInputLayout textInputLayout = a;
        Drawable icon = u5.c(b, j21.mtrl_ic_cancel);

        textInputLayout.setEndIconDrawable(icon);
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(i31.clear_text_end_icon_content_description));
        textInputLayout.setEndIconOnClickListener(new ib1(this, 7));
        textInputLayout.M.add(e);
        // Without this immediate call, a layout whose c is already present would not get e's setup
        // until a later notification.
        if (textInputLayout.c != null) {
            e.a(textInputLayout);
        }

        ValueAnimator animator1 = ValueAnimator.ofFloat(0.8f, 1.0f);
        animator1.setInterpolator(v4.d);
        animator1.setDuration(150);
        animator1.addUpdateListener(new wn(this, 1));

        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator2.setInterpolator(v4.a);
        animator2.setDuration(100);
        animator2.addUpdateListener(new wn(this, 0));

        f = new AnimatorSet();
        f.playTogether(animator1, animator2);
        f.addListener(new vn(this, 0));

        ValueAnimator animator3 = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator3.setInterpolator(v4.a);
        animator3.setDuration(100);
        animator3.addUpdateListener(new wn(this, 0));

        g = animator3;
        g.addListener(new vn(this, 1));
    }
}
