/*
 * Abstract base that stores a given HashMap in a public field typed as Object.
 */
package app.maps;

import java.util.HashMap;

public abstract class MapHolder
{
	public final Object map;
	public MapHolder(final HashMap map)
	{
		this.map = map;
	}
}
