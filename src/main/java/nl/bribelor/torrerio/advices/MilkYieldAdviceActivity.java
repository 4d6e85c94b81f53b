/*
 * Shows the milk yield advice card: the layout id goes to the base activity, and onCreate then
 * titles the card, attaches a TilapiaLinkListener built with 11 to the card image and sets up the
 * drawer.
 */
package nl.bribelor.torrerio.advices;

import base.KnowledgeBaseActivity;

import feedui.TilapiaLinkListener;

import android.os.Bundle;

import app.ui.binding.DrawerBaseBinding2;
import nl.bribelor.torrerio.R;

public class MilkYieldAdviceActivity extends KnowledgeBaseActivity<DrawerBaseBinding2> {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_milk_yield_advice;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding fields below are read only after the base onCreate has run.
        super.onCreate(savedInstanceState);
        this.binding.includedBinding.cardTitle.setText(R.string.milk_yield_advice_title);
        this.binding.includedBinding.cardImage.setOnClickListener(new TilapiaLinkListener(11, this));
        setupDrawer(this.binding.drawerLayout);
    }
}
