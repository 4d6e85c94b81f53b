/*
 * Argument type tagging two catalogue actions in AccessibilityActionCompat; declares no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class NextGranularityCommand extends CommandArguments {}
