// Stand-in for the messaging SDK's component container: the instance registered for a type.
package components;

public interface ComponentContainer {
    Object get(Class type);
}
