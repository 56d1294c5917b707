/*
 * Abstract base for accessibility command arguments that adds no members.
 */
package unnamed;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public abstract class AbstractCommandBase extends AccessibilityViewCommand.CommandArguments {}
