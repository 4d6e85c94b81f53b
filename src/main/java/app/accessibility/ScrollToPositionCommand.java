package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for the scroll-to-position action.
 */
public abstract class ScrollToPositionCommand extends ActionArguments {}
