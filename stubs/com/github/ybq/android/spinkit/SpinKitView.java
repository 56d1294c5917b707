package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SpinKitView (Android-SpinKit), which Maven Central does not serve: the sign-in
 * screen's loading spinner, here the platform's indeterminate progress bar.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SpinKit's style and color attributes are not read.
        setIndeterminate(true);
    }
}
