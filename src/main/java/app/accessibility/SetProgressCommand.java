package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for the set-progress action.
 */
public abstract class SetProgressCommand extends ActionArguments {}
