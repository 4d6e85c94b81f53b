/*
 * Fixes ListAdapter's item type to Object and its holder type to ItemViewHolder. Subclasses supply
 * only the diff callback, which the adapter uses to compare each submitted list with the current
 * one.
 */
package app.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * androidx ListAdapter under the name the supplier adapters extend: rows of any item type, diffed
 * by the given callback.
 */
public abstract class DiffListAdapter extends ListAdapter<Object, ItemViewHolder> {
    protected DiffListAdapter(@NonNull DiffUtil.ItemCallback<Object> diffCallback) {
        super(diffCallback);
    }
}
