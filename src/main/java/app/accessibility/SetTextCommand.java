/*
 * Argument type for the id 131072 action in AccessibilityActionCompat; no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class SetTextCommand extends CommandArguments {}
