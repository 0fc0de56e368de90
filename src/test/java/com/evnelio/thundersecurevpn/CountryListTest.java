/*
 * Robolectric tests of the two list screens reachable from home: the country list opened by the
 * fastserver button and the servers list opened by homeBtnChooseCountry. Each test starts from a
 * home screen made by LaunchTest.launch, so the table already holds the server list from assets.
 * The tests check the rows each list shows and the Intent started when a row is clicked.
 */
package com.evnelio.thundersecurevpn;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_CountryActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_ServerActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_ServersListActivity;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

	private COM_EVNELIO_THUNDER_VPN_HomeActivity home;

	@Before
	public void setUp() {
		home = LaunchTest.launch();
	}

	/**
	 * Reads the text of a child view of a list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the resource id that the ImageView's drawable was created from, through its
	 * Robolectric shadow, so tests can compare it with R.drawable ids.
	 */
	private static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void countryListShowsTheOfferedCountriesAndOpensTheChosenOne() {
		home.findViewById(R.id.fastserver).performClick();
		// Follows the Intent the click started and builds the country screen from it.
		COM_EVNELIO_THUNDER_VPN_CountryActivity countries = LaunchTest.follow(home, COM_EVNELIO_THUNDER_VPN_CountryActivity.class);
		ListView list = (ListView) countries.findViewById(R.id.homeCountryList);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row through the adapter itself, so the test sees the texts the list
			// would draw.
			shown.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// Named in the device language; Germany, Korea and the Dominican Republic are in the
		// database but not offered
		assertEquals(Arrays.asList("Canada", "Indonesia", "Japan", "Malaysia", "Singapore", "Taiwan", "Thailand", "United States", "Vietnam"), shown);

		// Position 2 in the list above is Japan, after Canada at 0 and Indonesia at 1.
		shadowOf(list).performItemClick(2);
		Intent intent = shadowOf(countries).getNextStartedActivity();
		assertEquals(COM_EVNELIO_THUNDER_VPN_ServersListActivity.class.getName(), intent.getComponent().getClassName());
		// The click passes the short code, not the display name.
		assertEquals("JP", intent.getStringExtra(COM_EVNELIO_THUNDER_VPN_HomeActivity.EXTRA_COUNTRY));
		// After the click the home screen's shared spCountry list holds exactly one server,
		// Japan's.
		assertEquals(1, COM_EVNELIO_THUNDER_VPN_HomeActivity.spCountry.size());
		assertEquals("Japan", COM_EVNELIO_THUNDER_VPN_HomeActivity.spCountry.get(0).getCountryLong());

		countries.findViewById(R.id.back).performClick();
		// The back button finishes the country screen rather than starting another one.
		assertTrue(countries.isFinishing());
	}

	@Test
	public void serversListShowsTheCountrysServersAndOpensTheChosenOne() {
		home.findViewById(R.id.homeBtnChooseCountry).performClick();
		COM_EVNELIO_THUNDER_VPN_ServersListActivity servers = LaunchTest.follow(home, COM_EVNELIO_THUNDER_VPN_ServersListActivity.class);
		ListView list = (ListView) servers.findViewById(R.id.serverList);
		ListAdapter adapter = list.getAdapter();
		// Canada has two servers in the loaded data: Toronto first, rated excellent, and Vancouver
		// second, rated good.
		assertEquals(2, adapter.getCount());
		View row = adapter.getView(0, null, list);
		// Each row text starts with a space, as the row adapter writes it.
		assertEquals(" ca-tor-1", text(row, R.id.textHostName));
		assertEquals(" 192.0.2.10", text(row, R.id.textIP));
		assertEquals(" Toronto", text(row, R.id.textCity));
		assertEquals(" Canada", text(row, R.id.textCountry));
		// The flag drawable is named after the lowercased country code, "ca".
		assertEquals(R.drawable.ca, image(row, R.id.imageFlag));
		assertEquals(R.drawable.quality_excellent, image(row, R.id.imageConnect));
		assertEquals(R.drawable.quality_good, image(adapter.getView(1, null, list), R.id.imageConnect));

		// Row 1 is the second Canada server, so the intent must carry ca-van-1.
		shadowOf(list).performItemClick(1);
		Intent intent = shadowOf(servers).getNextStartedActivity();
		assertEquals(COM_EVNELIO_THUNDER_VPN_ServerActivity.class.getName(), intent.getComponent().getClassName());
		COM_EVNELIO_THUNDER_VPN_Server server = (COM_EVNELIO_THUNDER_VPN_Server) intent.getSerializableExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName());
		assertEquals("ca-van-1", server.getHostName());
	}
}
