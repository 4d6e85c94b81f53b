/*
 * Holds the views of a detail row (a title, an icon, several text views, an image and two
 * dividers) as public final fields a subclass fills, and adds a static bind that returns the
 * binding for a view inflated from list_item_selection_button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.R;

public abstract class DetailBaseBinding extends ViewDataBinding {

    public static final int localeId = 0;

    // fields
    public final TextView titleView;
    public final AppCompatImageView iconView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final View firstDividerView;
    public final TextView fourthTextView;
    public final ImageView imageView;
    public final View secondDividerView;

    /**
     * Constructor.
     */
    public DetailBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
        final TextView titleView,
        final AppCompatImageView iconView,
        final TextView firstTextView,
        final TextView secondTextView,
        final TextView thirdTextView,
        final View firstDividerView,
        final TextView fourthTextView,
        final ImageView imageView,
        final View secondDividerView) {
        // Passes 0 as the count of observed local fields to the library constructor.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.firstDividerView = firstDividerView;
        this.fourthTextView = fourthTextView;
        this.imageView = imageView;
        this.secondDividerView = secondDividerView;
    }

    /** Binds a view inflated from list_item_selection_button, whose root carries the tag layout/list_item_selection_button_0. */
    public static DetailBaseBinding bind(View view) {
        // Delegates to the library's bind with this layout id; the cast throws ClassCastException
        // if the binding found for the view is of another type, while a null result passes through
        // as null.
        return (DetailBaseBinding) bind(null, view, R.layout.list_item_selection_button);
    }
}
