/*
 * Holds a steps header row and keeps its binding and header callbacks. Clicks on the divider go to
 * a listener that is given this holder.
 */
package app.ingredients.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nl.bribelor.torrerio.widget.StepsHeaderWidget;

import app.ui.binding.StepsHeaderBaseBinding;

import callbacks.HeaderCallback;

import feedui.TilapiaLinkListener;

import com.kofigyan.stateprogressbar.StateProgressBar.StateNumber;
import nl.bribelor.torrerio.R;

public final class StepsViewHolder extends RecyclerView.ViewHolder {

    public final HeaderCallback callbacks;

    public final StepsHeaderBaseBinding binding;

    public boolean isExpanded;

    public StepsViewHolder(StepsHeaderBaseBinding binding, HeaderCallback callbacks, boolean z) {
        super(binding.getRoot());
        this.isExpanded = false;
        this.binding = binding;
        this.callbacks = callbacks;
        // With the flag set, the header shows the other-ingredients heading and a visible steps
        // widget at step three; otherwise the layout's own text and widget state remain.
        if (z) {
            binding.titleView.setText(R.string.ingredients_other_heading);
            StateNumber step = StateNumber.THREE;
            StepsHeaderWidget widget = binding.stepsHeaderWidget;
            widget.setStep(step);
            widget.setVisibility(View.VISIBLE);
        }
        TilapiaLinkListener listener = new TilapiaLinkListener(5,this);
        binding.dividerView.setOnClickListener(listener);
    }
}
