/*
 * Draws a horizontal bar split into a reached and an unreached part. An optional "progress/max
 * suffix" label sits at the boundary between them, and the bar colour moves through three bands as
 * progress rises. Styling comes from layout attributes, and initPaints builds the paints from it.
 * The overridden invalidate then recolours the reached and text paints on each redraw, so setters
 * only change fields and invalidate. onDraw recomputes all geometry every frame from the current
 * size, padding, progress and animatedProgress. The view's own Bundle saves and restores its state
 * around the superclass state.
 */
package com.dalrifen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

public class NumberProgressBar extends View {

    /**
     * Animator hook. set truncates the value into progress, and setProgress clears
     * animatedProgress, so the fractional value must be stored after that call; for 42.7 the
     * result is progress 42 and animatedProgress 42.7. Values outside 0..max leave progress
     * unchanged but are still stored for drawing.
     */
    public static final Property<NumberProgressBar, Float> progressProperty = new Property<NumberProgressBar, Float>(Float.class, "") {
        @Override
        public Float get(final NumberProgressBar object) {
            return object.animatedProgress;
        }

        @Override
        public void set(final NumberProgressBar object, final Float value) {
            object.setProgress(value.intValue());
            object.animatedProgress = value;
            object.invalidate();
        }
    };

    /**
     * unreached bar color,default color is #CCCCCC
     */
    public int unreachedColor;
    /**
     * reached bar color
     */
    public final int reachedColorFull;
    /**
     * Medium and low colours take effect only through getReachedColor's bands; full is used above
     * three quarters of max.
     */
    public final int reachedColorMedium;
    public final int reachedColorLow;
    /**
     * progress text color
     */
    public int textColor;

    /**
     * progress text size,default size is 10
     */
    public float textSize;

    /**
     * Label width and position are recomputed in every onDraw; they are kept as fields only
     * between the steps of one draw.
     */
    public float textWidth;
    public float textX;
    public float textY;
    /**
     * Gap in pixels between the label and each bar segment.
     */
    public final float textOffset;

    public float reachedBarHeight;
    public float unreachedBarHeight;

    public Paint textPaint;
    public Paint reachedPaint;
    public Paint unreachedPaint;

    /**
     * drawReached and drawUnreached are overwritten in each onDraw, so setting them from outside
     * has no lasting effect.
     */
    public boolean drawUnreached = true;
    public boolean drawReached = true;
    public boolean textVisible = true;

    public int max = 100;
    public int progress = 0;
    public String suffix = "%";
    public String progressText;
    /**
     * A negative value means no animation is running; onDraw then falls back to the integer
     * progress.
     */
    public float animatedProgress = -1;

    public final RectF unreachedRect = new RectF(0, 0, 0, 0);
    public final RectF reachedRect = new RectF(0, 0, 0, 0);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final int defaultReachedColor = Color.rgb(0x42, 0x91, 0xf1);
        final int defaultUnreachedColor = Color.rgb(0xCC, 0xCC, 0xCC);

        // These convert dp to pixels, and the +0.5f rounds when the value is later truncated; at
        // density 2.0 the reached bar is 3.5px. Text size uses scaledDensity, so the user's font
        // scale applies.
        final float defaultReachedBarHeight = 1.5f * getResources().getDisplayMetrics().density + 0.5f;
        final float defaultUnreachedBarHeight = 1.0f * getResources().getDisplayMetrics().density + 0.5f;
        final float defaultTextSize = 10.f * getResources().getDisplayMetrics().scaledDensity;
        final float defaultTextOffset = 3.0f * getResources().getDisplayMetrics().density + 0.5f;

