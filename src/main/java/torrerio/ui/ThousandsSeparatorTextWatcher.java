package torrerio.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import util.StringUtils;

public final class ThousandsSeparatorTextWatcher implements TextWatcher {
    public final int maxDecimals;
    public final EditText editText;
    public final String groupingSeparator;
    public final DecimalFormat integerFormat;
    public final String decimalSeparator;
    public final DecimalFormat decimalFormat;
    public final boolean decimalSeparatorIsComma;
    public boolean hasDecimalPoint;
    public String previousText;

    public ThousandsSeparatorTextWatcher(EditText editText, Locale locale) {
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
        maxDecimals = 2;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        char groupingChar = symbols.getGroupingSeparator();
        char decimalChar = symbols.getDecimalSeparator();
        groupingSeparator = String.valueOf(groupingChar);
        decimalSeparator = String.valueOf(decimalChar);
        integerFormat = new DecimalFormat("#,##0", symbols);

        char[] decimalPlaces = new char[maxDecimals];
        String trail = new String(decimalPlaces);
        trail = trail.replace("\u0000", "#");
        decimalFormat = new DecimalFormat("#,##0." + trail, symbols);
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);

        this.editText = editText;
        hasDecimalPoint = false;
        decimalSeparatorIsComma = !decimalSeparator.equals(".");
        previousText = null;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        editText.removeTextChangedListener(this);

        try {
            if(false) throw new ParseException((String)null, 0);
            int inputLength = editText.getText().length();
            String parsableString = previousText.replace(groupingSeparator, "");

            DecimalFormat format = decimalFormat;
            try {
                Number number;
                number = format.parse(parsableString);
                int endPosition = editText.getSelectionStart();
                String formattedText;
                if(hasDecimalPoint) {
                    int postDecimalPos = parsableString.indexOf(decimalSeparator) + 1;
                    String postDecimalPortion = parsableString.substring(postDecimalPos);
                    String truncatedText;
                    if(postDecimalPortion.length() > maxDecimals) {
                        int maxLength = postDecimalPos + maxDecimals;
                        truncatedText = parsableString.substring(0, maxLength);
                    } else {
                        truncatedText = parsableString;
                    }

                    int actualPadding = 0;

                    for(int i = truncatedText.length() - 1; i >= 0; --i) {
                        char currentChar = truncatedText.charAt(i);
                        if('0' != currentChar) {
                            break;
                        }

                        ++actualPadding;
                    }

                    formattedText = format.format(number);
                    StringBuilder builder = new StringBuilder(formattedText);

                    // Re-append the trailing zeros the formatter drops
                    for(int i = 0; i < actualPadding; ++i) {
                        builder.append("0");
                    }

                    formattedText = builder.toString();
                } else {
                    formattedText = integerFormat.format(number);
                }

                editText.setText(formattedText);
                int newSelectionPosition = editText.getText().length() - inputLength + endPosition;

                if(newSelectionPosition > 0 && newSelectionPosition <= editText.getText().length()) {
                    editText.setSelection(newSelectionPosition);
                } else {
                    editText.setSelection(editText.getText().length() - 1);
                }
            } catch (NumberFormatException | ParseException e) {
            }
        } catch (NumberFormatException | ParseException throwable) {
        }

        editText.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String currentText = editText.getText().toString();
        previousText = currentText;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String changedPortion = s.toString().substring(start, start + count);
        String leftPortion = previousText.substring(0, start);
        String rightPortion = previousText.substring(start + before);
        boolean isDotChar = ".".equals(changedPortion);
        if(isDotChar && decimalSeparatorIsComma) {
            changedPortion = decimalSeparator;
        }

        previousText = StringUtils.concat(leftPortion, changedPortion, rightPortion);
        hasDecimalPoint = previousText.contains(decimalSeparator);
    }
}
