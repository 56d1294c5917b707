package com.ironsource.mediationsdk.testSuite;

/** Stand-in for the ironSource ad SDK's test-suite activity (the ad SDK is not rebuilt). */
public class TestSuiteActivity extends android.app.Activity {
    public android.widget.RelativeLayout a;
    public Views b;

    /** The web views the test suite swaps. */
    public static class Views {
        public android.view.View b_3;
        public android.view.View c;

        public void a() {
        }
    }
}
