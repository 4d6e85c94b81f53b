/*
 * Builds the password dialog in one of two forms, chosen by the mode passed in. Mode 0 shows the
 * change-password layout wired to ChangePasswordClickListener, and mode 1 shows the
 * forgot-password layout wired to ForgotPasswordClickListener. The base class inflates the layout
 * named by getLayoutId before this constructor's body runs, so the binding cast in each branch
 * must match that layout.
 */
package app.account;

import android.content.Context;

import dialog.BindingDialog;
import app.ui.binding.EditTextsFlipperBinding;
import app.ui.binding.NotesFlipperBinding;
import nl.bribelor.torrerio.TorreRioApplication;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.R;

public final class ChangePasswordDialog extends BindingDialog {

    public final UserService userService;

    public ChangePasswordDialog(Context context, int mode) {
        // the base sets it before inflating, as getLayoutId() depends on it
        super(context, mode);
        TorreRioApplication applicationContext = (TorreRioApplication) context.getApplicationContext();
        switch (mode) {
            case 1:
                // Both branches fetch a UserService from the application's dependency provider, so
                // the context's application must be a TorreRioApplication.
                userService = (UserService) applicationContext.dependencies.userServiceProvider.get();
                NotesFlipperBinding flipperBinding2 = (NotesFlipperBinding) binding;
                flipperBinding2.cancelButton.setOnClickListener(new ForgotPasswordClickListener(this, 0));
                flipperBinding2.saveButton.setOnClickListener(new ForgotPasswordClickListener(this, 1));
                // The forgot-password form is sized 0.9 by 0.5, lower than the 0.6 of the
                // change-password form.
                setWindowSize(0.9F, 0.5F);
                break;
            default:
                userService = (UserService) applicationContext.dependencies.userServiceProvider.get();
                setWindowSize(0.9F, 0.6F);
                EditTextsFlipperBinding flipperBinding = (EditTextsFlipperBinding) binding;
                // In both layouts cancelButton is the form's own submit button, and saveButton the
                // Close button under every page.
                flipperBinding.cancelButton.setOnClickListener(new ChangePasswordClickListener(this, 0));
                flipperBinding.saveButton.setOnClickListener(new ChangePasswordClickListener(this, 1));
                break;
        }
    }

    @Override
    public final int getLayoutId() {
        // Callers pass 0 for change-password and 1 for forgot-password. The constructor's branches
        // rely on the same mapping, so the layout chosen here and the binding cast there stay in
        // step.
        switch (mode) {
            case 0:
                return R.layout.dialog_change_password;
            default:
                return R.layout.dialog_forgot_password;
        }
    }
}
