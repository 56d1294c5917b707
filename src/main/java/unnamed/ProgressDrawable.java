/*
 * Keeps a readable copy of the drawable's progress, plus a mirror flag that is applied on every
 * draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * The toolbar's menu icon: appcompat's hamburger-to-arrow drawable, with its progress and vertical
 * mirroring held in fields that the drawer toggle and the drawer transitions read and set.
 */
public class ProgressDrawable extends DrawerArrowDrawable {

    public float progress;
    public boolean mirrored;

    public ProgressDrawable(Context context) {
        super(context);
    }

    @Override
    public void setProgress(float progress) {
        // The copy is stored before the super call, so it already holds the new value by the time
        // the drawable updates.
        this.progress = progress;
        super.setProgress(progress);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Applied right before each draw, so a change to mirrored shows on the next redraw;
        // setting the field alone does not start one.
        setVerticalMirror(mirrored);
        super.draw(canvas);
    }
}
