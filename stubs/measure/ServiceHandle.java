// Stand-in for a handle on the analytics service.
package measure;

public class ServiceHandle {
}
