/*
 * Adapts a list of feed types to rows of a shared detail layout, showing an icon, a name and
 * optional parameters, and framing the selected row. selectedPosition is read on every bind, so a
 * change takes effect when rows are next drawn, and a reused row gains or loses the frame to match
 * its new position.
 */
package feedui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.ui.binding.DetailBaseBinding;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.TranslationService;

/**
 * The concentrates of one group, one row each. The row at selectedPosition (the one that matches
 * the average milk yield) is framed in the livestock type's colour; -1 selects none.
 */
public final class MilkFeedAdapter extends BaseAdapter {

    public final ImageService imageService;
    public final TranslationService translationService;
    public final LivestockType livestockType;
    public final List<FeedType> items;
    public int selectedPosition = -1;

    public MilkFeedAdapter(ImageService imageService, TranslationService translationService, LivestockType livestockType,
            List<FeedType> items) {
        this.imageService = imageService;
        this.translationService = translationService;
        this.livestockType = livestockType;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final FeedType getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row ids are the feed type ids, widened to long.
        return items.get(position).getId();
    }

    @Override
    public final View getView(int position, View reuseView, ViewGroup parent) {
        View v = reuseView;
        // A new row stores its binding in a FeedItemHolder tag; a reused row takes the binding
        // from that tag instead of binding again.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_base, parent, false);
            v.setTag(new FeedItemHolder(DetailBaseBinding.bind(v)));
        }
        DetailBaseBinding binding = ((FeedItemHolder) v.getTag()).binding;
        Context ctx = v.getContext();
        FeedType feedType = getItem(position);

        Integer icon = imageService.getFeedTypeIcon(feedType);
        if (icon != null) {
            binding.imageView.setImageResource(icon);
        }
        binding.thirdTextView.setText(translationService.getFeedName(ctx, feedType, false));
        String parameters = translationService.getFeedParameters(ctx, feedType, false);
        binding.fourthTextView.setText(parameters);
        binding.fourthTextView.setVisibility(parameters != null && parameters.length() > 0 ? View.VISIBLE : View.GONE);
        // These parts of the shared layout are hidden for every row, so reused rows never show
        // them.
        binding.titleView.setVisibility(View.GONE);
        binding.firstTextView.setVisibility(View.GONE);
        binding.secondTextView.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.GONE);
        // Only the first row lacks a top divider: row 0 hides it and row 1 shows it.
        binding.firstDividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        boolean selected = position == selectedPosition;
        v.setSelected(selected);
        // mutate gives this row its own drawable state, so changing the stroke does not change the
        // frames of other rows that share the drawable.
        GradientDrawable frame = (GradientDrawable) binding.secondDividerView.getBackground().mutate();
        Integer highlight = imageService.getFeedHighlightColor(livestockType);
        // An unselected row gets a transparent stroke, which clears a frame left on a reused view.
        // A selected row uses the livestock type's highlight colour, or black when there is none.
        int strokeColor = !selected ? Color.TRANSPARENT : highlight != null ? ContextCompat.getColor(ctx, highlight) : Color.BLACK;
        frame.setStroke(ctx.getResources().getDimensionPixelOffset(R.dimen._6sdp), strokeColor);
        return v;
    }
}
