package suppliersui;

import app.suppliers.SupplierMapHost;

/**
 * The supplier screen as the host of the map that the user's location centres.
 */
public interface SuppliersLocationListener extends SupplierMapHost {
}
