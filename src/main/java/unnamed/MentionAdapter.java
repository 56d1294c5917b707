/*
 * getFilter returns a new Filter on each call. The filter's background step asks the chat service
 * for names, and its UI step swaps the adapter's contents for those names with a single
 * notification.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.dalrifen.chat.RetrofitChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Mention suggestions for the chat input: the names the chat server suggests for the text typed
 * after '@'.
 */
public class MentionAdapter extends ArrayAdapter<String> {
    /** Set by the chat screen after injection; before that nothing is suggested. */
    public RetrofitChatService chatService;

    public MentionAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's own thread, so the request may block here.
                List<String> names = new ArrayList<>();
                // A null or empty constraint, or no chat service yet, gives an empty list and
                // sends no request.
                if (constraint != null && constraint.length() > 0 && chatService != null) {
                    // blockingGet rethrows a failed request as a RuntimeException. The catch turns
                    // that into an empty list and drops any names already added.
                    try {
                        for (UsernameSuggestion suggestion
                                : chatService.requestUsernameSuggestions(constraint.toString()).blockingGet()) {
                            names.add(suggestion.username);
                        }
                    } catch (RuntimeException e) {
                        // The request failed; nothing is suggested.
                        names.clear();
                    }
                }
                FilterResults results = new FilterResults();
                results.values = names;
                results.count = names.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Notification is turned off so that clear and addAll do not each refresh the
                // list. The single notifyDataSetChanged turns it back on, as ArrayAdapter does.
                setNotifyOnChange(false);
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
