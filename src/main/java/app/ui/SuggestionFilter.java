/*
 * Filter with two modes chosen by the constructor: kind 0 serves search suggestions from a cursor,
 * kind 1 narrows a supplier list by search text and selected labels. performFiltering, which
 * Android's Filter runs on a worker thread, produces FilterResults; publishResults then swaps the
 * suggestion cursor for kind 0, or submits the supplier list and redraws one map marker per shown
 * supplier for kind 1. Kind 0 casts the target to SearchSuggestionsAdapter, so that adapter must
 * be the one passed.
 */
package app.ui;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import com.google.android.gms.maps.model.internal.MarkerDelegate;
import com.google.android.gms.maps.model.internal.MarkerDelegateProxy;
import com.google.android.gms.internal.maps.ParcelHelper;

import com.google.android.gms.maps.internal.GoogleMapDelegateProxy;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.internal.maps.BaseProxy;

import app.suppliers.SupplierAdapter;

import android.database.Cursor;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import com.google.android.gms.maps.model.LatLng;

import widget.SearchSuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.bribelor.torrerio.model.entity.supplier.Label;
import nl.bribelor.torrerio.model.entity.supplier.Supplier;
import nl.bribelor.torrerio.suppliers.SuppliersActivity;

public final class SuggestionFilter
	extends Filter
{
	public final int kind;
	public final Object target;
	public SuggestionFilter(final LayoutCursorAdapter adapter)
	{
		super();
		kind = 0;
		target = adapter;
	}
	public SuggestionFilter(final SupplierAdapter supplierAdapter)
	{
		super();
		kind = 1;
		target = supplierAdapter;
	}
	@Override
	public CharSequence convertResultToString(final Object resultValue)
	{
		switch(kind)
		{
			case 0:
			{
				final Cursor cursor = (Cursor) resultValue;
				return ((SearchSuggestionsAdapter) target).convertToString(cursor);
			}
			default:
				return super.convertResultToString(resultValue);
		}
	}
	@Override
	public final Filter.FilterResults performFiltering(final CharSequence constraint)
	{
		switch(kind)
		{
			case 0:
			{
				final SearchSuggestionsAdapter suggestions = (SearchSuggestionsAdapter) target;
				final String query = (constraint == null) ? "" : constraint.toString();
				final View view = suggestions.searchView;
				Cursor cursor = null;
				// Queries only while the search view and its window are both visible (0 is
				// View.VISIBLE); otherwise the results are empty.
				if(view.getVisibility() == 0 && view.getWindowVisibility() == 0)
				{
					try
					{
						cursor = suggestions.querySuggestions(suggestions.searchable, query);
						// Calling getCount here makes the cursor fill now, on this worker thread,
						// rather than later on the UI thread.
						if(cursor != null)
							cursor.getCount();
					}
					catch(final RuntimeException e)
					{
						// A failing query is logged and treated like no cursor, giving count 0 and
						// null values.
						Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
						cursor = null;
					}
				}
				final Filter.FilterResults results = new Filter.FilterResults();
				if(cursor != null)
				{
					results.count = cursor.getCount();
					results.values = cursor;
				}
				else
				{
					results.count = 0;
					results.values = null;
				}
				return results;
			}
			default:
			{
				final ArrayList filteredSuppliers = new ArrayList();
				// Lower-casing once here pairs with the toLowerCase on each compared field to make
				// matching case-insensitive; a null constraint matches everything.
				final String searchText = (constraint != null) ? constraint.toString().toLowerCase() : "";
				SupplierAdapter adapter = (SupplierAdapter) target;
				adapter.searchText = searchText;
				for(final Supplier supplier : adapter.suppliers)
				{
					boolean isLabelsMatchSearchText = false;
					boolean isLabelsMatchSelection = false;
					// One pass over the labels sets both flags: a label containing the search
					// text, and a label equal, ignoring case, to any selected label.
					if(supplier.getLabels() != null)
					{
						for(final Label currentLabel : supplier.getLabels())
						{
							if(currentLabel.getName().toLowerCase().contains(searchText))
							{
								isLabelsMatchSearchText = true;
							}
							if(adapter.selectedLabels != null && !adapter.selectedLabels.isEmpty())
							{
								for(final String selectedLabel : adapter.selectedLabels)
								{
									if(selectedLabel.equalsIgnoreCase(currentLabel.getName()))
									{
										isLabelsMatchSelection = true;
									}
								}
							}
						}
					}
					// A supplier survives when no labels are selected or it carries one of them,
					// and then only if the text is empty or found in a label, name, city, subtitle
					// or description. Example: text "farm" with selection ["Organic"] keeps a
					// supplier labelled "organic" named "Green Farm", but drops "Hill Dairy" with
					// no field containing "farm".
					if((adapter.selectedLabels == null || adapter.selectedLabels.isEmpty()) || isLabelsMatchSelection)
					{
						if(searchText.isEmpty() || isLabelsMatchSearchText || supplier.getName().toLowerCase().contains(searchText) || supplier.getCity().toLowerCase().contains(searchText) || (supplier.getSubtitle() != null && supplier.getSubtitle().toLowerCase().contains(searchText)) || (supplier.getDescription() != null && supplier.getDescription().toLowerCase().contains(searchText)))
						{
							filteredSuppliers.add(supplier);
						}
					}
				}
				final FilterResults results = new FilterResults();
				results.values = filteredSuppliers;
				return results;
			}
		}
	}
	@Override
	public final void publishResults(final CharSequence constraint, final Filter.FilterResults results)
	{
		switch(kind)
		{
			case 0:
			{
				final LayoutCursorAdapter adapter = (LayoutCursorAdapter) target;
				final Cursor oldCursor = adapter.cursor;
				// A null result and the cursor already in use are both ignored, so a failed query
				// keeps the current suggestions.
				if(results.values != null && results.values != oldCursor)
				{
					final Cursor newCursor = (Cursor) results.values;
					((SearchSuggestionsAdapter) adapter).changeCursor(newCursor);
				}
				return;
			}
			default:
			{
				final List filteredSuppliers = (List) results.values;
				final SupplierAdapter adapter = (SupplierAdapter) target;
				// The list is submitted before any map work, so it updates even when there is no
				// listener or map.
				adapter.submitList(filteredSuppliers);
				if(adapter.listener == null)
					return;

				final SuppliersActivity suppliersActivity = (SuppliersActivity) adapter.listener;
				// With an empty result the map is left untouched and the previous markers stay.
				if(filteredSuppliers != null && !filteredSuppliers.isEmpty())
				{
					if(suppliersActivity.map != null)
					{
						// remove all markers currently on the map
						try
						{
							final BaseProxy mapDelegate = (GoogleMapDelegateProxy) suppliersActivity.map.delegate;
							mapDelegate.transactCall(mapDelegate.obtainParcel(), 14);
						}
						catch(final RemoteException e)
						{
							throw new RuntimeRemoteException(e);
						}

						// The markers map, from marker to supplier, is rebuilt to match the new
						// set.
						suppliersActivity.markers.clear();
						for(final Supplier supplier : (List<Supplier>) filteredSuppliers)
						{
							final MarkerOptions markerOptions = new MarkerOptions();
							markerOptions.position(new LatLng(supplier.getLatitude(), supplier.getLongitude()));
							markerOptions.title(supplier.getName());
							Marker marker;
							try
							{
								final BaseProxy mapDelegate = (GoogleMapDelegateProxy) suppliersActivity.map.delegate;
								final Parcel request = mapDelegate.obtainParcel();
								ParcelHelper.writeParcelable(request, markerOptions);
								// Transaction 11 sends the options, and its reply holds the binder
								// of the new marker or null.
								final Parcel reply = mapDelegate.transactForReply(request, 11);
								final IBinder binder = reply.readStrongBinder();
								marker = null;
								MarkerDelegate markerDelegate;
								if(binder == null)
								{
									markerDelegate = null;
								}
								else
								{
									final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
									// A binder in the same process yields its own delegate;
									// otherwise calls go through a proxy over the binder.
									if(localInterface instanceof MarkerDelegate)
										markerDelegate = (MarkerDelegate) localInterface;
									else
										markerDelegate = new MarkerDelegateProxy(binder);
								}
								reply.recycle();
								if(markerDelegate != null)
									marker = new Marker(markerDelegate);
							}
							catch(final RemoteException e)
							{
								// Remote failures are rethrown unchecked and not caught here, so
								// they escape publishResults.
								throw new RuntimeRemoteException(e);
							}
							// When no binder came back, marker is null and the supplier is stored
							// under a null key.
							suppliersActivity.markers.put(marker, supplier);
						}
					}
				}

				return;
			}
		}
	}
}
