/*
 * Holds three text views as public final fields set by a subclass; it adds no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TripleTextBaseBinding extends ViewDataBinding {

    public static final int localeId = 0;

    // fields
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    /**
     * Constructor.
     */
    public TripleTextBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
        final TextView firstTextView,
        final TextView secondTextView,
        final TextView thirdTextView) {
        // Passes 0 observed local fields to the library constructor before storing the views.
        super(bindingComponent, root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

}
