/*
 * Base for dialogs built from a data-binding layout: the constructor stores the mode, inflates the
 * layout the subclass reports and makes that layout's root the dialog's content.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A dialog whose content is the data-binding layout that getLayoutId names, bound in the
 * constructor.
 */
public abstract class BindingDialog extends Dialog {

    public final ViewDataBinding binding;

    /**
     * The subclass's mode, set before the layout is inflated, so getLayoutId may depend on it.
     */
    public final int mode;

    public BindingDialog(Context context) {
        this(context, 0);
    }

    public BindingDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        // getLayoutId runs inside this constructor, before any subclass field initializer or
        // constructor body, so it may read mode but not the subclass's own fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false);
        setContentView(binding.getRoot());
    }

    public abstract int getLayoutId();

    /**
     * Sizes the window to the given fractions of the screen's width and height.
     */
    public void setWindowSize(float width, float height) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The fractions scale the current display size, e.g. 0.9 of a 1080-pixel width gives 972
        // pixels; the int cast truncates any fraction of a pixel.
        getWindow().setLayout((int) (metrics.widthPixels * width), (int) (metrics.heightPixels * height));
    }
}
