// Stand-in marker for a listener notifier of the maps/location SDK (its method is ListenerNotifier's).
package maps;

public interface MapCallback {
}
