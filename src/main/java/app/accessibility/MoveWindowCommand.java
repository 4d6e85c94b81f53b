/*
 * Argument type for the move-window action in AccessibilityActionCompat; declares no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class MoveWindowCommand extends CommandArguments {}
