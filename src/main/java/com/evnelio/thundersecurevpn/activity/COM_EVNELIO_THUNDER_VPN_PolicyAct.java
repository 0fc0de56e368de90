/*
 * Screen that only inflates the privacy-policy layout and has no other logic.
 */
package com.evnelio.thundersecurevpn.activity;

import android.app.Activity;
import android.os.Bundle;

import com.evnelio.thundersecurevpn.R;

/**
 * Shows the app's privacy policy.
 */
public class COM_EVNELIO_THUNDER_VPN_PolicyAct extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_evnelio_thunder_vpn_activity_policy);
	}
}
