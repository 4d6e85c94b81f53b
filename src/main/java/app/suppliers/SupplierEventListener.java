package app.suppliers;

/**
 * The screen told about the filtered suppliers (SupplierAdapter.listener), which puts them on its
 * map. The filter reaches it by casting it to SuppliersActivity.
 */
public interface SupplierEventListener {
}
