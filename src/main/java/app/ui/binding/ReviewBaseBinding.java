/*
 * Abstract base holding a review screen's controls in public final fields: eight buttons (cancel,
 * add, delete, edit, next, previous, save and share), a ReviewViewPager and an image. The
 * constructor stores each argument once and passes 0 as the local field count, so nothing is
 * observed. Subclasses find the views and pass them in the parameter order, which starts with
 * cancelButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.review.ReviewViewPager;

public abstract class ReviewBaseBinding extends ViewDataBinding {
    public final Button addButton;
    public final Button cancelButton;
    public final Button deleteButton;
    public final Button editButton;
    public final ImageView image;
    public final Button nextButton;
    public final ReviewViewPager pager;
    public final Button prevButton;
    public final Button saveButton;
    public final Button shareButton;
    public ReviewBaseBinding(Object _bindingComponent, View _root, Button cancelButton
        , Button addButton
        , Button deleteButton
        , Button editButton
        , Button nextButton
        , Button prevButton
        , Button saveButton
        , Button shareButton
        , ReviewViewPager pager
        , ImageView image
        ) {
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.pager = pager;
        this.image = image;
    }
}
