/*
 * Keeps a price field in US decimal format with at most two fraction digits. Once the text is
 * valid, the parsed value is saved as the item's price through the row's database and user
 * services. Corrections are written back with setText, which fires this watcher again, so the
 * corrected text is checked and saved on that nested pass.
 */
package app.ingredients.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.regex.Pattern;

import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.UserService;

import util.StringUtils;

public final class PriceTextWatcher implements TextWatcher {

    public final IngredientRow row;
    public final SelectableMarketItem item;

    public PriceTextWatcher(IngredientRow row, SelectableMarketItem selectedItem) {
        this.row= row;
        this.item= selectedItem;
    }

    @Override
    public final void  beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        EditText priceInput = row.binding.input;
        String priceText = priceInput.getText().toString();
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        // Once a point is present only digits are accepted, so a second point cannot be typed;
        // without a point, the point is allowed.
        if (priceText.contains(Character.toString(symbols.getDecimalSeparator()))) {
            priceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else {
            priceInput.setKeyListener(DigitsKeyListener.getInstance("0123456789" + symbols.getDecimalSeparator()));
        }

        char c = symbols.getDecimalSeparator();
        String str = Character.toString(c);
        String[] split = priceText.split(Pattern.quote(str));
        // A lone point splits into no parts because split drops trailing empty strings, so a
        // single point is replaced by 0. with the cursor at the end.
        if (split.length == 0 && priceText.contains(str)) {
            priceText = StringUtils.concat("0", str);
            priceInput.setText(priceText);
            priceInput.setSelection(priceText.length());
            return;
        }

        // When a point is present and there are more than two integer digits, the point and the
        // fraction are dropped: both 123.4 and 123. become 123.
        if ((split.length > 1 || (priceText.length() > 0 && priceText.charAt(priceText.length() - 1) == c)) && split[0].length() > 2) {
            priceText = split[0];
            priceInput.setText(priceText);
            priceInput.setSelection(priceText.length());
            return;
        }

        // With no fraction or at most two fraction digits, empty text saves nothing and a parse
        // failure is logged and skipped; otherwise the value is saved, so 12.5 sets a price of
        // 12.5.
        if (split.length <= 1 || split[1].length() <= 2) {
            NumberFormat instance = NumberFormat.getInstance(Locale.US);
            Number number = null;
            if (!priceText.isEmpty()) {
                try {
                    number = instance.parse(priceText);
                } catch (ParseException e) {
                    e.printStackTrace();
                    number = null;
                }
                if (number != null) {
                    double value = number.doubleValue();
                    SelectableMarketItem item = this.item;
                    DatabaseService database = row.databaseService;
                    UserService userService = row.userService;
                    item.setPrice(value, database, userService);
                }
            }
            return;
        }

        // Extra fraction digits are cut to two without rounding, so 1.239 becomes 1.23.
        priceText = split[0] + str + split[1].substring(0, 2);
        priceInput.setText(priceText);
        priceInput.setSelection(priceText.length());
    }
}
