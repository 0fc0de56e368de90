package com.evnelio.thundersecurevpn.util;

/**
 * Quality levels of a server, from poor to excellent, and the drawable that shows each level.
 */
public class COM_SUPER_VPN_ConnectionQuality {

	public static final int POOR = 1;
	public static final int GOOD = 2;
	public static final int EXCELLENT = 3;

	/**
	 * Returns a drawable name. Any value other than GOOD or EXCELLENT, such as 0, gives the poor
	 * icon.
	 */
	public static String getConnectIcon(int quality) {
		switch (quality) {
		case EXCELLENT:
			return "quality_excellent";
		case GOOD:
			return "quality_good";
		default:
			return "quality_poor";
		}
	}
}
