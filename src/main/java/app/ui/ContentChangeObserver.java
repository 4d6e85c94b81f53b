/*
 * Content observer serving two owners, chosen by the constructor and recorded in kind: 0 for a
 * CursorBackedAdapter, 1 for a g1_2 object. Kind 0 is built with a Handler, so it must be created
 * on a thread with a Looper and its changes are posted to that looper; it also asks for self
 * notifications. Kind 1 passes no handler, so onChange runs on whichever thread delivers the
 * change.
 */
package app.ui;

import android.database.ContentObserver;
import android.os.Handler;

import util.StringUtils;

import com.google.android.gms.internal.measurement.g1_2;

import java.util.Iterator;

public final class ContentChangeObserver
	extends ContentObserver
{
	public final int kind;
	public final Object target;
	public ContentChangeObserver(final CursorBackedAdapter handler)
	{
		super(new Handler());
		kind = 0;
		target = handler;
	}
	public ContentChangeObserver(final g1_2 handler)
	{
		super(null);
		kind = 1;
		target = handler;
	}
	@Override
	public boolean deliverSelfNotifications()
	{
		switch(kind)
		{
			case 0:
				return true;
			default:
				return super.deliverSelfNotifications();
		}
	}
	@Override
	public final void onChange(final boolean selfChange)
	{
		switch(kind)
		{
			case 0:
			{
				final CursorBackedAdapter owner = (CursorBackedAdapter) target;
				// Requeries only an open cursor on an adapter that opts in, and requery's result
				// becomes dataValid.
				if(owner.autoRequery && owner.cursor != null && !owner.cursor.isClosed())
					owner.dataValid = owner.cursor.requery();
				return;
			}
			default:
			{
				final g1_2 owner = (g1_2) target;
				synchronized(owner.e)
				{
					owner.f = null;
					owner.c.run();
				}
				synchronized(owner)
				{
					final Iterator iterator = owner.g.iterator();
					if(iterator.hasNext())
					{
						StringUtils.checkItem(iterator.next());
						throw null;
					}
				}
				return;
			}
		}
	}
}
