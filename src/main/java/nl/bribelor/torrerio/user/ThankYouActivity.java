/*
 * Shows a thank-you screen whose only button gets a TilapiaLinkListener (index 7, with this
 * activity) and whose header icon is hidden.
 */
package nl.bribelor.torrerio.user;

import android.os.Bundle;
import android.view.View;

import base.BindingActivity;

import feedui.TilapiaLinkListener;

import app.ui.binding.IconButtonBindingBase;
import nl.bribelor.torrerio.R;

public class ThankYouActivity extends BindingActivity {

    // Methods
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_thank_you;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((IconButtonBindingBase) binding).iconButton.setOnClickListener(new TilapiaLinkListener(7, this));

        ((IconButtonBindingBase) binding).iconImage.setVisibility(View.GONE);
    }
}
