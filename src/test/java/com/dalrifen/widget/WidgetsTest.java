/*
 * Builds the app's custom views in a Robolectric activity from attribute sets made in code,
 * measures and lays them out at fixed sizes, and reads their fields after drawing onto a bitmap
 * canvas. The progress bar is checked for its colour bands, for ignoring out-of-range values, and
 * for where the reached bar, text and unreached bar fall. The scroll view is checked for its
 * height cap and the outline text view for its paint after drawing.
 */
package com.dalrifen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own widgets: the progress bar's colour bands and layout, the capped scroll view. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Three reached colours and an hp suffix; the bar is measured and laid out at 400 by 40 so
     * drawing has a width to split.
     */
    private NumberProgressBar bar() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.progress_reached_color_low, "#ffff0000")
                .addAttribute(R.attr.progress_reached_color_medium, "#ffffff00")
                .addAttribute(R.attr.progress_reached_color_full, "#ff00ff00")
                .addAttribute(R.attr.suffix, "hp")
                .build();
        NumberProgressBar bar = new NumberProgressBar(activity, attrs);
        bar.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 40);
        return bar;
    }

    private static void draw(View view) {
        // The bitmap matches the 400 by 40 layout, so the whole view draws onto it.
        view.draw(new Canvas(Bitmap.createBitmap(400, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void progressBarColoursTheReachedBarByBand() {
        NumberProgressBar bar = bar();
        // 33 lies in the low band, 75 is still medium and 76 is already full, so the medium band
        // ends at 75.
        bar.setProgress(33);
        assertEquals(0xffff0000, bar.reachedPaint.getColor());
        bar.setProgress(75);
        assertEquals(0xffffff00, bar.reachedPaint.getColor());
        bar.setProgress(76);
        assertEquals(0xff00ff00, bar.reachedPaint.getColor());
        // Out of range values are ignored.
        bar.setProgress(101);
        bar.setProgress(-1);
        // Both out-of-range calls leave the last valid value, 76.
        assertEquals(76, bar.progress);
    }

    @Test
    public void progressBarPutsTheTextBetweenReachedAndUnreachedBars() {
        NumberProgressBar bar = bar();
        bar.setProgress(0);
        // At zero the reached bar is not drawn and the text starts at the left edge.
        draw(bar);
        assertFalse(bar.drawReached);
        assertEquals("0/100 hp", bar.progressText);
        assertEquals(0f, bar.textX, 0f);

        bar.setProgress(50);
        draw(bar);
        assertTrue(bar.drawReached && bar.drawUnreached);
        // At 50 of 100 over 400 px, the reached length is 200, less textOffset before the text;
        // the text starts textOffset after the bar, and the unreached bar starts textOffset after
        // the text ends.
        assertEquals(200f - bar.textOffset, bar.reachedRect.right, 0.01f);
        assertEquals(bar.reachedRect.right + bar.textOffset, bar.textX, 0.01f);
        assertEquals(bar.textX + bar.textWidth + bar.textOffset, bar.unreachedRect.left, 0.01f);

        // An animated position wins over progress until progress is set again.
        NumberProgressBar.progressProperty.set(bar, 25.5f);
        draw(bar);
        // The stored progress is the float truncated to 25, yet the bar uses 25.5: 400 * 25.5 /
        // 100 = 102, less textOffset.
        assertEquals(25, bar.progress);
        assertEquals(102f - bar.textOffset, bar.reachedRect.right, 0.01f);
    }

    @Test
    public void maxHeightScrollViewCapsItsHeight() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_max_height, "300px").build();
        MaxHeightNestedScrollView scroll = new MaxHeightNestedScrollView(activity, attrs);
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        // Content 1000 tall under an exact 800 spec measures 300, so the cap wins over both.
        assertEquals(300, scroll.getMeasuredHeight());

        content.setMinimumHeight(100);
        scroll.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        // Content shorter than the cap sets the height to 100, even under an exact 800 spec.
        assertEquals(100, scroll.getMeasuredHeight());
    }
    @Test
    public void outlineTextViewKeepsItsFillColourAfterDrawingTheOutline() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outline_width, "3px")
                .addAttribute(R.attr.outline_color, "#ff000000").build();
        OutlineTextView text = new OutlineTextView(activity, attrs);
        text.setText("Dalrifen");
        text.setTextColor(0xffffffff);
        text.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        text.layout(0, 0, 400, 40);
        draw(text);
        // The 3px attribute is read as an outlineWidth of 3.
        assertEquals(3, text.outlineWidth);
        // After drawing, the colour and paint style are back to white fill, so the outline pass
        // does not leak into the text.
        assertEquals(0xffffffff, text.getCurrentTextColor());
        assertEquals(Paint.Style.FILL, text.getPaint().getStyle());
    }
}
