package com.evnelio.thundersecurevpn.util;

/**
 * Details of the current session, written on connect and shown by the disconnect summary.
 */
public class COM_SUPER_VPN_Util {

	/**
	 * Null until the first connect in this process.
	 */
	public static String countryName;
	public static String serverIp;
	public static String flagName;
}
