/*
 * Supplies list rows in one of two modes, fixed by the constructor used. Mode 0 turns
 * livestock/feed pairs into a flat list of livestock headers and feed rows, plus one trailing
 * empty row, and binds them through the image and translation services. Mode 1 shows one row per
 * ingredient and binds a price level through the user and database services. Every overridden
 * method switches on mode, and the two untyped service fields are cast back to the services the
 * chosen constructor stored. Row views are reused through holder objects kept in each view's tag.
 */
package feedui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.DetailBaseBinding;
import app.ui.binding.RoughageBinding;
import app.ui.binding.SummaryBaseBinding;
import androidx.core.content.ContextCompat;
import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.feed.FeedType;
import nl.bribelor.torrerio.model.entity.ingredient.Ingredient;
import nl.bribelor.torrerio.model.entity.livestock.LivestockType;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.ImageService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;
import nl.bribelor.torrerio.widget.RoughageWidget;
import pricing.PriceLevel;
import androidx.core.content.res.ResourcesCompat;
import torrerio.ui.StyledTypefaceSpan;

public final class FeedListAdapter extends BaseAdapter {

    /**
     * In mode 0 this is an ArrayList mixing LivestockType headers with the FeedType rows that
     * follow each one. In mode 1 it is the caller's ingredient list, kept by reference, so later
     * changes to that list show up here.
     */
    @SuppressWarnings("rawtypes")
    public final List items;
    /**
     * Set to 0 by the livestock/feed constructor and 1 by the ingredient constructor; every
     * adapter method branches on it.
     */
    public final int mode;
    /**
     * Holds an ImageService in mode 0 and a UserService in mode 1; getView casts it back according
     * to mode.
     */
    public final Object primaryService;
    public final Object dataService;


    /**
     * Builds the flat header/feed list. A header is added whenever the livestock id differs from
     * the last active one, so pairs must arrive grouped by livestock; a livestock that appears
     * again later gets a second header. Example: (A,f1 g), (A,f2 g), (A,f3 no group), (B,f4 g)
     * gives [A, f1, f3, B, f4].
     */
    public FeedListAdapter(ImageService imageService, TranslationService translationService, List<Pair<LivestockType, FeedType>> items) {
		mode   = 0;
		primaryService = imageService;
		dataService = translationService;
		this.items = new ArrayList<>(items.size());
			// Holds only active livestock, because inactive pairs are skipped before the
			// comparison; so A, inactive X, A still yields a single A header.
			LivestockType previous = null;
			List<String> groupNames = new ArrayList<>();
		for (Pair<LivestockType, FeedType> pair : items) {
			if (!pair.first.isActive()) {
				continue; // Filter out non-active livestock types.
			}
			// The header is added before the group check. Each header starts a fresh set of
			// group names, so its first feed is always shown.
			if(previous == null || !pair.first.getId().equals(previous.getId())) {
				previous = pair.first;
			((ArrayList<Object>) this.items).add(previous);
				groupNames.clear();
			}
			String group = pair.second.getGroupName();
			// groupNames covers one livestock header, not the whole list. A group shown once is
			// hidden only under the same header. Feeds with a null group are always shown.
			if (group != null && groupNames.contains(group)) {
				continue; // show only one item from a group
			}
			((ArrayList<Object>) this.items).add(pair.second);
			if(group != null) {
				groupNames.add(group);
			}
		}
	}
    public FeedListAdapter(UserService userService, DatabaseService databaseService, List<Ingredient> ingredients) {
		mode   = 1;
		primaryService    = userService;
		dataService = databaseService;
		this.items = ingredients;
    }


	/**
	 * Three view types, matching getItemViewType: 0 feed row, 1 livestock header, 2 trailing empty
	 * row. Mode 1 keeps the single default type.
	 */
	@Override
	public int getViewTypeCount() {
		switch(mode) {
			case 0: return  3;
			default: return super.getViewTypeCount();
		}
	}

	@Override
	public int getItemViewType(int position) {
		switch(mode) {
			case 0: {
				ArrayList<LivestockType> items = (ArrayList<LivestockType>)this.items;
				// Any position past the list is the extra empty row counted in getCount.
				return position >= items.size() ? 2 : items.get(position) instanceof LivestockType ? 1 : 0;
			}
			default: return super.getItemViewType(position);
		}
	}

	@Override
	public final int getCount() {
		switch(mode) {
			// One more than the list, so that a blank row closes the list.
			case 0: return 1 + ((ArrayList<LivestockType>)items).size();
			default: return items.size();
		}
	}

    @Override
    public final Object getItem(int position) {
		switch(mode) {
			case 0: {
			ArrayList<LivestockType> items = (ArrayList<LivestockType>) this.items;
			// The trailing row has no item, so this returns null.
			return position >= items.size() ? null : items.get(position);
			}
			default: return position >= items.size() ? null : (Ingredient)items.get(position);
		}
    }

