/*
 * Declares an abstract argument type that extends the accessibility command arguments base and
 * adds no members.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class BaseViewHolder extends AccessibilityViewCommand.CommandArguments {}