        final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyleAttr, 0);
        reachedColorFull = attributes.getColor(R.styleable.NumberProgressBar_progress_reached_color_full, defaultReachedColor);
        // All three reached colours share one default, so without attributes the bar keeps one
        // colour at every progress level.
        reachedColorMedium = attributes.getColor(R.styleable.NumberProgressBar_progress_reached_color_medium, defaultReachedColor);
        reachedColorLow = attributes.getColor(R.styleable.NumberProgressBar_progress_reached_color_low, defaultReachedColor);
        unreachedColor = attributes.getColor(R.styleable.NumberProgressBar_progress_unreached_color, defaultUnreachedColor);
        textSize = attributes.getDimension(R.styleable.NumberProgressBar_progress_text_size, defaultTextSize);
        reachedBarHeight = attributes.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, defaultReachedBarHeight);
        unreachedBarHeight = attributes.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, defaultUnreachedBarHeight);
        textOffset = attributes.getDimension(R.styleable.NumberProgressBar_progress_text_offset, defaultTextOffset);

        // TypedArray.getString returns null when the attribute is missing, which replaces the "%"
        // default; onDraw then adds no suffix.
        suffix = attributes.getString(R.styleable.NumberProgressBar_suffix);

        // Any non-zero visibility value hides the label; only 0, the default, shows it.
        final int textVisibility = attributes.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0);
        if (textVisibility != 0) {
            textVisible = false;
        }
        attributes.recycle();

        // Edit-mode preview values. These setters call invalidate before initPaints has run, which
        // the null check in invalidate allows.
        if (this.isInEditMode()) {
            this.setMax(21);
            this.setProgress(17);
        }

        initPaints();
    }

    public final int getReachedColor() {
        // max / 3 uses integer division. With max 100, progress 0 to 33 is low, 34 to 75 is
        // medium, and 76 and above is full.
        if (progress <= max / 3) {
            return reachedColorLow;
        } else if (progress <= max * 0.75) {
            return reachedColorMedium;
        } else {
            return reachedColorFull;
        }
    }

    public final void initPaints() {
        reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        reachedPaint.setColor(getReachedColor());

        unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unreachedPaint.setColor(unreachedColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // text is drawn in a darker shade of the reached color
        float[] hsv = new float[3];
        // This is read from the current progress, so invalidate has to repeat the same derivation
        // whenever progress or max changes.
        Color.colorToHSV(getReachedColor(), hsv);
        hsv[2] *= 0.65f;
        textPaint.setColor(Color.HSVToColor(hsv));
        textPaint.setTextSize(textSize);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(
                this.measureDimension(widthMeasureSpec, true),
                this.measureDimension(heightMeasureSpec, false)
        );
    }

    /**
     * EXACTLY takes the parent size. Otherwise the result starts at padding plus the suggested
     * minimum. Under AT_MOST, width grows to the offered size while height shrinks to fit it. For
     * example, with an AT_MOST 600 spec and a minimum of 30, width becomes 600 and height becomes
     * 30. UNSPECIFIED keeps the minimum.
     */
    public final int measureDimension(int measureSpec, boolean isWidth) {
        final int paddingStartEnd = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        int result;
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int suggestedMinimumSize = paddingStartEnd + (isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight());
            result = suggestedMinimumSize;
            if (specMode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(suggestedMinimumSize, specSize);
                } else {
                    result = Math.min(suggestedMinimumSize, specSize);
                }
            }
        }
        return result;
    }

    @Override
    public final int getSuggestedMinimumHeight() {
        // Height must fit the tallest of the text size and the two bar thicknesses, each truncated
        // to whole pixels.
        return Math.max((int) textSize, Math.max((int) reachedBarHeight, (int) unreachedBarHeight));
    }

    @Override
    public final int getSuggestedMinimumWidth() {
        return (int) textSize;
    }

    /**
     * Every redraw request recolours the reached and text paints from current progress, so a band
     * change shows without extra calls. The null check covers calls made before initPaints, such
     * as the edit-mode setters in the constructor; reachedPaint and textPaint are assigned in the
     * same initPaints call.
     */
    @Override
    public final void invalidate() {
        if (reachedPaint != null) {
            reachedPaint.setColor(getReachedColor());
            float[] hsv = new float[3];
            Color.colorToHSV(getReachedColor(), hsv);
            hsv[2] *= 0.65f;
            textPaint.setColor(Color.HSVToColor(hsv));
        }
        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float currentProgress;
        if (textVisible) {
            // Label format; for example, progress 17, max 21 and suffix "%" give "17/21 %".
            progressText = progress + "/" + max;
            if (suffix != null) {
                progressText += " " + suffix;
            }
            textWidth = textPaint.measureText(progressText);
            // With no progress and no animation value (animatedProgress is -1 at rest), no reached
            // segment is drawn and the label starts at the left padding.
            if (progress == 0 && animatedProgress <= 0) {
                drawReached = false;
                textX = getPaddingLeft();
            } else {
                drawReached = true;
                currentProgress = animatedProgress >= 0 ? animatedProgress : progress;
                reachedRect.left = getPaddingLeft();
                reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
                // The reached bar ends textOffset before the label. With a 300px content width, no
                // padding, max 100, progress 50 and offset 6, it ends at 144 and the label starts
                // at 150.
                reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (max * 1.0f) * currentProgress - textOffset + getPaddingLeft();
                reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
                textX = reachedRect.right + textOffset;
            }

            // ascent is negative and descent positive, so subtracting their average moves the
            // baseline until the glyph box is centred on the view's middle.
            textY = (int) ((getHeight() / 2.0f) - ((textPaint.descent() + textPaint.ascent()) / 2.0f));
            // Near the end, the label is pinned to the right padding and the reached bar is
            // shortened to stop textOffset before it. With width 300, label width 60 and progress
            // 100, textX moves from 300 to 240 and the bar ends at 234.
            if ((textX + textWidth) >= getWidth() - getPaddingRight()) {
                textX = getWidth() - getPaddingRight() - textWidth;
                reachedRect.right = textX - textOffset;
            }

            float unreachedBarStart = textX + textWidth + textOffset;
            // When the label leaves no room before the right padding, the unreached segment is
            // skipped entirely.
            if (unreachedBarStart >= getWidth() - getPaddingRight()) {
                drawUnreached = false;
            } else {
                drawUnreached = true;
                unreachedRect.left = unreachedBarStart;
                unreachedRect.right = getWidth() - getPaddingRight();
                unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
                unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
            }
        } else {
            // Without a label, both segments meet exactly at the progress point with no gap.
            drawReached = drawUnreached = true;
            currentProgress = animatedProgress >= 0 ? animatedProgress : progress;
            reachedRect.left = getPaddingLeft();
            reachedRect.top = getHeight() / 2.0f - reachedBarHeight / 2.0f;
            reachedRect.right = (getWidth() - getPaddingLeft() - getPaddingRight()) / (max * 1.0f) * currentProgress + getPaddingLeft();
            reachedRect.bottom = getHeight() / 2.0f + reachedBarHeight / 2.0f;
            unreachedRect.left = reachedRect.right;
            unreachedRect.right = getWidth() - getPaddingRight();
            unreachedRect.top = getHeight() / 2.0f + -unreachedBarHeight / 2.0f;
            unreachedRect.bottom = getHeight() / 2.0f + unreachedBarHeight / 2.0f;
        }

        if (drawReached) {
            canvas.drawRect(reachedRect, reachedPaint);
        }
        if (drawUnreached) {
            canvas.drawRect(unreachedRect, unreachedPaint);
        }
        if (textVisible) {
            canvas.drawText(progressText, textX, textY, textPaint);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            textColor = bundle.getInt("text_color");
            textSize = bundle.getFloat("text_size");
            reachedBarHeight = bundle.getFloat("reached_bar_height");
            unreachedBarHeight = bundle.getFloat("unreached_bar_height");
            unreachedColor = bundle.getInt("unreached_bar_color");
            // Paints are rebuilt before setMax and setProgress so their invalidate calls recolour
            // the new paints. setMax runs first because setProgress rejects values above the
            // current max; a saved 150 of 200 would otherwise be dropped under the default max of
            // 100.
            initPaints();
            setMax(bundle.getInt("max"));
            setProgress(bundle.getInt("progress"));
            setSuffix(bundle.getString("suffix"));
            // The superclass state is nested under its own key and must be unwrapped here, or the
            // base View would receive this Bundle.
            super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // Keys must match those read in onRestoreInstanceState. animatedProgress is not saved, so
        // a restored bar shows integer progress.
        bundle.putParcelable("saved_instance", super.onSaveInstanceState());
        bundle.putInt("text_color", textColor);
        bundle.putFloat("text_size", textSize);
        bundle.putFloat("reached_bar_height", reachedBarHeight);
        bundle.putFloat("unreached_bar_height", unreachedBarHeight);
        bundle.putInt("unreached_bar_color", unreachedColor);
        bundle.putInt("max", max);
        bundle.putInt("progress", progress);
        bundle.putString("suffix", suffix);
        return bundle;
    }

    public void setMax(int maxValue) {
        // Non-positive values are ignored, which keeps onDraw's division by max away from zero;
        // progress is not rechecked against a smaller max.
        if (maxValue > 0) {
            max = maxValue;
            invalidate();
        }
    }

    public void setProgress(int value) {
        // Values outside 0..max are ignored. An accepted value clears animatedProgress so drawing
        // uses the exact integer.
        if (value <= max && value >= 0) {
            progress = value;
            animatedProgress = -1;
            invalidate();
        }
    }

    public void setProgressTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(this.textSize);
        invalidate();
    }

    public void setProgressTextVisibility(TextVisibility visibility) {
        if (visibility == TextVisibility.Visible) {
            textVisible = true;
        } else {
            textVisible = false;
        }
        invalidate();
    }

    public void setSuffix(String suffix) {
        // Null becomes an empty string here, unlike the constructor path where it stays null. With
        // an empty suffix the label still gets the separating space.
        if (suffix == null) {
            this.suffix = "";
        } else {
            this.suffix = suffix;
        }
    }

    public void setUnreachedBarColor(int barColor) {
        unreachedColor = barColor;
        // invalidate recolours only the reached and text paints, so a colour set here stays until
        // initPaints runs again.
        unreachedPaint.setColor(unreachedColor);
        invalidate();
    }

    public enum TextVisibility {
        Visible,
        Invisible
    }
}
