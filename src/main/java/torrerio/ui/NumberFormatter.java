/*
 * Formats positive amounts for display with grouping and zero to two decimals, using shared
 * DecimalFormat instances built once in the static block. formatWithGrouping picks the decimal
 * count from the size of the number and hands it to formatDecimals, which shows a string resource
 * for values under 0.01.
 */
package torrerio.ui;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import nl.bribelor.torrerio.R;

public abstract class NumberFormatter {
    public static final DecimalFormat twoDecimalFormat;
    public static final DecimalFormat wholeNumberFormat;
    public static final DecimalFormat oneDecimalFormat;
    public static final DecimalFormat twoDecimalFormat2;
    public static final DecimalFormat wholeNumberFormat2;

    static {
        // Locale.US fixes comma grouping and a dot decimal point whatever the device locale, which
        // the comma strip in formatWithGrouping depends on.
        Locale locale = Locale.US;
        twoDecimalFormat = (DecimalFormat)NumberFormat.getInstance(locale);
        wholeNumberFormat = (DecimalFormat)NumberFormat.getInstance(locale);
        oneDecimalFormat = (DecimalFormat)NumberFormat.getInstance(locale);
        twoDecimalFormat2 = (DecimalFormat)NumberFormat.getInstance(locale);
        wholeNumberFormat2 = (DecimalFormat)NumberFormat.getInstance(locale);
        twoDecimalFormat.applyPattern("#,##0.00");
        wholeNumberFormat.applyPattern("#,##0");
        oneDecimalFormat.applyPattern("#,##0.0");
        twoDecimalFormat2.applyPattern("#,##0.00");
        wholeNumberFormat2.applyPattern("#,##0");
    }

    public static String formatDecimals(Context context, double number, int decimals) {
        String formattedNumber;
        // Any value under 0.01, including zero and negatives, shows the resource text instead of a
        // number.
        if(number < 0.01D) {
            formattedNumber = context.getString(R.string.number_below_minimum);
        } else {
            switch(decimals) {
                case 0:
                    formattedNumber = wholeNumberFormat2.format(number);
                    break;
                case 1:
                    formattedNumber = oneDecimalFormat.format(number);
                    break;
                case 2:
                    formattedNumber = twoDecimalFormat2.format(number);
                    break;
                default:
                    // Only decimal counts 0, 1 and 2 are accepted.
                    throw new RuntimeException("We don\'t allow more decimals!");
            }
        }

        return formattedNumber;
    }

    public static String formatWithGrouping(Context context, double number, boolean keepGrouping) {
        // Fewer decimals as numbers grow: 3.456 gives 3.46, 42.17 gives 42.2 and 1234.6 gives
        // 1,235.
        int decimals = number < 10.0D?2:(number < 100.0D?1:0);
        String formattedNumber = formatDecimals(context, number, decimals);
        // Without grouping, 1,235 becomes 1235.
        return keepGrouping?formattedNumber:formattedNumber.replace(",", "");
    }
}
