/*
 * Shows the manual screen. It fills the included header, hooks the action button to a
 * TilapiaLinkListener, and fills five text views from string resources. Each string is parsed as
 * HTML and its links are made tappable, so markup in the resources becomes styled, clickable text.
 */
package nl.bribelor.torrerio.settings;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import nl.bribelor.torrerio.R;

import app.ui.binding.ButtonTextBaseBinding;

import feedui.TilapiaLinkListener;

import base.BaseActivity;

public class ManualActivity extends BaseActivity
{
    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_manual;
    }

    /**
     * Html.fromHtml(String) is deprecated from API 24 (N). From N onwards Html.fromHtml(String, int) is used,
     * and the old overload runs only below N, so the suppression covers that branch.
     */
    @SuppressWarnings("deprecation")
    public final void setLinkedText(int resourceId, TextView view)
    {
        // The resource text is looked up in the current configuration's language before it is
        // parsed.
        String resourceText = getString(resourceId);

        view.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(resourceText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(resourceText));

        // Without LinkMovementMethod the parsed links would show as styled text but would not
        // react to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((ButtonTextBaseBinding) binding).includedBinding.iconImage.setVisibility(View.GONE);
        ((ButtonTextBaseBinding) binding).includedBinding.titleText.setText(R.string.settings_manual);
        ((ButtonTextBaseBinding) binding).includedBinding.messageText.setText(R.string.title_feed_value);
        ((ButtonTextBaseBinding) binding).includedBinding.closeImage.setVisibility(View.GONE);

        ((ButtonTextBaseBinding) binding).actionButton.setOnClickListener(new TilapiaLinkListener(6, this));

        // Each call is independent and touches only its own view, so the five views can be filled
        // in any order.
        this.setLinkedText(R.string.manual_feed_value, ((ButtonTextBaseBinding) binding).valueView);
        this.setLinkedText(R.string.manual_feed_unit, ((ButtonTextBaseBinding) binding).unitView);
        this.setLinkedText(R.string.manual_feed_min, ((ButtonTextBaseBinding) binding).minView);
        this.setLinkedText(R.string.manual_feed_max, ((ButtonTextBaseBinding) binding).maxView);
        this.setLinkedText(R.string.manual_feed_label, ((ButtonTextBaseBinding) binding).labelView);
    }
}
