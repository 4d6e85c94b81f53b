/*
 * Holds the views of a steps header row (a StepsHeaderWidget, title, value and unit text views and
 * a divider) as public final fields set by a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.bribelor.torrerio.widget.StepsHeaderWidget;

public abstract class StepsHeaderBaseBinding extends ViewDataBinding {

    public static final int localeId = 0;

    // fields
    public final StepsHeaderWidget stepsHeaderWidget;
    public final TextView titleView;
    public final TextView valueView;
    public final TextView unitView;
    public final View dividerView;

    /**
     * Constructor.
     */
    public StepsHeaderBaseBinding(@Nullable Object bindingComponent, @NonNull View root, TextView titleView,
        TextView valueView, TextView unitView, StepsHeaderWidget stepsHeaderWidget, View dividerView) {
        // Passes 0 observed local fields; the constructor takes the widget after the three text
        // views, an order that differs from the field declarations.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.valueView = valueView;
        this.unitView = unitView;
        this.stepsHeaderWidget = stepsHeaderWidget;
        this.dividerView = dividerView;
    }

}
