/*
 * A single-method callback; expanded is the header's state after the toggle.
 */
package callbacks;

/**
 * Told when the user opens or closes a list's steps header (app/ingredients/ui/StepsViewHolder).
 */
public interface HeaderCallback {
    void onHeaderToggled(boolean expanded);
}
