/*
 * Argument type for the set-progress action in AccessibilityActionCompat; declares no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetProgressCommand extends CommandArguments {}
