/*
 * Image view carrying a pressed flag and a listener field. Touch handling is delegated to a
 * CounterButtonTouchListener that receives this view at construction.
 */
package nl.bribelor.torrerio.util;

import actions.IndexedRunnable;

import torrerio.ui.CounterButtonTouchListener;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CounterButton extends AppCompatImageView {

    public boolean pressed = false;

    public IndexedRunnable counterListener;

    public CounterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new CounterButtonTouchListener(this));
    }
}
