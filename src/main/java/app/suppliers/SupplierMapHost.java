package app.suppliers;

/**
 * The screen whose map shows the supplier markers (SupplierAdapter.activity). The supplier
 * callbacks reach its markers by casting it to SuppliersActivity.
 */
public interface SupplierMapHost {
}
