// Stand-in for a future whose value is set from outside.
package promises;

import futures.BaseFuture;

public class SettableResult extends BaseFuture {
}
