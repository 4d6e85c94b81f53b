/*
 * Data-set observer that routes each event to one of four owners chosen by kind: 0 a
 * CursorBackedAdapter, 1 a ViewPager, 2 a DropdownPopup, and any other value a LinearListView.
 * Each branch casts the target, so the caller must pass one of the matching type or a
 * ClassCastException follows. Change and invalidation act alike for kind 1 and the default, but
 * differ for 0 and 2.
 */
package app.ui;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerRefresh;
import androidx.viewpager.widget.ViewPager;

import com.linearlistview.LinearListView;

import widget.DropdownPopup;

public final class DataChangeObserver
	extends DataSetObserver
{
	public final int kind;
	public final Object target;
	public DataChangeObserver(final int kind, final Object handler)
	{
		super();
		this.kind = kind;
		target = handler;
	}
	@Override
	public final void onChanged()
	{
		switch(kind)
		{
			case 0:
			{
				final CursorBackedAdapter owner = (CursorBackedAdapter) target;
				owner.dataValid = true;
				owner.notifyDataSetChanged();
				return;
			}
			case 1:
			{
				final ViewPager owner = (ViewPager) target;
				PagerRefresh.dataSetChanged(owner);
				return;
			}
			case 2:
			{
				final DropdownPopup owner = (DropdownPopup) target;
				// Only an open popup is shown again, so a data change never opens a closed one.
				if(owner.popupWindow.isShowing())
					owner.show();
				return;
			}
			default:
			{
				final LinearListView owner = (LinearListView) target;
				owner.setAdapter(owner.getAdapter());
				return;
			}
		}
	}
	@Override
	public final void onInvalidated()
	{
		switch(kind)
		{
			case 0:
			{
				final CursorBackedAdapter owner = (CursorBackedAdapter) target;
				// Clears dataValid before notifying, mirroring onChanged, which sets it before
				// notifying.
				owner.dataValid = false;
				owner.notifyDataSetInvalidated();
				return;
			}
			case 1:
			{
				final ViewPager owner = (ViewPager) target;
				PagerRefresh.dataSetChanged(owner);
				return;
			}
			case 2:
			{
				final DropdownPopup owner = (DropdownPopup) target;
				owner.dismiss();
				return;
			}
			default:
			{
				final LinearListView owner = (LinearListView) target;
				owner.setAdapter(owner.getAdapter());
				return;
			}
		}
	}
}
