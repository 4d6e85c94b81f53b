/*
 * Constraint layout that inflates its own child views and keeps references to the icon, value text
 * and unit text so other code can fill them in.
 */
package nl.bribelor.torrerio.widget;

import feedui.TilapiaLinkListener;
import feedui.MultiTaskCallback;

import pricing.PriceLevel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.bribelor.torrerio.R;

public class RoughageWidget extends ConstraintLayout {

    public PriceLevel adapter;
    public MultiTaskCallback model;

    public final View iconView;
    public final TextView valueText, unitText;

    public static final int DEFAULT_VALUE = 0;

    public RoughageWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly to the widget. v is
        // therefore the widget itself, and its click listener covers the whole widget.
        final View v = View.inflate(this.getContext(), R.layout.view_widget_roughage, this);
        iconView = v.findViewById(R.id.iconImageView);
        valueText = v.findViewById(R.id.valueText);
        unitText = v.findViewById(R.id.roughageUnitTextView);

        v.setOnClickListener(new TilapiaLinkListener(8, this));
    }
}
