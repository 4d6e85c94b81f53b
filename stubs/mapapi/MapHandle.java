// Stand-in for a handle on a map view delegate.
package mapapi;

public class MapHandle {
}
