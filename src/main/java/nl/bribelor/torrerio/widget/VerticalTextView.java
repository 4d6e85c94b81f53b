/*
 * Text view that lays its text along a vertical line. onMeasure swaps the roles of text width and
 * height, so the text's advance width becomes the view's height. onDraw builds a vertical Path
 * across the view's centre and draws the text along it, downward or upward depending on the
 * gravity code set in the constructor. setText triggers both again, so a new string is remeasured
 * and redrawn.
 */
package nl.bribelor.torrerio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import ordinals.EnumCodes;

/**
 * Implementation to support drawing vertical text.
 */
public class VerticalTextView extends AppCompatTextView {

    public final Path path = new Path();
    public final Rect textBounds = new Rect();

    public int textWidth = 0;
    public int extent = 0;

    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;

    public int offsetX = 0;
    public int offsetY = 0;

    public int gravity;

    public VerticalTextView(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only the vertical gravity bits are read: BOTTOM gives code 2, and anything else,
        // including TOP or CENTER_VERTICAL, gives 1.
        gravity = (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
            ? 2
            : 1;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), textBounds);
        textWidth = (int)getPaint().measureText(getText().toString());
        // extent is the size across the text: the bound height plus the gap between advance width
        // and bound width. For example, height 20, advance 100 and bound width 90 give 30.
        extent = textBounds.height() + (Math.abs(textWidth - textBounds.width()));

        int desiredWidth = extent;
        int desiredHeight = textWidth;

        // Measure the given width
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {

            case MeasureSpec.UNSPECIFIED:
                // The padding is crossed over: top and bottom padding widen the view, because the
                // laid-down text's top and bottom face sideways.
                desiredWidth = desiredWidth + getPaddingTop() + getPaddingBottom();
                widthSize = desiredWidth;
                break;

            case MeasureSpec.AT_MOST:
                desiredWidth = desiredWidth + getPaddingTop() + getPaddingBottom();
                widthSize = Math.min(desiredWidth, MeasureSpec.getSize(widthMeasureSpec));
                break;

            case MeasureSpec.EXACTLY:
            default:
                widthSize = MeasureSpec.getSize(widthMeasureSpec);
        }

        // Measure the height
        int heightSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {

            case MeasureSpec.UNSPECIFIED:
                desiredHeight = desiredHeight + getPaddingLeft() + getPaddingRight();
                heightSize = desiredHeight;
                break;

            case MeasureSpec.AT_MOST:
                desiredHeight = desiredHeight + getPaddingLeft() + getPaddingRight();
                heightSize = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;

            case MeasureSpec.EXACTLY:
            default:
                heightSize = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Save the state
        canvas.save();

        // Case 0 runs the path downward, and case 1 runs it upward, offset to the other side of
        // the centred band. For example, width 50, height 200, extent 30 and advance 100 give a
        // path from (10,50) to (10,150) in case 0, or from (40,150) to (40,50) in case 1.
        switch (EnumCodes.ordinal(gravity)) {

            case 0:
                startX = (getWidth() - extent) >> 1;
                startY = (getHeight() - textWidth) >> 1;
                endX = (getWidth() - extent) >> 1;
                endY = (getHeight() + textWidth) >> 1;
                break;

            case 1:
                startX = (getWidth() + extent) >> 1;
                startY = (getHeight() + textWidth) >> 1;
                endX = (getWidth() + extent) >> 1;
                endY = (getHeight() - textWidth) >> 1;
                break;
        }

        // The offsets are fields, so when a condition fails the value from the previous draw is
        // kept. With bound height 20 and extent 30, offsetX is -5.
        if (extent >= textBounds.height()) {
            offsetX = (textBounds.height() - extent) >> 1;
        }

        if (textWidth >= textBounds.width()) {
            offsetY = (textBounds.width() - textWidth) >> 1;
        }

        path.reset();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        getPaint().setColor(getCurrentTextColor());
        // offsetX is applied along the path and offsetY across it, as drawTextOnPath's horizontal
        // and vertical offsets.
        canvas.drawTextOnPath(getText().toString(), path, offsetX, offsetY, getPaint());

        // Restore the state
        canvas.restore();
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        requestLayout(); // call measure()
        invalidate();    // call onDraw()
    }
}
