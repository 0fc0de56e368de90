/*
 * Tests of launching and of the database queries. Also provides two static helpers the other test
 * classes use: launch runs LoaderActivity and opens the home screen it started, and follow builds
 * whichever activity another one started last after checking its class. Before each test a home
 * screen is launched, so the table holds the servers from assets.
 */
package com.evnelio.thundersecurevpn;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_LoaderActivity;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_ConnectionQuality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private COM_EVNELIO_THUNDER_VPN_HomeActivity home;
	private COM_EVNELIO_THUNDER_VPN_DBHelper db;

	/**
	 * Starts the launcher, which loads the server list, and opens the screen that it starts.
	 */
	static COM_EVNELIO_THUNDER_VPN_HomeActivity launch() {
		// setup drives the loader through its creation. Its onCreate loads the data and starts
		// home before this call returns.
		Activity loader = Robolectric.buildActivity(COM_EVNELIO_THUNDER_VPN_LoaderActivity.class).setup().get();
		// The loader must finish itself once it has handed over to home.
		assertTrue(loader.isFinishing());
		return follow(loader, COM_EVNELIO_THUNDER_VPN_HomeActivity.class);
	}

	/**
	 * Opens the activity that the given one started last, which must be of the given class.
	 */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// getNextStartedActivity takes the Intent off the shadow's queue, so a second call returns
		// the next one or null.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Built with the exact Intent so that its extras reach the new activity.
		return Robolectric.buildActivity(type, next).setup().get();
	}

	@Before
	public void setUp() {
		home = launch();
		db = new COM_EVNELIO_THUNDER_VPN_DBHelper(home);
	}

	@Test
	public void launcherLoadsServerListAndASecondLoadReplacesIt() {
		// Three US rows both before and after a second launch, which shows the reload replaces
		// rows rather than appending them.
		assertEquals(3, db.getServersByCountryCode("US").size());
		launch();
		assertEquals(3, db.getServersByCountryCode("US").size());
	}

	@Test
	public void uniqueCountriesAreOnePerCountryInNameOrder() {
		List<String> names = new ArrayList<String>();
		for (COM_EVNELIO_THUNDER_VPN_Server server : db.getUniqueCountries()) {
			names.add(server.getCountryLong());
		}
		// Twelve countries, each once, named as stored in the table and sorted by long name.
		assertEquals(Arrays.asList("Canada", "Dominican Republic", "Germany", "Indonesia", "Japan", "Korea Republic of",
				"Malaysia", "Singapore", "Taiwan", "Thailand", "United States", "Viet Nam"), names);
	}

	@Test
	public void goodRandomServerIsGoodOfTheGivenCountryOrNull() {
		// Repeated 30 times because the pick is random.
		for (int i = 0; i < 30; i++) {
			assertTrue(db.getGoodRandomServer(null).getQuality() >= COM_SUPER_VPN_ConnectionQuality.GOOD);
			COM_EVNELIO_THUNDER_VPN_Server us = db.getGoodRandomServer("US");
			assertEquals("US", us.getCountryShort());
			assertTrue(us.getQuality() >= COM_SUPER_VPN_ConnectionQuality.GOOD);
		}
		// Germany is in the table, but no German server is GOOD or better, so the pick is null.
		assertNull(db.getGoodRandomServer("DE"));
		db.replaceServers(new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>());
		// An empty table gives null for any country as well.
		assertNull(db.getGoodRandomServer(null));
	}

	@Test
	public void countryPriorityKeepsTheRandomPickToTheSelectedCountry() {
		// Written to the default preferences, the same ones the settings service reads.
		PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("countryPriority", true).putString("selectedCountry", "JP").commit();
		for (int i = 0; i < 10; i++) {
			// Each of ten picks returns jp-tyo-1, so with the priority on, the pick never leaves
			// the selected country.
			assertEquals("jp-tyo-1", home.getRandomServer().getHostName());
		}
	}
}
