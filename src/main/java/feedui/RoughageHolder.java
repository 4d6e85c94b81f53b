/*
 * Keeps a roughage row's binding, so a recycled view need not bind its layout again.
 */
package feedui;

import app.ui.binding.RoughageBinding;

/**
 * Holder kept as the tag of a roughage row, so getView reuses its binding.
 */
public final class RoughageHolder {

    public final RoughageBinding binding;

    public RoughageHolder(RoughageBinding binding) {
        this.binding = binding;
    }
}
