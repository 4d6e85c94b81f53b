/*
 * Shows the pasture advice card: the layout id goes to the base activity, and onCreate then titles
 * the card, attaches a TilapiaLinkListener built with 12 to the card image and sets up the drawer.
 */
package nl.bribelor.torrerio.advices;

import base.KnowledgeBaseActivity;

import feedui.TilapiaLinkListener;

import android.os.Bundle;

import app.ui.binding.DrawerContentBinding;
import nl.bribelor.torrerio.R;

public class PastureAdviceActivity extends KnowledgeBaseActivity<DrawerContentBinding> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_pasture_advice;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding fields below are read only after the base onCreate has run.
        super.onCreate(savedInstanceState);
        this.binding.navContentView.cardTitle.setText(R.string.pasture_advice_title);
        this.binding.navContentView.cardImage.setOnClickListener(new TilapiaLinkListener(12, this));
        setupDrawer(this.binding.drawerLayout);
    }
}
