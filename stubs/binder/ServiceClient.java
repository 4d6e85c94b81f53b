// Stand-in for a bound service client: the service interface it talks to.
package binder;

public interface ServiceClient {
    Object getService();
}
