/*
 * Receives the country chosen in a picker and stores it on the sign-up activity. It writes the
 * country's label into emailInput and clears any error that sign-up validation left there.
 */
package app.account;

import android.widget.TextView;

import nl.bribelor.torrerio.user.SignUpActivity;

import app.ui.binding.FormBindingBase;

public final class CountrySelectionListener implements OptionSelectedListener {
    public final boolean finishAfter;
    public final SignUpActivity activity;
    public CountrySelectionListener(SignUpActivity activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public final void onOptionSelected(ParcelableOption option) {
        SignUpActivity signUpActivity = activity;
        boolean finalize = finishAfter;
        signUpActivity.selectedCountry = option;
        TextView emailView = ((FormBindingBase) signUpActivity.binding).emailInput;
        String label = signUpActivity.selectedCountry.label;
        emailView.setText(label);
        ((FormBindingBase) signUpActivity.binding).emailInput.setError(null);
        // With finishAfter set, the flow moves straight on to the user-type picker, passing true.
        // The country button in SignUpClickListener passes false, so the flow stops here.
        if (finalize) {
            signUpActivity.showUserTypePicker(true);
        }
    }
}