    @Override
    public final long getItemId(int position) {
		switch(mode) {
			case 0: {
				ArrayList<LivestockType> items = (ArrayList<LivestockType>) this.items;
				// Ids keep the row kinds apart: the trailing row is 10000, a header is 1000 plus
				// its livestock id, and a feed row uses its own feed id. Example: livestock id 3
				// gives 1003.
				if (position >= items.size()) {
					return 10000L;
				}
				Object item = items.get(position);
				return item instanceof LivestockType ? 1000L + ((LivestockType) item).getId() :
						item instanceof FeedType ? ((FeedType) item).getId() : -1L;
			}
			default: return ((Ingredient)items.get(position)).getId();
		}
    }

    @Override
    public final View getView(int position, View reuseView, ViewGroup parent) {
		switch(mode) {
			case 0: {
				int type = getItemViewType(position);
				Object item;
				View v = reuseView;
				if (type == 0) {
					item = getItem(position);
					FeedType feedType = (FeedType) item;
					LivestockType livestockType = null;
					// Walks back to the nearest header above this feed row to get its highlight
					// colour. The constructor places a header before the first feed, so the
					// exception marks a list that breaks that order.
					for (int i = position - 1; i >= 0; i--) {
						ArrayList<LivestockType> items = (ArrayList<LivestockType>) this.items;
						if (items.get(i) instanceof LivestockType) {
							livestockType = items.get(i);
							break;
						}
					}
					if (livestockType == null) {
						throw new RuntimeException("List has a feed type but not livestock type belonging to it.");
					}
					// Inflates and binds only when no view is offered for reuse; the holder stored
					// in the tag then serves later binds.
					if (v == null) {
						LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
						v = layoutInflater.inflate(R.layout.detail_base, parent, false);

						DetailBaseBinding detailBaseBinding = DetailBaseBinding.bind(v);
						v.setTag(new FeedItemHolder(detailBaseBinding));
					}

					FeedItemHolder holder = (FeedItemHolder) v.getTag();

					Context            ctx          = v.getContext();
					ImageService imageService = (ImageService) primaryService;
					TranslationService translationService = (TranslationService) dataService;
					Integer type_iconId = imageService.getFeedTypeIcon(feedType);
					String  type_name   = translationService.getFeedName(ctx, feedType, true);
					String  type_period = translationService.getFeedPeriod(ctx, feedType, true);
					String  type_params = translationService.getFeedParameters(ctx, feedType, true);
					String  type_annot  = translationService.getFeedAnnotation(ctx, feedType, true);
					// Name and period go on two lines only when a period exists. Example: name
					// Grower with period Week 3 becomes Grower, a line break, then Week 3. A null
					// or empty period keeps the bare name.
					String  title       = type_name + "\n" + type_period;
					if (type_period != null && type_period.length() != 0) {
						type_name = title;
					}

				DetailBaseBinding detailBaseBinding = holder.binding;
				if (type_iconId != null) {
					detailBaseBinding.imageView.setImageResource(type_iconId.intValue());
				}
				detailBaseBinding.thirdTextView.setText(type_name);
				TextView fourthTv = detailBaseBinding.fourthTextView;
				// Parameter and annotation rows are hidden when empty, so a reused view never
				// shows text left from an earlier feed.
				if (type_params != null && type_params.length() > 0) {
					fourthTv.setText(type_params);
					fourthTv.setVisibility(View.VISIBLE);
				} else {
					fourthTv.setVisibility(View.GONE);
				}

					TextView titleTv = detailBaseBinding.titleView;
					if (type_annot != null && type_annot.length() > 0) {
						titleTv.setText(type_annot);
						titleTv.setVisibility(View.VISIBLE);
					} else {
						titleTv.setVisibility(View.GONE);
					}

					feedType.getCreditCost();
					detailBaseBinding.firstTextView.setVisibility(View.GONE);

					detailBaseBinding.iconView.setVisibility(View.GONE);
					detailBaseBinding.secondTextView.setVisibility(View.GONE);

					// The divider above the row shows only when the feed type asks for one.
					int visibility = feedType.getDividerAbove() ? View.VISIBLE : View.GONE;
					detailBaseBinding.firstDividerView.setVisibility(visibility);

					Integer livestock_clr = imageService.getFeedHighlightColor(livestockType);
					Integer feedType_clr = imageService.getFeedBackgroundColor(feedType, true);

					DetailBaseBinding binding1 = holder.binding;
					Context ctx1 = binding1.secondDividerView.getContext();
					GradientDrawable drawable = (GradientDrawable) binding1.secondDividerView.getBackground();
					// mutate gives this view its own drawable state, so the stroke and fill set
					// here do not change other views that share the same background resource.
					drawable.mutate();
					// The stroke takes the livestock highlight colour, or black when none is
					// defined; the fill takes the feed background colour, or transparent when
					// none.
					if (livestock_clr == null) {
						drawable.setStroke(ctx1.getResources().getDimensionPixelOffset(R.dimen._6sdp), Color.BLACK);
					}
					else {
						drawable.setStroke(ctx1.getResources().getDimensionPixelOffset(R.dimen._6sdp), ContextCompat.getColor(ctx1, livestock_clr));
					}

					if (feedType_clr == null) {
						drawable.setColor(Color.TRANSPARENT);
					}
					else {
						drawable.setColor(ContextCompat.getColor(ctx1, feedType_clr));
					}
				}
				else if (type == 1) {
					item = getItem(position);
					Context ctx = parent.getContext();
					LivestockType livestockType = (LivestockType) item;
					if (v == null) {
						LayoutInflater inflater = LayoutInflater.from(ctx);
						v = inflater.inflate(R.layout.summary_base, parent, false);

						SummaryBaseBinding summaryBaseBinding = SummaryBaseBinding.bind(v);
						v.setTag(new FeedGroupHolder(summaryBaseBinding));
					}
					FeedGroupHolder holder = (FeedGroupHolder) v.getTag();

					TranslationService translationService = (TranslationService) dataService;
					String group_name = translationService.getFeedGroupName(ctx, livestockType);
					String group_desc = translationService.getFeedGroupDescription(ctx, livestockType);
					// The format string wraps the group name. The first group_name.length
					// characters get the bold font and the rest get the medium one, which marks
					// exactly the name only when the format puts it first.
					SpannableString ss = new SpannableString(ctx.getString(R.string.format_feedgroup_name, group_name));
					ss.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(ctx, R.font.montserrat_bold)), 0, group_name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					ss.setSpan(new StyledTypefaceSpan(ResourcesCompat.getFont(ctx, R.font.montserrat_medium)), group_name.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

					SummaryBaseBinding binding1 = holder.binding;
					binding1.valueText.setText(ss);
					if (TextUtils.isEmpty(group_desc)) {
						binding1.labelText.setVisibility(View.GONE);
					}
					else {
						binding1.labelText.setText(group_desc);
						binding1.labelText.setVisibility(View.VISIBLE);
					}

					// The listener, typeface and text size are reset on every bind, before the
					// tilapia check, so a reused header does not keep the link's click handling or
					// its larger bold text.
					binding1.labelText.setOnClickListener(null);
					// The first header has no divider above it.
					int visibility = position == 0 ? View.GONE : View.VISIBLE;
					binding1.divider.setVisibility(visibility);

					binding1.labelText.setTypeface(ResourcesCompat.getFont(binding1.labelText.getContext(), R.font.montserrat_medium));
					binding1.labelText.setTextSize(0, binding1.labelText.getResources().getDimension(R.dimen.summary_text));
					// For the tilapia group, show the description as a clickable link
					if ("tilapia_npc".equals(livestockType.getReferenceName())) {
						Context ctx1 = binding1.getRoot().getContext();
						if (ctx1 != null) {
							binding1.labelText.setTextSize(0, binding1.labelText.getResources().getDimension(R.dimen.validation_error));
							binding1.labelText.setTypeface(ResourcesCompat.getFont(ctx1, R.font.montserrat_bold));
							binding1.labelText.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(ctx1.getResources(),R.drawable.ic_arrow_forward_ios_24px , ctx1.getTheme()), null, null, null);
							// The link listener is built with kind 1 and the root view's context.
							binding1.labelText.setOnClickListener(new TilapiaLinkListener(1, ctx1));
						}
					}
				} else {
					// The trailing empty row is inflated once and never bound.
					if (v == null) {
						v = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);
					}
				}
				return v;
			}
        	default:
				Ingredient item = position >= items.size() ? null : (Ingredient)items.get(position);
				RoughageWidget w;
				RoughageHolder holder;
				View v = reuseView;
				if (v == null) {
					LayoutInflater inflater = LayoutInflater.from(parent.getContext());
					View root = inflater.inflate(R.layout.roughage_base, parent, false);

					RoughageBinding binding = RoughageBinding.bind(root);
					v = binding.getRoot();
					v.setTag(new RoughageHolder(binding));
				}

