/*
 * Click handler for the confirmation code screen. Type 0 pops the back stack through the
 * fragment's manager. Any other type hides one view and shows another with text formatted from the
 * resend-code string and 15, stores 15000, and posts a delayed runnable after 500 ms.
 */
package unnamed;

import android.view.View;

import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment;

public final class ResendCodeClickListener implements View.OnClickListener {
    public final int type;
    public final SubmitConfirmationCodeFragment fragment;

    public ResendCodeClickListener(SubmitConfirmationCodeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                androidx.fragment.app.b fm = fragment.r;
                // getClass() throws NullPointerException when the manager is null, before any pop
                // is queued.
                fm.getClass();
                fm.y(new BackStackPopAction(fm, -1, 0), false);
                break;
            }
            default: {
                fragment.Y.h(fragment.Z, true);
                fragment.u0.setVisibility(View.GONE);
                fragment.v0.setVisibility(View.VISIBLE);
                // The 15 formatted into this text and the 15000 stored just after differ by a
                // factor of 1000, so change them together.
                fragment.v0.setText(String.format(fragment.H(AuthUiStrings.fui_resend_code_in), Long.valueOf(15L)));
                fragment.x0 = 15000L;
                fragment.W.postDelayed(fragment.X, 500L);
            }
        }
    }
}
