/*
 * Reacts to edits in several unrelated text fields, with kind picking the field and the target
 * object it drives. As text changes, kind 2 filters the supplier list and kind 3 refreshes a
 * search view. Once an edit is done, kind 0 recomputes feed quantities, kind 1 checks a
 * market-item ratio, kind 4 toggles a suffix, and any other kind refreshes a text input layout.
 * Target must be the object its kind expects, because each branch casts it directly.
 */
package feedui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import textinput.SearchView;

import textinput.TextInputLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import app.ui.binding.ItemInputBinding;
import app.ingredients.ui.MarketItemDialog;
import nl.bribelor.torrerio.feed.FeedQuantityOverviewActivity;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;
import textinput.SuffixFocusHandler;

public final class InputWatcher implements TextWatcher {

    public final int              kind;
    public final Object target;

    public InputWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void beforeTextChangedAt(int start, int count, int after, CharSequence s) {}
    private void onTextChangedAt(int start, int before, int count, CharSequence s) {}
    private void beforeTextReplaced(int start, int count, int after, CharSequence s) {}
    private void onTextInserted(int start, int before, int count, CharSequence s) {}
    private void beforeTextDeleted(int start, int count, int after, CharSequence s) {}
    private void onTextSelected(int start, int before, int count, CharSequence s) {}
    private void beforeTextCommitted(int start, int count, int after, CharSequence s) {}
    private void onTextRestyled(int start, int before, int count, CharSequence s) {}
    private void updateDisplay(Editable content) {}
    private void refreshState(Editable content) {}
    private void beforeTextFiltered(int start, int count, int after, CharSequence s) {}
    private void onTextFiltered(int start, int before, int count, CharSequence s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 0: break;
            case 1: break;
            case 2:
                ((SuppliersActivity) target).adapter.filter.filter(s.toString());
                break;
            case 3: {
                SearchView searchView = (SearchView) target;
                // Stores the field's text as the user query and enables submit only when that text
                // is non-empty.
                boolean empty = TextUtils.isEmpty(searchView.mUserQuery = searchView.mSearchSrcTextView.getText());
                searchView.updateSubmitButton(!empty);
                int visibility = View.GONE;
                // The voice button shows only when voice input is enabled, the view is expanded
                // and the query is empty; in that case the go button is hidden instead.
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
                    searchView.mGoButton.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                searchView.mVoiceButton.setVisibility(visibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                // The listener hears only real changes: text equal to the last reported query is
                // not passed on, and the stored old query is updated either way.
                if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(s, searchView.mOldQueryText)) {
                    searchView.mOnQueryChangeListener.onQueryTextChange(s.toString());
                }
                searchView.mOldQueryText = s.toString();
                break;
            }
            default: break;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                ((FeedQuantityOverviewActivity) target).updateQuantities();
                break;
            }
            case 1: {
                MarketItemDialog dialog = (MarketItemDialog) target;
                String priceString = ((ItemInputBinding) dialog.binding).inputField.getText().toString();
                Locale locale = Locale.US;
                DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(locale);
                DecimalFormatSymbols decimalFormatSymbols = numberFormat.getDecimalFormatSymbols();

                // With Locale.US the separator is a dot. Once the text holds one, only digits are
                // accepted, so a second separator cannot be typed; otherwise the dot is allowed
                // again.
                if(priceString.contains(Character.toString(decimalFormatSymbols.getDecimalSeparator()))){
                    ((ItemInputBinding) dialog.binding).inputField.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                }else {
                    ((ItemInputBinding) dialog.binding).inputField.setKeyListener(DigitsKeyListener.getInstance("0123456789" + decimalFormatSymbols.getDecimalSeparator()));
                }
                // Commas are turned into dots before parsing.
                String price = priceString.replace(',', '.');
                if (dialog.selectedItem != null) {
                    // Empty text and a lone dot are skipped, so parseDouble only ever sees a
                    // number.
                    if (!price.equals("")) {
                        if (!price.equals(".")) {
                            double priceD = Double.parseDouble(price);
                            // The typed value is scaled by ten and capped at 10. Example: 0.4
                            // stores 4.0. Typing 1.5 gives 15, so 10 is stored and the field is
                            // reset to 1, which runs this watcher again and stores 10 once more.
                            priceD = priceD * 10;
                            if (priceD <= 10) {
                                dialog.selectedItem.setMixRatio(dialog.databaseService, priceD);
                            } else {
                                dialog.selectedItem.setMixRatio(dialog.databaseService, 10.0d);
                                ((ItemInputBinding) dialog.binding).inputField.setText("1");
                            }
                        }
                    }
                }
                break;
            }
            case 2: break;
            case 3: break;
            case 4: {
                SuffixFocusHandler fh = (SuffixFocusHandler) target;
                // The suffix is toggled only when the edit text has no suffix text of its own, and
                // then it shows only while the field is focused and non-empty.
                if (fh.editText.getSuffixText() == null) {
                    fh.setSuffixVisible(fh.editText.hasFocus() && s.length() > 0);
                }
                break;
            }
            default: {
                TextInputLayout til = (TextInputLayout) target;
                // The first argument is false while saved state is being restored. The counter and
                // the placeholder each receive the new length only when enabled.
                til.updateLabelState(!til.restoringSavedState, false);
                if (til.counterEnabled) {
                    til.updateCounter(s.length());
                }
                if (til.placeholderEnabled) {
                    til.updatePlaceholderText(s.length());
                }
                break;
            }
        }
    }
}
