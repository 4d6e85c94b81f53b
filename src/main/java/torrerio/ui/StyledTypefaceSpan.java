/*
 * Span that swaps in a given Typeface for both drawing and measuring text. It fakes bold or italic
 * when the paint's previous typeface had a style the new one lacks.
 */
package torrerio.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class StyledTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public StyledTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    public static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null?0:old.getStyle();
        int need = typeface.getStyle();
        // Styles of the old typeface that the new one lacks are faked
        int missing = ~need & oldStyle;
        if((missing & 1) != 0) {
            paint.setFakeBoldText(true);
        }

        if((missing & 2) != 0) {
            paint.setTextSkewX(-0.25F);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
