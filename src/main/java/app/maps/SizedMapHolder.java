/*
 * Holder whose map starts empty, sized by the given initial capacity.
 */
package app.maps;

import java.util.HashMap;

public final class SizedMapHolder extends MapHolder
{
	public SizedMapHolder(final int initialCapacity)
	{
		super(new HashMap(initialCapacity));
	}
}
