// Stand-in for the messaging SDK's component factory: builds an instance from the container.
package components;

public interface InstanceFactory {
    Object intercept(ComponentContainer container);
}
