/*
 * Shows the available label names as toggleable filter chips and feeds the selected ones to each
 * attached SuppliersActivity's supplier filter. New label lists arrive through submitList, which
 * carries over prior selections and keeps a locked, selected placeholder for a selected label that
 * disappeared; taps go through toggle. Both paths set items, then call pushSelectedLabels, then
 * hand the list to the base adapter, so the activities' filters see the same list the chips show.
 */
package app.suppliers;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.recycler.DiffListAdapter;
import app.recycler.ItemViewHolder;
import app.ui.binding.ItemCheckBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.bribelor.torrerio.suppliers.SuppliersActivity;
import nl.bribelor.torrerio.R;

public final class LabelFilterAdapter extends DiffListAdapter {
    public static final DiffItemCallback diffCallback = new DiffItemCallback(0);
    /**
     * Last list handed to the base adapter; submitList merges against it and pushSelectedLabels
     * reads it.
     */
    public ArrayList items = new ArrayList();

    public final ArrayList attachedActivities = new ArrayList();

    public LabelFilterAdapter() {
        super(diffCallback);
    }

    public static void toggle(LabelFilterAdapter adapter, LabelFilter item) {
        ArrayList newItems = new ArrayList(adapter.items);

        // A new object instead of mutating item keeps the old one intact in the current list, so
        // the diff compares old and new states and rebinds the chip.
        LabelFilter updated = new LabelFilter(item.name);
        updated.selected = !item.selected;
        updated.locked = item.locked;

        for (int i = 0; i < newItems.size(); ++i) {
            if (((LabelFilter) newItems.get(i)).name.equals(updated.name)) {
                newItems.set(i, updated);
                break;
            }
        }

        adapter.items = newItems;
        adapter.pushSelectedLabels();
        // Going through submitList here would merge newItems against itself: every item would
        // match its own name and have locked cleared, turning placeholders back into active chips.
        adapter.submitWithoutMerge(newItems);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        FilterChipViewHolder viewHolder = (FilterChipViewHolder) holder;
        // Reads from the list the base adapter has applied, not from items.
        LabelFilter item = (LabelFilter) getCurrentList().get(position);

        viewHolder.binding.chipView.setText(item.name);
        viewHolder.binding.chipView.setChipBackgroundColor(ColorStateList.valueOf(LabelColors.colorFor(item.name)));
        viewHolder.binding.chipView.setEnabled(!item.locked);
        viewHolder.binding.checkBox.setChecked(item.selected);
        viewHolder.binding.checkBox.setEnabled(!item.locked);

        viewHolder.itemView.setEnabled(!item.locked);

        // Locked placeholders get disabled views and no listener, so they cannot be toggled.
        if (item.locked) {
            viewHolder.itemView.setOnClickListener(null);
        } else {
            viewHolder.itemView.setOnClickListener(new ItemToggleListener(this, item));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new FilterChipViewHolder(ItemCheckBinding.bind(inflater.inflate(R.layout.list_item_supplier_filter, parent, false)));
    }

    @Override
    public void submitList(List incomingItems) {
        ArrayList newItems = new ArrayList();
        newItems.addAll(incomingItems);

        // handle previous selection
        for(final LabelFilter previousItem: (ArrayList<LabelFilter>) items) {
            boolean found = false;

            for(int i = 0; i < newItems.size(); ++i) {
                LabelFilter newItem = (LabelFilter) newItems.get(i);

                // The first incoming item with the same name takes the previous selection and is
                // unlocked, since the label is present again; the incoming objects themselves are
                // changed.
                if(newItem.name.equals(previousItem.name)) {
                    newItem.selected = previousItem.selected;
                    newItem.locked = false;
                    found = true;
                    break;
                }
            }

            // keep a locked placeholder for a selected label that is no longer present
            if(previousItem.selected && !found) {
                LabelFilter filler = new LabelFilter(previousItem.name);
                filler.locked = true;
                filler.selected = true;
                newItems.add(filler);
            }
        }

        // Example: previous [a selected, b] and incoming [c, b] give b unselected, c unselected
        // and a locked placeholder for a, sorted to [a, b, c]; an absent label that was not
        // selected is dropped.
        Collections.sort(newItems);
        items = newItems;
        pushSelectedLabels();
        super.submitList(newItems);
    }

    public void pushSelectedLabels() {
        for(Object activity: attachedActivities) {
            ArrayList tempItems = items;
            SuppliersActivity sActivity = (SuppliersActivity) activity;
            sActivity.getClass();
            ArrayList selectedLabels = new ArrayList();

            for (LabelFilter item : (ArrayList<LabelFilter>) tempItems) {
                // Locked placeholders still show as checked but are left out, so a label no loaded
                // supplier carries does not filter the list.
                if (item.selected && !item.locked) {
                    selectedLabels.add(item.name);
                }
            }

            sActivity.adapter.selectedLabels.clear();
            sActivity.adapter.selectedLabels.addAll(selectedLabels);

            // Rerunning with the current search text makes the new label set take effect at once.
            sActivity.adapter.filter.filter(sActivity.adapter.searchText);
        }
    }

    // Submits straight to the base adapter, skipping the merge done in submitList.
    private void submitWithoutMerge(List list) {
        super.submitList(list);
    }
}
