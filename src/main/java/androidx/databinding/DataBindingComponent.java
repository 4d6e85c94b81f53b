package androidx.databinding;

/**
 * The binding component the data binding compiler would generate. The app declares no binding
 * adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
