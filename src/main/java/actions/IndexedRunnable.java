/*
 * Auto-repeat for a held counter button: each run clicks once and posts itself again on the
 * button's handler after REPEAT_DELAY_MS. A hold of one second therefore gives about ten extra
 * clicks.
 */
package actions;

import nl.bribelor.torrerio.util.CounterButton;

/**
 * Follow-up posted while a counter button is held (kind 8): it clicks the button again and repeats
 * until the touch listener clears pressed and removes it.
 */
public final class IndexedRunnable implements Runnable {
    /** Delay between repeated clicks while the button stays pressed. */
    public static final long REPEAT_DELAY_MS = 100L;

    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        CounterButton button = (CounterButton) target;
        // The chain ends when the touch listener clears pressed, or when the view has no handler
        // because it is detached, so no repost outlives the press.
        if (!button.pressed || button.getHandler() == null) {
            return;
        }
        button.performClick();
        // Stored on the button so the touch listener can remove exactly this pending runnable.
        button.counterListener = this;
        button.getHandler().postDelayed(this, REPEAT_DELAY_MS);
    }
}
