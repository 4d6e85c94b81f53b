// Stand-in for a callback type the shared callback object is passed as; its callers call no method of it.
package callbacks;

public interface Action {
}
