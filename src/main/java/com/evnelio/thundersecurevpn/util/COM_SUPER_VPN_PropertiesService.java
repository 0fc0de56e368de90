package com.evnelio.thundersecurevpn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, read from its default SharedPreferences. The application hands over its
 * context at start.
 */
public class COM_SUPER_VPN_PropertiesService {

	/**
	 * Null until init runs, so the getters must not be called before the application's onCreate.
	 */
	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getCountryPriority() {
		return prefs.getBoolean("countryPriority", false);
	}

	public static String getSelectedCountry() {
		// Null when no country has been stored.
		return prefs.getString("selectedCountry", null);
	}
}
