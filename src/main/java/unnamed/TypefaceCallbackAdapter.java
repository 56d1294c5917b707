/*
 * Font retrieval callbacks that dispatch on kind. The Chip target is refreshed when a font arrives
 * and failures are ignored; the TextMeasureHelper target has widthDirty set and its delegate
 * notified on failure and on any font that is not a fallback.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class TypefaceCallbackAdapter extends DiffCallback2 {
    // 0: target is a Chip, otherwise a TextMeasureHelper
    public final int kind;
    public final Object target;

    @Override
    public final void onFontRetrievalFailed(int errorCode) {
        switch (kind) {
            case 0:
                return;
            default:
                TextMeasureHelper helper = (TextMeasureHelper) this.target;
                // Failure is treated like a new font: the flag is set and the delegate notified.
                helper.widthDirty = true;
                // When delegateRef yields null, the flag is still set but no listener is notified.
                TextSizeListener listener = (TextSizeListener) helper.delegateRef.get();
                if (listener != null) {
                    listener.onTextSizeChange();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isFallback) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContent content = chip.d;
                // The text is set again so the new typeface takes effect, using the content's text
                // when drawText is set and the chip's current text otherwise, then layout and
                // drawing are requested.
                chip.setText(content.drawText ? content.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // Fallback fonts leave the helper's flag and delegate untouched.
                if (!isFallback) {
                    TextMeasureHelper helper = (TextMeasureHelper) this.target;
                    helper.widthDirty = true;
                    TextSizeListener listener = (TextSizeListener) helper.delegateRef.get();
                    if (listener != null) {
                        listener.onTextSizeChange();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public TypefaceCallbackAdapter(Object obj, int p0) {
        super();
        this.kind = p0;
        this.target = obj;
    }
}
