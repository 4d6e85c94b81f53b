/*
 * Wraps one card view with a start and end value and switches its spacing. The constructor removes
 * the top margin and hides the bottom divider; resetLayout restores a margin from a dimension
 * resource and shows the divider again. Both cast the view's layout params, so the view must
 * already have margin params.
 */
package feedui;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.CardBaseBinding;
import nl.bribelor.torrerio.R;

public final class SectionRow {

	public final View view;

	public final Double startValue;
	public final Double endValue;
	public boolean expanded;
    public final CardBaseBinding binding;

	public SectionRow(Double startValue, Double endValue, boolean showBorderTop, CardBaseBinding binding) {

		this.binding = binding;
		this.view = binding.getRoot();
		this.startValue = startValue;
		this.endValue = endValue;
		this.expanded = showBorderTop;
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		lp.topMargin = 0;
		binding.dividerBottom.setVisibility(View.GONE);
	}

	public final void resetLayout() {

		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		lp.topMargin = view.getResources().getDimensionPixelSize(R.dimen._14sdp);
		binding.dividerBottom.setVisibility(View.VISIBLE);

	}
}
