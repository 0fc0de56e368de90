/*
 * Initializes the settings service with the application context when the process starts, before
 * any activity is created.
 */
package com.evnelio.thundersecurevpn;

import android.app.Application;

import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_PropertiesService;

public class COM_EVNELIO_THUNDER_VPN_App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		COM_SUPER_VPN_PropertiesService.init(this);
	}
}
