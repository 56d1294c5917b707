/*
 * Shows the seconds left until referenceTime, formatted by DateUtils.formatElapsedTime. It
 * re-posts its own ticker every second while it is attached and time remains. setReferenceTime
 * drops any queued tick before ticking, and detaching removes it, so at most one tick is queued at
 * a time.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts down to a reference time (wall-clock milliseconds): it shows the time left,
 * refreshed every second while attached, and 0:00 once the time has passed.
 */
public class RelativeTimeView extends AppCompatTextView {
    public long referenceTime;
    public final Runnable ticker = this::tick;

    public RelativeTimeView(Context context) {
        super(context);
    }

    public RelativeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReferenceTime(long referenceTime) {
        this.referenceTime = referenceTime;
        removeCallbacks(ticker);
        tick();
    }

    public void tick() {
        // Division truncates, so 1999 ms left shows as 1 second; a past time gives a value of 0 or
        // below, which max turns into 0.
        long secondsLeft = Math.max(0L, (referenceTime - System.currentTimeMillis()) / 1000L);
        setText(DateUtils.formatElapsedTime(secondsLeft));
        if (secondsLeft > 0 && isAttachedToWindow()) {
            postDelayed(ticker, 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
