/*
 * Keeps a list of at most 40 emojis, shared through a lazily created singleton. The list is
 * persisted in the "emojicon" preferences under "recent_emojis" as a comma-joined string. The
 * constructor reloads that string, and the add, insert, move and remove methods here trim the list
 * to 40 and rewrite it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class RecentEmojiHistory extends ArrayList<Emoji> {
    public static RecentEmojiHistory instance;
    public final Context appContext;
    public static final Object LOCK = new Object();

    public RecentEmojiHistory(Context context) {
        // Holding the application context instead of the given one keeps an Activity from being
        // retained by the static singleton.
        appContext = context.getApplicationContext();
        SharedPreferences recentEmojis = appContext.getSharedPreferences("emojicon", 0);
        StringTokenizer tokenizer = new StringTokenizer(recentEmojis.getString("recent_emojis", ""), ",");
        while (tokenizer.hasMoreTokens()) {
            super.add(Emoji.fromChars(tokenizer.nextToken()));
            while (size() > 40) {
                remove(0);
            }
            saveRecents();
        }
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance whatever
     * context they pass.
     */
    public static RecentEmojiHistory getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new RecentEmojiHistory(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void add(int i, Emoji emoji) {
        insertEmoji(i, emoji);
    }

    public final void insertEmoji(int i, Emoji emoji) {
        super.add(i, emoji);
        // Inserting at the front trims from the tail, and any other index trims from the front.
        // For example, with 40 entries, insertEmoji(0, e) removes index 40.
        if (i == 0) {
            while (size() > 40) {
                // remove(int) is ArrayList's own method, not the overridden remove(Object), so
                // trimming does not save once per removal.
                remove(40);
            }
        } else {
            while (size() > 40) {
                remove(0);
            }
        }
        saveRecents();
    }

    public final void moveToTop(Emoji emoji) {
        if (contains(emoji)) {
            // super.remove skips the overridden save, so a move writes preferences once, inside
            // insertEmoji. Only the first equal entry is removed.
            super.remove(emoji);
        }
        insertEmoji(0, emoji);
    }

    public final void saveRecents() {
        StringBuilder sb = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            sb.append(get(i).emoji);
            if (i < size - 1) {
                sb.append(",");
            }
        }
        // commit() writes synchronously. An empty list stores an empty string, which the
        // constructor reads back as no tokens.
        appContext.getSharedPreferences("emojicon", 0).edit().putString("recent_emojis", sb.toString()).commit();
    }

    @Override
    public final boolean remove(Object obj) {
        boolean remove = super.remove(obj);
        saveRecents();
        return remove;
    }

    @Override
    public final boolean add(Emoji emoji) {
        boolean add = super.add(emoji);
        while (size() > 40) {
            remove(0);
        }
        saveRecents();
        return add;
    }
}
