// Stand-in for an async list differ's configuration: the differ with its item callback.
package recycler;

public class DiffConfig {
    public final Differ differ;

    public DiffConfig(ItemMatcher itemCallback) {
        this.differ = new Differ(itemCallback);
    }

    public static class Differ {
        public final Object itemCallback;

        public Differ(Object itemCallback) {
            this.itemCallback = itemCallback;
        }
    }
}
