/*
 * Orders either int arrays by their first element or the buttons of a MaterialButtonToggleGroup.
 * The mode chosen at construction picks which, and the target is read only in button mode.
 */
package unnamed;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

public final class ButtonSortComparator implements Comparator {

    // 0: compares int arrays by their first element; otherwise: compares buttons of a toggle group
    public final int mode;

    public final Object target;

    public ButtonSortComparator(Object target, int i) {
        mode = i;
        this.target = target;
    }

    @Override
    public final int compare(Object firstArgument, Object secondArgument) {
        switch (mode) {
            case 0: {
                int[] first = (int[]) firstArgument;
                int[] second = (int[]) secondArgument;
                // Ascending by first element: {3,...} against {7,...} gives -4, so the first array
                // sorts earlier.
                return first[0] - second[0];
            }
            default: {
                MaterialButton firstButton = (MaterialButton) firstArgument;
                MaterialButton secondButton = (MaterialButton) secondArgument;
                // Boolean order puts false before true, so unchecked buttons come first and then
                // unpressed ones. The index within the group breaks any remaining tie; for
                // example, indexes 2 and 5 give -1.
                int compareTo = Boolean.valueOf(firstButton.isChecked()).compareTo(Boolean.valueOf(secondButton.isChecked()));
                if (compareTo == 0) {
                    compareTo = Boolean.valueOf(firstButton.isPressed()).compareTo(Boolean.valueOf(secondButton.isPressed()));
                    if (compareTo == 0) {
                        ViewGroup group = (MaterialButtonToggleGroup) this.target;
                        compareTo = Integer.valueOf(group.indexOfChild(firstButton))
                                .compareTo(Integer.valueOf(group.indexOfChild(secondButton)));
                    }
                }
                return compareTo;
            }
        }
    }
}
