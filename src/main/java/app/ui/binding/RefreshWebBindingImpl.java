/*
 * Binds a screen rooted at a ConstraintLayout that holds a toolbar, a swipe refresh layout, a web
 * view, a progress bar, a view animator, a message text and a button. mapBindings fills eight
 * slots from an id table; none are kept in fields, and each is only cast to check its type.
 * dirtyFlags tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import nl.bribelor.torrerio.R;

public final class RefreshWebBindingImpl extends BaseScreenBinding {
    public static final SparseIntArray viewIdLookup;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewIdLookup = sViewsWithIds;
        sViewsWithIds.put(2131362433, 1);
        sViewsWithIds.put(2131362335, 2);
        // R.id.refresh_layout maps to slot 3, cast to SwipeRefreshLayout, and R.id.web_view to
        // slot 4, cast to WebView.
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(2131362439, 5);
        sViewsWithIds.put(2131361925, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    public RefreshWebBindingImpl(View view) {
        this(view, mapBindings(null, view, 8, null, viewIdLookup));
    }

    private RefreshWebBindingImpl(View view, Object[] objArr) {
        // No view fields are passed up; BaseScreenBinding supplies zero observed local fields.
        super(null, view);
        // Mapped views without a field are still type-checked
        AppCompatButton actionButton = (AppCompatButton) objArr[6];
        ProgressBar progressBar = (ProgressBar) objArr[2];
        ViewAnimator viewFlipper = (ViewAnimator) objArr[1];
        TextView messageText = (TextView) objArr[5];
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) objArr[3];
        Toolbar toolbar = (Toolbar) objArr[7];
        WebView webView = (WebView) objArr[4];

        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        // Runs after the root is tagged, marking the binding pending and requesting a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
