package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for action id 131072.
 */
public abstract class SetTextCommand extends ActionArguments {}
