package base;

import androidx.databinding.ViewDataBinding;

/**
 * BaseActivity under the name most screens use.
 */
public abstract class KnowledgeBaseActivity<B extends ViewDataBinding> extends BaseActivity<B> {
}
