/*
 * Extends Activity; FirebaseUI's extends HelperActivityBase.
 */
package com.firebase.ui.auth.ui;

/** Stand-in for FirebaseUI auth's invisible activity base (FirebaseUI is not rebuilt): the progress view and when it was shown. */
public class InvisibleActivityBase extends android.app.Activity {
    public android.view.View s;
    public long t;
}
