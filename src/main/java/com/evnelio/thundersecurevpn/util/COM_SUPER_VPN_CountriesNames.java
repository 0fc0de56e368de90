package com.evnelio.thundersecurevpn.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Display names of countries in the device language, keyed by ISO country code.
 */
public class COM_SUPER_VPN_CountriesNames {

	/**
	 * Builds a new map on each call. Names follow the default locale at the time of the call.
	 */
	public static Map<String, String> getCountries() {
		Map<String, String> countries = new HashMap<String, String>();
		for (String code : Locale.getISOCountries()) {
			countries.put(code, new Locale("", code).getDisplayCountry());
		}
		return countries;
	}
}
