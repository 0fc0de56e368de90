/*
 * Launcher screen that reads servers.csv from assets, one server per line after a header, and
 * writes the result over the server table. It then starts the home screen and finishes itself.
 * Columns are expected in constructor order: host name, ip, city, long country name, short code,
 * quality, type.
 */
package com.evnelio.thundersecurevpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: loads the server list shipped in assets into the database, replacing what was there,
 * then opens the home screen.
 */
public class COM_EVNELIO_THUNDER_VPN_LoaderActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			List<COM_EVNELIO_THUNDER_VPN_Server> servers = new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>();
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("servers.csv"), "UTF-8"));
			// The first line is the header
			reader.readLine();
			String line;
			while ((line = reader.readLine()) != null) {
				// Splits on every comma with no quoting, so no field may contain one. A line with
				// fewer than seven fields, or a non-number in either of the last two, throws an
				// unchecked exception that the handler below does not catch.
				String[] f = line.split(",");
				servers.add(new COM_EVNELIO_THUNDER_VPN_Server(f[0], f[1], f[2], f[3], f[4], Integer.parseInt(f[5]), Integer.parseInt(f[6])));
			}
			reader.close();
			new COM_EVNELIO_THUNDER_VPN_DBHelper(this).replaceServers(servers);
		} catch (IOException e) {
			// After a read failure the old rows stay, because replaceServers is never reached, and
			// the home screen still opens.
			Log.e("loader", "server list not loaded", e);
		}
		startActivity(new Intent(this, COM_EVNELIO_THUNDER_VPN_HomeActivity.class));
		finish();
	}
}
