/*
 * Argument type for the scroll-to-position action in AccessibilityActionCompat; no members.
 */
package app.accessibility;

import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments;

public abstract class ScrollToPositionCommand extends CommandArguments {}
