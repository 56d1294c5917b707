/*
 * One Comparator whose ordering rule depends on kind. Kind 0 orders views by descending elevation,
 * and kind 1 orders byte arrays by length, then by content. Kind 2 orders DiffSnapshots by old
 * position, kind 3 orders ViewHolderStateHolders by parent, pinning, priority and rank, and kind 4
 * orders ItemOrderable by order. Any other kind compares Strings through compareStrings.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class KindComparator implements Comparator
{

    public final int kind;

    public KindComparator(int kind)
    {
        this.kind = kind;
    }

    /**
     * Kind 6 compares character by character from index 4 on; other kinds use String.compareTo.
     * Example: "abcdX1" against "wxyzX2" gives -1 at index 5. Strings of four or fewer characters
     * are ordered by length alone.
     */
    public final int compareStrings(String s, String s1)
    {
        switch(kind)
        {
        default:
            return s.compareTo(s1);

        case 6: // '\006'
            // the first four characters are ignored
            int k = Math.min(s.length(), s1.length());
            for(int i = 4; i < k; i++)
            {
                char c = s.charAt(i);
                char c1 = s1.charAt(i);
                if(c != c1)
                {
                    if(c >= c1)
                    {
                        return 1;
                    } else
                    {
                        return -1;
                    }
                }
            }

            int i1 = s.length();
            int j1 = s1.length();
            if(i1 == j1)
            {
                return 0;
            }
            return i1 < j1 ? -1 : 1;
        }
    }

    public final int compare(Object first, Object second)
    {
        switch(kind)
        {
        default:
            return compareStrings((String)first, (String)second);

        case 0: // '\0'
        {
            View view = (View)first;
            View view1 = (View)second;
            WeakHashMap tags = ViewCompatCache.tags;
            float f2 = ViewElevationCompat.getElevation(view);
            float f3 = ViewElevationCompat.getElevation(view1);
            // Higher elevation sorts first. Equal values give 0, and so do NaN values, because
            // neither comparison holds.
            if(f2 > f3)
            {
                return -1;
            } else
            {
                return !(f2 < f3) ? 0 : 1;
            }
        }

        // Shorter arrays sort first. Equal-length arrays are ordered by the first differing byte
        // as a signed value, so a negative byte sorts before zero.
        case 1: // '\001'
        {
            byte[] bytes = (byte[])first;
            byte[] bytes1 = (byte[])second;
            if(bytes.length == bytes1.length)
            {
                for(int j = 0; j < bytes.length; j++)
                {
                    byte b = bytes[j];
                    byte b1 = bytes1[j];
                    if(b != b1)
                    {
                        return b - b1;
                    }
                }

                return 0;
            } else
            {
                return bytes.length - bytes1.length;
            }
        }

        // Ascending old start position, the order in which DiffResult expects its runs.
        case 2: // '\002'
            return ((DiffSnapshot)first).oldPos - ((DiffSnapshot)second).oldPos;

        case 3: // '\003'
        {
            ViewHolderStateHolder state = (ViewHolderStateHolder)first;
            ViewHolderStateHolder state1 = (ViewHolderStateHolder)second;
            RecyclerView parent = state.parent;
            // Holders with a non-null parent come first. Among holders that tie on parent, pinned
            // ones come first, then higher priority (note the reversed subtraction), then lower
            // rank.
            int l = parent == null ? 1 : 0;
            int j1 = state1.parent == null ? 1 : 0;
            if(l != j1)
            {
                if(parent != null)
                {
                    return -1;
                }
                return 1;
            }
            if(state.pinned == state1.pinned)
            {
                int k = state1.priority - state.priority;
                if(k == 0)
                {
                    int i1 = state.rank - state1.rank;
                    if(i1 == 0)
                    {
                        return 0;
                    } else
                    {
                        return i1;
                    }
                } else
                {
                    return k;
                }
            }
            if(state.pinned)
            {
                return -1;
            }
            return 1;
        }

        case 4: // '\004'
            return ((ItemOrderable)first).order - ((ItemOrderable)second).order;
        }
    }
}
