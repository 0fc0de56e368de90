/*
 * Value object for one server: every field is set once in the constructor and only read
 * afterwards.
 */
package com.evnelio.thundersecurevpn.model;

import java.io.Serializable;

/**
 * One VPN server as listed in the server table. Serializable so that it can travel in Intent extras.
 */
public class COM_EVNELIO_THUNDER_VPN_Server implements Serializable {

	private String hostName;
	private String ip;
	private String city;
	private String countryLong;
	/**
	 * Short country code, which the database queries match exactly and the screens lowercase into
	 * flag drawable names.
	 */
	private String countryShort;
	/**
	 * Compared against the ConnectionQuality levels 1 to 3. Neither this value nor type is checked
	 * on the way in.
	 */
	private int quality;
	private int type;

	public COM_EVNELIO_THUNDER_VPN_Server(String hostName, String ip, String city, String countryLong, String countryShort, int quality, int type) {
		this.hostName = hostName;
		this.ip = ip;
		this.city = city;
		this.countryLong = countryLong;
		this.countryShort = countryShort;
		this.quality = quality;
		this.type = type;
	}

	public String getHostName() {
		return hostName;
	}

	public String getIp() {
		return ip;
	}

	public String getCity() {
		return city;
	}

	public String getCountryLong() {
		return countryLong;
	}

	public String getCountryShort() {
		return countryShort;
	}

	public int getQuality() {
		return quality;
	}

	public int getType() {
		return type;
	}
}
