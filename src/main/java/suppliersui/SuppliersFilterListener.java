package suppliersui;

import app.suppliers.SupplierEventListener;

/**
 * The supplier screen as the receiver of the filtered suppliers.
 */
public interface SuppliersFilterListener extends SupplierEventListener {
}
