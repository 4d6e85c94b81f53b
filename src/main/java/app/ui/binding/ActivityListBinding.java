/*
 * Holds typed references to the views of a form-style screen: fifteen final fields for text
 * inputs, buttons, images, a scroll container and the nested header binding. The subclass maps the
 * inflated view tree into an array and passes its slots to the constructor, which only stores
 * them; there is no other state or behaviour here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityListBinding extends ViewDataBinding {
    public final EditText commentInput;
    public final Button submitButton;
    public final EditText noteInput;
    public final ImageView logoImage;
    /**
     * This is the binding of the included header layout rather than a view, so the subclass must
     * register it as contained and forward invalidation and lifecycle to it.
     */
    public final ViewHeaderActivityBinding headerBinding;
    public final Button deleteButton;
    public final EditText phoneInput;
    public final EditText nameInput;
    public final EditText searchInput;
    public final EditText addressInput;
    public final EditText emailInput;
    public final ImageView avatarImage;
    public final Button saveButton;
    public final Button cancelButton;
    public final ScrollView contentScroll;
    /**
     * Arguments arrive in a different order from the field declarations, so callers must match by
     * position in this parameter list, not by field order.
     */
    public ActivityListBinding(Object _bindingComponent, View _root, EditText searchInput, ImageView logoImage, Button submitButton, EditText nameInput, EditText emailInput, ViewHeaderActivityBinding headerBinding, Button cancelButton, EditText phoneInput, EditText addressInput, EditText noteInput, Button saveButton, Button deleteButton, ScrollView contentScroll, EditText commentInput, ImageView avatarImage) {
        // The third argument, 1, is the local field count handed to ViewDataBinding.
        super(_bindingComponent, _root, 1);
        this.searchInput = searchInput;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.headerBinding = headerBinding;
        this.cancelButton = cancelButton;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.noteInput = noteInput;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.contentScroll = contentScroll;
        this.commentInput = commentInput;
        this.avatarImage = avatarImage;
    }
}
