/*
 * Callback interface that receives one Bundle through its accept method.
 */
package callbacks;

import android.os.Bundle;

public interface BundleConsumer {

    void accept(Bundle bundle);
}
