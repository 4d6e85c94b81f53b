/*
 * Argument type for the id 2097152 action in AccessibilityActionCompat; no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetSelectionCommand extends CommandArguments {}
