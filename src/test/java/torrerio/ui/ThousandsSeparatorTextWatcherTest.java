package torrerio.ui;

import android.widget.EditText;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A number field groups thousands as it is typed and keeps the decimals. */
@RunWith(RobolectricTestRunner.class)
public class ThousandsSeparatorTextWatcherTest {

    @Test
    public void typedDigitsAreGroupedAndTheirDecimalsKept() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new ThousandsSeparatorTextWatcher(field, Locale.US));
        for (char typed : "1234.567".toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(typed));
        }
        // Two decimals at most; the third is dropped.
        assertEquals("1,234.56", field.getText().toString());
    }
}
