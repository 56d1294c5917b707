package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

/**
 * Stand-in for EmojiconMultiAutoCompleteTextView (emojicon): Maven Central's emojicon is built on
 * the old support library. The chat input, a multi-token auto-complete field whose emoji show in
 * the system's emoji font.
 */
public class EmojiconMultiAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {

    /**
     * The library's view reads its emojicon attributes here; this stub reads none of them.
     */
    public EmojiconMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
