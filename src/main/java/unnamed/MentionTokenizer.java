/*
 * MultiAutoCompleteTextView makes the three Tokenizer calls to find the token at the caret and to
 * finish a chosen suggestion.
 */
package unnamed;

import android.widget.MultiAutoCompleteTextView;

/**
 * Splits the chat input into mentions: a token starts after an '@' and runs to the next space, so
 * only the name being typed after '@' asks for suggestions; a chosen name is followed by a space.
 */
public class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    @Override
    public int findTokenStart(CharSequence text, int cursor) {
        // Example: in "hi @bo" with the caret at 6, the scan passes 'o' and 'b', finds '@' at 3
        // and returns 4, the token "bo". Reaching a space first ends the scan.
        for (int i = cursor - 1; i >= 0 && !Character.isWhitespace(text.charAt(i)); i--) {
            if (text.charAt(i) == '@') {
                return i + 1;
            }
        }
        // No '@' before the caret in this word: an empty token, which offers nothing.
        return cursor;
    }

    @Override
    public int findTokenEnd(CharSequence text, int cursor) {
        int end = cursor;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
            end++;
        }
        return end;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        // A space is always added, even when the chosen text already ends with one.
        return text + " ";
    }
}
