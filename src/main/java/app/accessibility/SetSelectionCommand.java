package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for action id 2097152.
 */
public abstract class SetSelectionCommand extends ActionArguments {}
