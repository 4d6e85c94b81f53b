package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for the move-window action.
 */
public abstract class MoveWindowCommand extends ActionArguments {}
