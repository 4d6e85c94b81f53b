/*
 * Abstract base that holds seven views of a card layout in public final fields, each set once by
 * its constructor: title, subtitle and footer text, content and footer frames, and two dividers.
 * Subclasses locate the views and pass them in. bind(View) instead looks up the binding for a view
 * already inflated from the list_item_feed_quantity layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.R;

public abstract class CardBaseBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView footerText;
    public final FrameLayout footerFrame;
    public final FrameLayout contentFrame;
    public final TextView subtitleText;
    public final TextView titleText;
    public CardBaseBinding(Object _bindingComponent, View _root, TextView titleText
        , FrameLayout contentFrame
        , TextView subtitleText
        , TextView footerText
        , FrameLayout footerFrame
        , View dividerTop
        , View dividerBottom
        ) {
        // The 0 tells ViewDataBinding that this layout observes no local fields.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.footerFrame = footerFrame;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
    static {
        defaultIndex = 0x0;
    }

    /** Binds a view inflated from list_item_feed_quantity, whose root carries the tag layout/list_item_feed_quantity_0. */
    public static CardBaseBinding bind(View view) {
        // The cast throws ClassCastException if the binding found for the view is of another type.
        return (CardBaseBinding) bind(null, view, R.layout.list_item_feed_quantity);
    }
}
