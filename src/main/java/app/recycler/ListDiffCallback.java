package app.recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * DiffUtil.ItemCallback under the name the supplier adapters' diff callback extends.
 */
public abstract class ListDiffCallback extends DiffUtil.ItemCallback<Object> {
}
