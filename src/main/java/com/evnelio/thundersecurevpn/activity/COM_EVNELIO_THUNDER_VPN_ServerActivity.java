package com.evnelio.thundersecurevpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_Util;

import java.util.Locale;

/**
 * Shows one server and connects to it or disconnects. The session is recorded for the rest of the
 * app; the tunnel itself belongs to the device's VPN engine.
 */
public class COM_EVNELIO_THUNDER_VPN_ServerActivity extends Activity {

	/**
	 * Static and bound to the main looper, so the clock keeps ticking after this screen finishes.
	 */
	private static final Handler clockHandler = new Handler(Looper.getMainLooper());
	private static long connectedAt, rxAtConnect, txAtConnect;

	/**
	 * Shows the time since connecting on the home screen clock as days:hours:minutes:seconds, on
	 * each whole second since connecting, also while this screen is gone.
	 */
	private static final Runnable clockTick = new Runnable() {
		@Override
		public void run() {
			// elapsedRealtime counts deep sleep and ignores changes to the wall clock.
			long ms = SystemClock.elapsedRealtime() - connectedAt;
			long s = ms / 1000;
			// For example, 3723 s is shown as 00:01:02:03.
			COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.setText(String.format(Locale.US, "%02d:%02d:%02d:%02d", s / 86400, s / 3600 % 24, s / 60 % 60, s % 60));
			// Waits for the next whole second. At 2300 ms, the next tick comes 700 ms later, at
			// 3000 ms.
			clockHandler.postDelayed(this, 1000 - ms % 1000);
		}
	};

	private COM_EVNELIO_THUNDER_VPN_Server server;
	private Button connectBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_evnelio_thunder_vpn_activity_server);
		// Without a server in the intent, the connected server is shown, else the last one shown.
		server = (COM_EVNELIO_THUNDER_VPN_Server) getIntent().getSerializableExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName());
		if (server == null) {
			server = COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null ? COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer : COM_EVNELIO_THUNDER_VPN_HomeActivity.COMSUPERVPNServer;
		}
		// Stored as the last shown server, so a later open without an extra shows it again.
		COM_EVNELIO_THUNDER_VPN_HomeActivity.COMSUPERVPNServer = server;
		((ImageView) findViewById(R.id.serverFlag)).setImageResource(getResources().getIdentifier(flagName(), "drawable", getPackageName()));
		((TextView) findViewById(R.id.serverCountry)).setText(server.getCountryLong());
		((TextView) findViewById(R.id.serverIp)).setText(server.getIp());
		((TextView) findViewById(R.id.serverHost)).setText(server.getHostName());
		((TextView) findViewById(R.id.serverCity)).setText(server.getCity());
		connectBtn = (Button) findViewById(R.id.connectBtn);
		connectBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer == null) {
					connect();
				} else {
					disconnect();
				}
			}
		});
		showState();
	}

	private void connect() {
		COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer = server;
		COM_SUPER_VPN_Util.countryName = server.getCountryLong();
		COM_SUPER_VPN_Util.serverIp = server.getIp();
		COM_SUPER_VPN_Util.flagName = flagName();
		getSharedPreferences("sp", MODE_PRIVATE).edit().putString("con", "0").commit();
		COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.setVisibility(View.VISIBLE);
		COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal2.setVisibility(View.GONE);
		// The start time and the traffic counters are the baselines for the session's figures.
		connectedAt = SystemClock.elapsedRealtime();
		rxAtConnect = TrafficStats.getTotalRxBytes();
		txAtConnect = TrafficStats.getTotalTxBytes();
		// Shows 00:00:00:00 at once and schedules the following ticks.
		clockTick.run();
		showState();
	}

	/**
	 * Stops the clock and keeps its last value as the session's duration, and the device's traffic
	 * since connecting, which the tunnel carries, as the session's traffic; then opens the summary.
	 */
	private void disconnect() {
		// Stopped first, so the clock text read next no longer changes.
		clockHandler.removeCallbacks(clockTick);
		// Traffic is stored in kilobytes by integer division, so 307200 bytes gives 300.
		getSharedPreferences("sp", MODE_PRIVATE).edit().putString("dtm", COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.getText().toString())
				.putString("dwn", String.valueOf((TrafficStats.getTotalRxBytes() - rxAtConnect) / 1024))
				.putString("upl", String.valueOf((TrafficStats.getTotalTxBytes() - txAtConnect) / 1024)).commit();
		// Cleared before the summary opens, so from then on the app reads as disconnected.
		COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer = null;
		startActivity(new Intent(this, COM_EVNELIO_THUNDER_VPN_DisconnectActivity.class));
		finish();
	}

	private void showState() {
		boolean connected = COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null;
		connectBtn.setText(connected ? R.string.disconnect : R.string.connect);
		connectBtn.setBackgroundColor(connected ? 0xFFC62828 : 0xFF2E7D32);
	}

	/**
	 * The flag drawable's name, built as the server adapters build it.
	 */
	private String flagName() {
		String code = server.getCountryShort().toLowerCase(Locale.US);
		// "do" is a reserved word, so the drawable for this country is named "dom"
		return code.equals("do") ? "dom" : code;
	}
}
