/*
 * Closes an Android dialog when one of its buttons is pressed, with kind choosing how it closes.
 */
package app.account;

import android.content.DialogInterface;


public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public AccountDialogClickListener(int kind) {
        this.kind = kind;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 cancels, which also fires any cancel listener set on the dialog; every other kind
        // dismisses without firing it.
        switch (kind) {
            case 0: {
                    dialog.cancel();
                return;
            }
            default: {
                    dialog.dismiss();
                return;
            }
        }
    }
}
