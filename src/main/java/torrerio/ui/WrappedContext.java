/*
 * ContextWrapper with no overrides, so calls go to the wrapped context.
 */
package torrerio.ui;

import android.content.Context;
import android.content.ContextWrapper;

public final class WrappedContext extends ContextWrapper {
    public WrappedContext(Context ctx) {
        super(ctx);
    }
}
