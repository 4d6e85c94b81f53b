/*
 * Maps RecyclerView positions onto two item lists around one header, followed by a blank closing
 * row. The count is both lists plus two, headerPosition splits them, and getItem subtracts the
 * header slot for the second list. Rows share this adapter's services and its ratio map. Edits
 * come back through the rows or onDialogDismissed: each sets pendingId and asks the listener to
 * save and recalculate. Header toggles are stored, so rebinding keeps the header open or closed.
 */
package app.ingredients.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import app.ui.binding.EntryBaseBinding;
import app.ui.binding.StepsHeaderBaseBinding;

import callbacks.HeaderCallback;

import nl.bribelor.torrerio.R;
import nl.bribelor.torrerio.model.entity.ingredient.SelectableMarketItem;
import nl.bribelor.torrerio.model.service.DatabaseService;
import nl.bribelor.torrerio.model.service.PreferenceService;
import nl.bribelor.torrerio.model.service.TranslationService;
import nl.bribelor.torrerio.model.service.UserService;

/**
 * Adapter of the ingredient screen. In ingredient mode it lists the concentrates (one of them
 * checked), a header, then the other ingredients; in roughage mode a header with step THREE, then
 * the roughages. A blank row ends the list. The view type is also the mode of the section
 * listener (MultiTypeHolder kind 0) that each row reports to.
 */
public final class IngredientSelectionState extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HeaderCallback {

    /**
     * The row view types are also handed to MultiTypeHolder as its mode, so changing a value
     * changes the section behaviour it selects.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CONCENTRATE = 1;
    public static final int TYPE_END = 2;
    public static final int TYPE_OTHER = 3;
    public static final int TYPE_ROUGHAGE = 5;

    public final Context context;
    public final boolean forRoughages;
    /** The concentrate section: one checked item at a time. */
    public final List selectableItems;
    /** The other section; sortedItems is the same list, re-sorted checked first. */
    public final List marketItems;
    public final List sortedItems;
    public final TranslationService translationService;
    public final PreferenceService preferenceService;
    public final DatabaseService databaseService;
    public final UserService userService;
    public final SelectionListener listener;
    public boolean refreshAfterSort = true;
    public Long focusedItemId;
    /** The last calculated ratios, keyed by ingredient. */
    public Map ratios;
    /** The item last edited, and the one whose edit the shown ratios follow. */
    public Long pendingId;
    public Long activeId;
    public boolean headerExpanded;

    /**
     * The lists are kept, not copied, so later changes by the caller show after refresh. In
     * roughage mode the first list must be empty: it still counts in getItemCount, but no position
     * maps to it.
     */
    public IngredientSelectionState(Context context, boolean forRoughages, List concentrateItems, List otherItems,
            TranslationService translationService, PreferenceService preferenceService,
            DatabaseService databaseService, UserService userService, SelectionListener listener) {
        this.context = context;
        this.forRoughages = forRoughages;
        this.selectableItems = concentrateItems;
        this.marketItems = otherItems;
        this.sortedItems = otherItems;
        this.translationService = translationService;
        this.preferenceService = preferenceService;
        this.databaseService = databaseService;
        this.userService = userService;
        this.listener = listener;
    }

    public final void refresh() {
        // Rebinds every row, so prices, checked states and ratios all follow the latest data.
        notifyDataSetChanged();
    }

    /** The ratio of the item with this id in the last result, or null. */
    public final Double getRatio(SelectableMarketItem item) {
        // Matches by id rather than by key equality, so an item instance other than the map's key
        // still finds its ratio. Each bound row scans the whole map.
        if (ratios != null) {
            for (Object key : ratios.keySet()) {
                if (item.getId().equals(((SelectableMarketItem) key).getId())) {
                    return (Double) ratios.get(key);
                }
            }
        }
        return null;
    }

    /** A premix dialog changed the item's mix ratio: saved there, recalculated here. */
    public final void onDialogDismissed(SelectableMarketItem item) {
        // Same order as IngredientRow.handleFocusLost (record the id, then save), followed here by
        // rebinding all rows.
        pendingId = item.getId();
        listener.onItemEdited(item);
        refresh();
    }

    /** The header's detail line (its value and unit) shows while the header is opened. */
    @Override
    public final void onHeaderToggled(boolean expanded) {
        // Stored so that a recycled header is rebound in the same state; only the header's
        // position is notified.
        headerExpanded = expanded;
        notifyItemChanged(headerPosition());
    }

    /** Header position: before the roughages, or between the two sections. */
    private int headerPosition() {
        // With three concentrates the header is at 3, positions 0 to 2 are concentrates and 4 is
        // the first other item. In roughage mode the header is always at 0.
        return forRoughages ? 0 : selectableItems.size();
    }

    @Override
    public final int getItemCount() {
        // Two extra slots, the header and the trailing blank row. For example, 3 + 5 items give 10
        // positions, and the last one (9) is the blank.
        return selectableItems.size() + marketItems.size() + 2;
    }

    @Override
    public final int getItemViewType(int position) {
        int header = headerPosition();
        // When both lists are empty the count is 2: the header is at 0 and the end row at 1.
        if (position == header) {
            return TYPE_HEADER;
        }
        // Checked before the section split, so the last position is never taken for an item.
        if (position == getItemCount() - 1) {
            return TYPE_END;
        }
        if (position < header) {
            return TYPE_CONCENTRATE;
        }
        return forRoughages ? TYPE_ROUGHAGE : TYPE_OTHER;
    }

    private SelectableMarketItem getItem(int position) {
        int header = headerPosition();
        if (position < header) {
            return (SelectableMarketItem) selectableItems.get(position);
        }
        // Minus the header slot. With the header at 3, position 4 gives other item 0; in roughage
        // mode the header is at 0, so position 1 gives roughage 0.
        return (SelectableMarketItem) marketItems.get(position - header - 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                StepsHeaderBaseBinding header = DataBindingUtil.inflate(inflater, R.layout.list_item_ingredient_other_header, parent, false);
                return new StepsViewHolder(header, this, forRoughages);
            case TYPE_END:
                return new PlaceholderViewHolder(inflater.inflate(R.layout.empty, parent, false));
            default:
                EntryBaseBinding row = DataBindingUtil.inflate(inflater, R.layout.list_item_ingredient, parent, false);
                // Each row gets its own MultiTypeHolder, built with the view type, so the row
                // reports to the section it belongs to.
                return new IngredientRow(row, new MultiTypeHolder(this, viewType, parent), this);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows bind the item at their position; the blank end row needs no binding.
        if (holder instanceof IngredientRow) {
            ((IngredientRow) holder).bind(getItem(position));
        } else if (holder instanceof StepsViewHolder) {
            StepsViewHolder header = (StepsViewHolder) holder;
            // The header takes its state from headerExpanded, not from its own state, because a
            // recycled header may last have been bound closed.
            header.isExpanded = headerExpanded;
            header.binding.valueView.setVisibility(headerExpanded ? View.VISIBLE : View.GONE);
            header.binding.unitView.setVisibility(headerExpanded ? View.VISIBLE : View.GONE);
        }
    }
}
