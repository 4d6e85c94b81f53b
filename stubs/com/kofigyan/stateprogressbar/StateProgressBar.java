// Stand-in for the StateProgressBar library view (not served): draws the steps as numbered circles, the current one filled.
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    public enum StateNumber {
        ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentStateNumber = 1;

    public StateProgressBar(Context context) {
        super(context);
    }

    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentStateNumber = stateNumber.getValue();
        invalidate();
    }

    public int getCurrentStateNumber() {
        return currentStateNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Always five circles, one per StateNumber; the library view draws as many as its max
        // state number.
        int count = StateNumber.values().length;
        float step = getWidth() / (float) count;
        float radius = Math.min(step, getHeight()) / 3f;
        float y = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        for (int i = 1; i <= count; i++) {
            float x = step * (i - 0.5f);
            boolean done = i <= currentStateNumber;
            paint.setStyle(done ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(done ? Color.rgb(0x4C, 0xAF, 0x50) : Color.GRAY);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(done ? Color.WHITE : Color.GRAY);
            canvas.drawText(String.valueOf(i), x, y + radius / 3f, paint);
        }
    }
}
