/*
 * Binds Supplier rows for a filterable list and expands the detail section of the single row at
 * selectedPosition. Each bind fills the texts, a distance from userLocation when known, a Glide
 * image, tel: links on the phone text and label chips coloured through LabelColors; it also
 * records the selected row in previousPosition and attaches a SupplierClickListener. Filtering
 * goes through the SuggestionFilter, which other classes rerun after changing selectedLabels,
 * searchText or suppliers.
 */
package app.suppliers;

import android.content.Context;
import android.content.res.ColorStateList;
import android.location.Location;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import app.linkify.LinkHelper;
import app.recycler.DiffListAdapter;
import app.recycler.ItemViewHolder;
import app.ui.SuggestionFilter;
import app.ui.binding.ItemDetailBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bribelor.torrerio.model.entity.supplier.Label;
import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.R;

public final class SupplierAdapter extends DiffListAdapter implements Filterable {
    public static final DiffItemCallback diffCallback = new DiffItemCallback(1);

    /**
     * Replaced by LabelFilterAdapter.pushSelectedLabels with the names of the selected, unlocked
     * label chips.
     */
    public final ArrayList<String> selectedLabels = new ArrayList<>();
    public final SuggestionFilter filter = new SuggestionFilter(this);
    public SupplierMapHost activity;
    /**
     * SuppliersLoadCallback sets this to an empty string when null before running the filter.
     */
    public String searchText;
    public SupplierEventListener listener;
    /**
     * -1 means no row is expanded; SupplierClickListener sets it.
     */
    public int selectedPosition = -1;
    /**
     * Last position bound as selected; SupplierClickListener rebinds it when the selection moves.
     */
    public int previousPosition = -1;

    /**
     * Full supplier list from the last load, stored by SuppliersLoadCallback before it reruns the
     * filter.
     */
    public List<Supplier> suppliers = new ArrayList<>();

    /**
     * Set from the device location; while null, rows show no distance.
     */
    public Location userLocation;

    public SupplierAdapter() {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SupplierViewHolder viewHolder = (SupplierViewHolder) holder;
        Supplier supplier = (Supplier) getCurrentList().get(position);
        Context ctx = viewHolder.context;

        // Only one position can match, so at most one detail section is visible.
        boolean selected = position == selectedPosition;
        Location userLocation = this.userLocation;

        viewHolder.binding.detailGroup.setVisibility(selected ? View.VISIBLE : View.GONE);

        viewHolder.binding.amountText.setText(supplier.getName() + " - " + supplier.getCity());

        viewHolder.binding.priceText.setText(supplier.getSubtitle());

        if(userLocation != null) {
            Location supplierLocation = new Location("");
            supplierLocation.setLatitude(supplier.getLatitude());
            supplierLocation.setLongitude(supplier.getLongitude());
            // distanceTo gives metres, so dividing by 1000 yields kilometres: 2,500 m is formatted
            // as 2.5.
            float d = userLocation.distanceTo(supplierLocation) / 1_000;
            viewHolder.binding.dateText.setText(ctx.getString(R.string.supplier_distance, d));
        } else {
            // Cleared explicitly because the holder may be reused from a row that showed a
            // distance.
            viewHolder.binding.dateText.setText(null);
        }

        viewHolder.binding.subtitleText.setText(supplier.getDescription());

        if(supplier.getImage() != null) {
            Glide.with(viewHolder.itemView.getContext()).load(supplier.getImage()).into(viewHolder.binding.imageView);
        } else {
            // Clearing the Glide request as well as the bitmap stops a recycled row from showing,
            // or later receiving, the previous supplier's image.
            Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.binding.imageView);
            viewHolder.binding.imageView.setImageBitmap(null);
        }

        viewHolder.binding.titleText.setText(supplier.getAddress());

