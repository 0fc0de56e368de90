/*
 * One full session test. It opens the server screen for the Dominican Republic server from home
 * and connects. It lets the clock run with that screen closed, reopens the screen through home's
 * key button and disconnects. It then checks the summary and goes back. Traffic counters are set
 * through Robolectric's TrafficStats shadow so that the summary's download and upload figures are
 * exact.
 */
package com.evnelio.thundersecurevpn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_DisconnectActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_ServerActivity;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerSessionTest {

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void connectRunsTheHomeClockAndDisconnectShowsTheSummary() {
		COM_EVNELIO_THUNDER_VPN_HomeActivity home = LaunchTest.launch();
		// Opens the server screen for the first DO server, with both flags left false.
		home.newConnecting(new COM_EVNELIO_THUNDER_VPN_DBHelper(home).getServersByCountryCode("DO").get(0), false, false);
		COM_EVNELIO_THUNDER_VPN_ServerActivity server = LaunchTest.follow(home, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
		// Nothing is connected yet, so the button offers to connect.
		assertEquals("Connect", text(server, R.id.connectBtn));
		// These counter values become the baseline that connect stores.
		ShadowTrafficStats.setTotalRxBytes(1000000);
		ShadowTrafficStats.setTotalTxBytes(200000);
		server.findViewById(R.id.connectBtn).performClick();
		assertEquals("Disconnect", text(server, R.id.connectBtn));

		// The clock runs on after the server screen is left
		server.onBackPressed();
		// 1 h 2 min 3 s, and half a second for the last tick, which runs a frame after its second
		ShadowLooper.idleMainLooper(3723500, TimeUnit.MILLISECONDS);
		// 3723 s gives 0 days, 3723/3600 = 1 hour, 62 % 60 = 2 minutes and 3 seconds.
		assertEquals("00:01:02:03", COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.getText().toString());
		assertEquals(View.VISIBLE, COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.getVisibility());
		assertEquals(View.GONE, COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal2.getVisibility());

		// With a connection held, the key button reopens the server screen; lacking an extra, that
		// screen shows the connected server.
		home.findViewById(R.id.key).performClick();
		COM_EVNELIO_THUNDER_VPN_ServerActivity again = LaunchTest.follow(home, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
		assertEquals("192.0.2.20", text(again, R.id.serverIp));
		// 300 KB received and 40 KB sent during the session
		ShadowTrafficStats.setTotalRxBytes(1000000 + 300 * 1024);
		ShadowTrafficStats.setTotalTxBytes(200000 + 40 * 1024);
		again.findViewById(R.id.connectBtn).performClick();
		COM_EVNELIO_THUNDER_VPN_DisconnectActivity summary = LaunchTest.follow(again, COM_EVNELIO_THUNDER_VPN_DisconnectActivity.class);
		// Disconnecting clears the connected server.
		assertNull(COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer);
		assertEquals("Dominican Republic", text(summary, R.id.c_name));
		assertEquals("192.0.2.20", text(summary, R.id.sip));
		// No time passes after the last tick, so the stored duration equals the clock text.
		assertEquals("00:01:02:03", text(summary, R.id.duratxt));
		assertEquals("300 Kb", text(summary, R.id.downtxt));
		assertEquals("40 Kb", text(summary, R.id.uptxt));
		// The code "do" maps to the drawable named dom.
		assertEquals(R.drawable.dom, shadowOf(((ImageView) summary.findViewById(R.id.imgs)).getDrawable()).getCreatedFromResId());
		// The home clock is hidden once the summary is shown.
		assertEquals(View.GONE, COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.getVisibility());

		summary.findViewById(R.id.back).performClick();
		// Back from the summary opens the server screen again, with no server in the intent.
		COM_EVNELIO_THUNDER_VPN_ServerActivity after = LaunchTest.follow(summary, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
		assertEquals("Dominican Republic", text(after, R.id.serverCountry));
		// It shows the last server shown and offers Connect, since nothing is connected now.
		assertEquals("Connect", text(after, R.id.connectBtn));
	}
}
