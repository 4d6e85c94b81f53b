/*
 * Abstract base holding every named view of a form screen in public final fields. These are
 * header, subheader, footer, title, summary, status and hint text; left, right and action panels;
 * an avatar image, an input field, a submit button, a scroll area, a progress frame and an
 * included ViewHeaderActivityBinding toolbar. The constructor stores each argument once.
 * Subclasses locate the views and must pass them in the parameter order shown, which differs from
 * the field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final LinearLayout actionPanel;
    public final ImageView avatarImage;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView hintText;
    public final EditText inputField;
    public final LinearLayout leftPanel;
    public final FrameLayout progressFrame;
    public final LinearLayout rightPanel;
    public final ScrollView scrollArea;
    public final Button submitButton;
    public final TextView subheaderText;
    public final TextView summaryText;
    public final ViewHeaderActivityBinding toolbar;
    public final TextView statusText;
    public final TextView titleText;
    public FormBaseBinding(Object _bindingComponent, View _root, TextView headerText
        , TextView subheaderText
        , TextView footerText
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , ImageView avatarImage
        , ViewHeaderActivityBinding toolbar
        , TextView titleText
        , TextView summaryText
        , EditText inputField
        , Button submitButton
        , ScrollView scrollArea
        , FrameLayout progressFrame
        , LinearLayout actionPanel
        , TextView statusText
        , TextView hintText
        ) {
        // The 1 reserves one local field slot; FormActivityBinding's own dirty flag, 0x2, sits
        // just above it.
        super(_bindingComponent, _root, 1);
        this.headerText = headerText;
        this.subheaderText = subheaderText;
        this.footerText = footerText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.avatarImage = avatarImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.scrollArea = scrollArea;
        this.progressFrame = progressFrame;
        this.actionPanel = actionPanel;
        this.statusText = statusText;
        this.hintText = hintText;
    }
}
