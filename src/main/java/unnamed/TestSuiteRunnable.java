/*
 * Runnable for a TestSuiteActivity. Type 0 moves one view into the activity's container if it is
 * not attached, and any other type finishes the activity.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteRunnable implements Runnable {

    public final TestSuiteActivity activity;
    public final int type;

    public TestSuiteRunnable(TestSuiteActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        int flag = type;
        TestSuiteActivity activity = this.activity;
        switch (flag) {
            case 0: {
                // Move the web view into the container when it is not attached yet
                if (activity.b.c.getParent() == null) {
                    activity.a.removeView(activity.b.b_3);
                    activity.a.addView(activity.b.c, new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    activity.b.a();
                }
                break;
            }
            default: {
                activity.finish();
            }
        }
    }
}
