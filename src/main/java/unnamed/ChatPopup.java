/*
 * PopupWindow holding an eight-column grid of the 80 emoticons from U+1F600 to U+1F64F. show()
 * only registers a global layout listener on the anchor; each layout pass then measures the gap
 * between the root view's bottom and the visible frame. More than 100 px counts as the keyboard:
 * the popup takes its height and opens if pendingShow is set, otherwise the popup is dismissed. A
 * tapped cell replaces the input's selection with its emoji.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's emoji panel: a grid of the Unicode emoticons (shown in the system's emoji font) that
 * takes the soft keyboard's place at the bottom of the window; a tapped emoji goes into the input
 * at the caret. It follows the keyboard once show() is called: a panel asked for while the keyboard
 * is still coming up (pendingShow) opens with it, and it closes when the keyboard goes.
 */
public class ChatPopup extends PopupWindow
        implements AdapterView.OnItemClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    public final Context context;
    public final View anchorView;
    public final EditText input;
    /**
     * Updated on every layout pass; true while the gap exceeds 100 px.
     */
    public boolean keyboardOpen;
    /**
     * When true, the next pass that sees the keyboard opens the panel and clears this flag.
     */
    public boolean pendingShow;
    public OnShowListener onShowListener;

    public interface OnShowListener {
        void onShow();
    }

    public static class Builder {
        public View anchorView;
        public Activity activity;
        public EditText input;
    }

    public ChatPopup(Builder builder) {
        super(builder.activity);
        context = builder.activity;
        anchorView = builder.anchorView;
        input = builder.input;
        List<String> emoji = new ArrayList<>();
        // The Emoticons block, U+1F600 to U+1F64F.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            // toChars yields a surrogate pair, because these code points lie above U+FFFF.
            emoji.add(new String(Character.toChars(codePoint)));
        }
        GridView grid = new GridView(context);
        // Eight columns over 80 emoji make ten rows.
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(this);
        setContentView(grid);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Starts at 250 dp in pixels, e.g. 750 px at density 3.0; onGlobalLayout later replaces it
        // with the measured keyboard height.
        setHeight((int) (250 * context.getResources().getDisplayMetrics().density));
    }

    /** Starts following the soft keyboard through the anchor's layout passes. */
    public void show() {
        // Nothing is shown here; the panel can only appear on a later layout pass.
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        anchorView.getWindowVisibleDisplayFrame(visible);
        // Root height minus the visible bottom, e.g. 2000 − 1200 = 800 px taken by the keyboard.
        int keyboardHeight = anchorView.getRootView().getHeight() - visible.bottom;
        // Less than 100 px below the visible frame is a navigation bar, not a keyboard.
        if (keyboardHeight > 100) {
            keyboardOpen = true;
            // The panel takes exactly the keyboard's height, so it covers the keyboard's area.
            setHeight(keyboardHeight);
            if (pendingShow) {
                // Cleared before showing, so one request opens the panel once.
                pendingShow = false;
                showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            keyboardOpen = false;
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String emoji = (String) parent.getItemAtPosition(position);
        // A selection index of -1 (no selection) is clamped to 0, so the emoji then goes at the
        // start.
        int start = Math.max(input.getSelectionStart(), 0);
        int end = Math.max(input.getSelectionEnd(), 0);
        // min and max order the bounds, since a selection can run backwards; a range is replaced,
        // a bare caret gets an insert.
        input.getText().replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
