/*
 * Shows the disclaimer screen. It hides the toolbar's icon and close button and sets the title. It
 * then reads an HTML asset into a byte array, renders it with Html.fromHtml using a
 * DisclaimerImageGetter, and puts the result into the title text view. If the asset can't be read,
 * it logs the error and finishes the activity.
 */
package nl.bribelor.torrerio.settings;

import settingsui.DisclaimerImageGetter;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import nl.bribelor.torrerio.R;

import app.ui.binding.ToolbarBaseBinding;

import logging.AppLogger;

import base.BaseActivity;

public class DisclaimerActivity extends BaseActivity
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((ToolbarBaseBinding) binding).toolbar.iconImage.setVisibility(View.GONE);
        ((ToolbarBaseBinding) binding).toolbar.titleText.setText(R.string.settings_disclaimer);
        ((ToolbarBaseBinding) binding).toolbar.messageText.setText(null);
        ((ToolbarBaseBinding) binding).toolbar.closeImage.setVisibility(View.GONE);

        try
        {
            // Read from assets file.
            InputStream is = getAssets().open("disclaimer.html");
            // The buffer is sized from available() and filled by a single read call.
            int size = is.available();

            byte buffer[] = new byte[size];
            is.read(buffer);
            is.close();

            // Parse and display HTML.
            final String string = new String(buffer);
            final Html.ImageGetter imageGetter = new DisclaimerImageGetter(this);
            ((ToolbarBaseBinding) binding).titleText.setText(Html.fromHtml(string, imageGetter, null));
        }
        catch (IOException e)
        {
            // On a read failure the screen closes instead of staying open with no text.
            AppLogger.instance.error(e, "Can't read disclaimer.");
            this.finish();
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.activity_disclaimer;
    }
}
