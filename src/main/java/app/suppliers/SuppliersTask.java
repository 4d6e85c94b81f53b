/*
 * A Runnable whose kind selects the work; only kind 0 does anything.
 */
package app.suppliers;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;

/**
 * Work posted on the supplier screen's views. Kind 0 runs after a marker tap has scrolled the list:
 * the screen listens for camera idle again, so moving the map reloads the suppliers.
 */
public final class SuppliersTask implements Runnable {
    public final int kind;
    public final SuppliersActivity activity;

    public SuppliersTask(int kind, SuppliersActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no map yet, the run does nothing and no camera listener is set.
        if (kind == 0 && activity.map != null) {
            activity.map.setListener(activity);
        }
    }
}
