/*
 * Groups four unrelated helpers behind shared singleton instances: a reflective view-model
 * factory, a scan for the first strong text direction, a converter that buffers an HTTP body in
 * memory, and radius and shadow-padding updates for a card's rounded background. setRadius always
 * ends with updatePadding, so padding is measured from the already updated drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class CardDelegate implements ResponseConverter, TextDirectionAlgorithm, ShapeModel2 {

    public static CardDelegate instance;
    public static final CardDelegate classFactory = new CardDelegate();
    public static final CardDelegate bidiHelper = new CardDelegate();
    public static final CardDelegate textDirectionHelper = new CardDelegate();
    public static final CardDelegate cardViewRenderer = new CardDelegate();

    @Override
    public BaseViewModel create(Class modelClass) {
        try {
            try {
                // Needs a no-argument constructor; a missing, abstract or inaccessible one is
                // wrapped in a RuntimeException naming the class, while a checked exception thrown
                // inside the constructor is not caught here and is rethrown unwrapped by the outer
                // handler.
                BaseViewModel modelClassC = (BaseViewModel) modelClass.getDeclaredConstructor().newInstance();
                KotlinChecks.checkNotNullValue(modelClassC, "{\n                modelC\u2026wInstance()\n            }");
                return modelClassC;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e2) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e2);
            } catch (IllegalAccessException e3) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e3);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 1 once a left-to-right character (Character directionality 0, 14 or 15) is found, 0
     * for right-to-left (1, 2, 16 or 17), and stays 2 while only weak or neutral characters are
     * seen. It scans indexes 0 up to start, exclusive, so "1א" with start 2 keeps 2 at the digit
     * and returns 0 at the Hebrew letter.
     */
    @Override
    public int detectDirection(CharSequence charSequence, int start) {
        int result = 2;
        int end = 0 + start;
        for (int i = 0; i < end && result == 2; i++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(i));
            FlaggedState flaggedState = DirectionHeuristics.DEFAULT_STATE;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        return result;
    }

    /**
     * Extras are ignored.
     */
    @Override
    public BaseViewModel create(Class modelClass, ViewModelExtras extras) {
        return create(modelClass);
    }

    @Override
    public Object convert(Object obj) {
        // The whole body is read into memory, and the source is closed in finally even if reading
        // fails.
        HttpResponseBody body = (HttpResponseBody) obj;
        try {
            DataBuffer buffer = new DataBuffer();
            body.source().readAll(buffer);
            return new BufferedResponseBody(body.contentType(), body.contentLength(), buffer);
        } finally {
            body.close();
        }
    }

    public void setRadius(CardViewHost host, float radius) {
        RoundedRectDrawable drawable = (RoundedRectDrawable) ((Drawable) host.background);
        Object obj = host.cardView;
        boolean compatPadding = ((CardView) obj).a;
        boolean preventOverlap = ((CardView) obj).b;
        // The drawable is changed only when the radius or either CardView flag differs, but
        // padding is recomputed on every call.
        if (radius != drawable.radius || drawable.insetForPadding != compatPadding || drawable.insetForRadius != preventOverlap) {
            drawable.radius = radius;
            drawable.insetForPadding = compatPadding;
            drawable.insetForRadius = preventOverlap;
            drawable.updateBounds(null);
            drawable.invalidateSelf();
        }
        updatePadding(host);
    }

    public void updatePadding(CardViewHost host) {
        Object obj = host.cardView;
        if (!((CardView) obj).a) {
            host.setShadowPadding(0, 0, 0, 0);
            return;
        }
        RoundedRectDrawable drawable = (RoundedRectDrawable) ((Drawable) host.background);
        float radius = drawable.radius;
        float padding = drawable.padding;
        float horizontal;
        if (((CardView) obj).b) {
            // Radius 8 and padding 2 give 2 + 8 × (1 − CORNER_FACTOR); without the second flag the
            // horizontal inset is just the padding.
            horizontal = (float) ((1.0 - ShadowDrawableUtils.CORNER_FACTOR) * radius + padding);
        } else {
            int extraPadding = ShadowDrawableUtils.EXTRA_PADDING;
            horizontal = padding;
        }
        // Rounded up, so 2.3 becomes 3; left and right share one value, as do top and bottom.
        int horizontalPadding = (int) Math.ceil(horizontal);
        int verticalPadding = (int) Math.ceil(ShadowDrawableUtils.calculateVerticalPadding(radius, padding, ((CardView) host.cardView).b));
        host.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    // Rethrows checked exceptions from the reflective call without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable leaves as itself; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
