/*
 * Closes the progress dialog once its task ends. The isShowing check makes a second run, or a run
 * after the dialog was already dismissed, do nothing. kind is stored but run never reads it.
 */
package actions;

import android.app.ProgressDialog;

import io.reactivex.functions.Action;

/**
 * Runs when a task that shows a progress dialog ends, whatever its outcome (kind 3: the final
 * calculation of the ingredient screen): the dialog is dismissed.
 */
public final class DialogAction implements Action {
    public final int kind;
    public final ProgressDialog dialog;

    public DialogAction(int kind, ProgressDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
