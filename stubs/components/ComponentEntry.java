// Stand-in for the messaging SDK's registered component: the factory that builds it.
package components;

public final class ComponentEntry {
    public final InstanceFactory factory;

    public ComponentEntry(InstanceFactory factory) {
        this.factory = factory;
    }
}
