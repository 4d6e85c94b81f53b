// Stand-in for the support library's shared empty saved state: it holds no super state.
package state;

public final class EmptyState extends AbsSavedState {
    EmptyState() {
        super();
    }
}