				holder   = (RoughageHolder)v.getTag();
				w = holder.binding.roughageWidget;
				double pr = item.getPrice((DatabaseService) dataService, (UserService) primaryService);
				String name = item.name;
				// The widget's model is a kind-0 callback tied to this adapter and the row's
				// ingredient.
				w.model = new MultiTaskCallback(0, this, item);
				w.valueText.setText(name);
				PriceLevel level;
				// The price is truncated to an int before matching: 2.7 becomes 2 and gives
				// PRICE_2, while 0, negative values and anything from 5 upward fall to PRICE_5.
				switch ((int)pr) {
					case 1:  level = PriceLevel.PRICE_1; break;
					case 2:  level = PriceLevel.PRICE_2; break;
					case 3:  level = PriceLevel.PRICE_3; break;
					case 4:  level = PriceLevel.PRICE_4; break;
					default: level = PriceLevel.PRICE_5; break;
				}
				w.adapter = level;
				PriceLevel current = w.adapter;
				// The label and the icon colour both come from the level just stored.
				w.unitText.setText(PriceLevel.labelOf(current));
				w.iconView.setBackgroundColor(w.getResources().getColor(PriceLevel.colorOf(current)));
				return v;
		}
    }

	@Override
	public final boolean isEnabled(int position) {
		switch(mode) {
			case 0: return getItemViewType(position) == 0;
			default: return  true;
		}
	}
}
