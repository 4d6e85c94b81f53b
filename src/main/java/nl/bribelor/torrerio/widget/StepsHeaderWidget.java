/*
 * Header that shows a step progress bar with an optional description line below it. Both
 * constructors inflate the same layout into this view and look up the same two children, so a
 * change to one must be mirrored in the other. setStep then moves the bar to a step and picks the
 * text to show.
 */
package nl.bribelor.torrerio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kofigyan.stateprogressbar.StateProgressBar;

import nl.bribelor.torrerio.R;

import com.kofigyan.stateprogressbar.StateProgressBar.StateNumber;

public class StepsHeaderWidget extends LinearLayout {

    public final StateProgressBar progressBar;
    public final TextView descriptionText;

    public StepsHeaderWidget(Context context) {
        super(context);
        final View v = inflate(this.getContext(), R.layout.widget_steps_header, this);
        progressBar = v.findViewById(R.id.stateProgressBar);
        descriptionText = v.findViewById(R.id.statusDescriptionTextView);
    }

    public StepsHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        final View v = inflate(this.getContext(), R.layout.widget_steps_header, this);
        progressBar = v.findViewById(R.id.stateProgressBar);
        descriptionText = v.findViewById(R.id.statusDescriptionTextView);
    }

    public void setStep(StateNumber stepEnum){
        progressBar.setCurrentStateNumber(stepEnum);
        // Visibility is reset to visible first, so a step that has text shows it again after step
        // 0 or 2 hid it. An ordinal above 5 keeps whatever text was last set.
        descriptionText.setVisibility(VISIBLE);

        // Switches on the ordinal, so reordering the StateNumber constants changes which text each
        // step shows.
        switch (stepEnum.ordinal()) {
            case 0:
            case 2: descriptionText.setVisibility(GONE); break;
            case 1: descriptionText.setText(R.string.steps_description_feed); break;
            case 3: descriptionText.setText(R.string.steps_description_ingredients); break;
            case 4: descriptionText.setText(R.string.steps_description_quantities); break;
            case 5: descriptionText.setText(R.string.steps_description_shopping); break;
        }
    }
}
