package base;

import androidx.databinding.ViewDataBinding;

/**
 * BaseActivity under the name the account screens use.
 */
public abstract class BindingActivity<B extends ViewDataBinding> extends BaseActivity<B> {
}
