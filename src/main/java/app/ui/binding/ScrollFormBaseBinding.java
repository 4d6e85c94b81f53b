/*
 * Holds the views of a scrollable entry form (a title, save and cancel buttons, two edit fields, a
 * scroll view and an included header binding) as public final fields a subclass fills from its
 * mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBaseBinding extends ViewDataBinding {

    // fields
    public final TextView titleView;
    public final Button saveButton;
    public final Button cancelButton;
    public final EditText noteEdit;
    public final ViewHeaderActivityBinding includedBinding;
    public final ScrollView scrollView;
    public final EditText amountEdit;

    /**
     * Constructor.
     */
    public ScrollFormBaseBinding(@Nullable Object bindingComponent, @NonNull View root,
        final TextView titleView,
        final Button saveButton,
        final Button cancelButton,
        final EditText noteEdit,
        final ViewHeaderActivityBinding includedBinding,
        final ScrollView scrollView,
        final EditText amountEdit) {
        // Registers one observed local field slot with the library constructor before storing the
        // views.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.noteEdit = noteEdit;
        this.includedBinding = includedBinding;
        this.scrollView = scrollView;
        this.amountEdit = amountEdit;
    }

}
