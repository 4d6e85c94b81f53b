// Stand-in for the event transport's send priorities.
package events;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