        viewHolder.binding.quantityText.setText(supplier.getPhone());
        viewHolder.binding.totalText.setText(supplier.getUrl());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On these versions Linkify prefixes each phone match with tel: to form its link.
            Linkify.addLinks(viewHolder.binding.quantityText, Patterns.PHONE, "tel:");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Pattern pattern = Patterns.PHONE;
            TextView tv = viewHolder.binding.quantityText;
            LinkHelper.addLinksToView(tv, pattern);
        } else {
            Pattern pattern = Patterns.PHONE;
            String[] fakeSchemes = new String[] { "tel:" };
            TextView tv = viewHolder.binding.quantityText;
            SpannableString text = SpannableString.valueOf(tv.getText());

            boolean hasMatches = false;
            boolean supportsNewApi = Build.VERSION.SDK_INT >= 28;

            if (supportsNewApi) {
                if (LinkHelper.addLinksToText(text, pattern)) {
                    hasMatches = true;
                }
            } else {
                String[] schemes = new String[1];

                for(int i = 0; i < schemes.length; ++i) {
                    schemes[i] = fakeSchemes[i].toLowerCase(Locale.ROOT);
                }

                // Each phone match becomes a URLSpan over its range: a match that already starts
                // with tel: in any case gets the scheme rewritten in lower case, any other gets
                // tel: prefixed, so 555 1234 links to tel:555 1234.
                Matcher matcher = pattern.matcher(text);

                while(matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    String match = matcher.group(0);
                    boolean isEmail = false;
                    int schemeCount = schemes.length;

                    for(int j = 0; j < schemeCount; ++j) {
                        String scheme = schemes[j];
                        if (match.regionMatches(true, 0, scheme, 0, scheme.length())) {
                            isEmail = true;
                            if (!match.regionMatches(false, 0, scheme, 0, scheme.length())) {
                                match = scheme + match.substring(scheme.length());
                            }
                            break;
                        }
                    }

                    if (!isEmail) {
                        match = schemes[0] + match;
                    }

                    text.setSpan(new URLSpan(match), start, end, 33);
                    hasMatches = true;
                }
            }

            // Text and movement method are only touched when at least one span was added.
            if (hasMatches) {
                tv.setText(text);
                if (!(tv.getMovementMethod() instanceof LinkMovementMethod)) {
                    if (tv.getLinksClickable()) {
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                }
            }
        }

        // Set on every branch so taps on the phone links are handled.
        viewHolder.binding.quantityText.setMovementMethod(LinkMovementMethod.getInstance());

        ChipGroup chipGroup = viewHolder.binding.chipGroup;
        // Chips left from the row this holder showed before are removed first.
        chipGroup.removeAllViews();

        if(supplier.getLabels() != null) {
            for (Label label : supplier.getLabels()) {
                String labelString = label.getName();

                // Inflated with the group as parent for its layout params but not attached, then
                // added explicitly.
                Chip chip = ((Chip) LayoutInflater.from(chipGroup.getContext()).inflate(R.layout.list_item_supplier_chip, chipGroup, false));
                chip.setChipBackgroundColor(ColorStateList.valueOf(LabelColors.colorFor(labelString)));
                chip.setText(labelString);

                // Add the chip to the ChipGroup
                chipGroup.addView(chip);
            }
        }

        // Set the item's activated state if it's selected
        viewHolder.itemView.setActivated(selected);

        // Update the previous position if the item is selected
        if (selected) {
            previousPosition = position;
        }

        // The listener captures this bind's selected flag and position, so a click on the expanded
        // row collapses it.
        viewHolder.itemView.setOnClickListener(new SupplierClickListener(this, selected, position, supplier));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemDetailBinding binding = ItemDetailBinding.bind(inflater.inflate(R.layout.list_item_supplier, parent, false));
        return new SupplierViewHolder(binding);
    }

    @Override
    public Filter getFilter() {
        // Returns the same SuggestionFilter that other classes call filter on directly.
        return filter;
    }

}
