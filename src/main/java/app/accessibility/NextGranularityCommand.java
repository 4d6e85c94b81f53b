package app.accessibility;

import arguments.ActionArguments;

/**
 * Empty marker type, given as commandClass for action ids 256 and 512.
 */
public abstract class NextGranularityCommand extends ActionArguments {}
