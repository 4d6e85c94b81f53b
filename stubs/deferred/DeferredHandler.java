// Stand-in for a deferred-lifecycle helper: the listener once it exists, requests queued until then, the one running now.
package deferred;

import java.util.LinkedList;

public class DeferredHandler {
    public Object listener;
    public final LinkedList<Object> pending = new LinkedList<>();
    public Object current;
}
