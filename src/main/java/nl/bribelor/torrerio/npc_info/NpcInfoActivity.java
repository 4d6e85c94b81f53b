/*
 * Shows the activity_npc_info layout on creation and otherwise relies entirely on the base
 * activity.
 */
package nl.bribelor.torrerio.npc_info;

import android.os.Bundle;

import base.BaseActivity;

import nl.bribelor.torrerio.R;

public class NpcInfoActivity extends BaseActivity {
	@Override
	public final void onCreate(final Bundle saveInstanceBundle) {
		super.onCreate(saveInstanceBundle);
		setContentView(R.layout.activity_npc_info);
	}
}
