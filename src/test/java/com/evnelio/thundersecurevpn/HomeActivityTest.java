/*
 * Robolectric tests of the home screen's buttons, each starting from a freshly launched home
 * screen with the asset server list loaded. Most tests click a view through the click helper and
 * check the Intent it started, or the toast shown when it started none. Others check the drawer,
 * the policy screen, and finishing on refresh and back.
 */
package com.evnelio.thundersecurevpn;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_CountryActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_LoaderActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_PolicyAct;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_ServerActivity;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_ServersListActivity;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_ConnectionQuality;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Store page that every share text must end with and that the rate button must open.
	 */
	private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.evnelio.thundersecurevpn";

	private COM_EVNELIO_THUNDER_VPN_HomeActivity home;

	@Before
	public void setUp() {
		home = LaunchTest.launch();
	}

	/**
	 * Returns null when the click started no activity, which tests use to check that a button was
	 * refused.
	 */
	private Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void connectOpensTheServerScreenWithAGoodServer() {
		Intent intent = click(R.id.homeBtnRandomConnection);
		assertEquals(COM_EVNELIO_THUNDER_VPN_ServerActivity.class.getName(), intent.getComponent().getClassName());
		COM_EVNELIO_THUNDER_VPN_Server server = (COM_EVNELIO_THUNDER_VPN_Server) intent.getSerializableExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName());
		// The random pick must be of GOOD quality or better, matching getGoodRandomServer.
		assertTrue(server.getQuality() >= COM_SUPER_VPN_ConnectionQuality.GOOD);
	}

	@Test
	public void anEmptyDatabaseShowsTheConnectErrorAndOpensNoServersList() {
		// Empties the table through the launched home's context.
		new COM_EVNELIO_THUNDER_VPN_DBHelper(home).replaceServers(new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>());
		// A new home screen is built so that it reads the now-empty table when it is created.
		home = Robolectric.buildActivity(COM_EVNELIO_THUNDER_VPN_HomeActivity.class).setup().get();
		assertNull(click(R.id.homeBtnRandomConnection));
		// The random-connect error is the error_random_country string formatted with a null
		// argument.
		assertEquals(home.getString(R.string.error_random_country, (Object) null), ShadowToast.getTextOfLatestToast());
		// With no servers, the servers button starts nothing either.
		assertNull(click(R.id.homeBtnChooseCountry));
	}

	@Test
	public void serversOpensTheFirstCountryAndCountriesOpensTheCountryList() {
		Intent servers = click(R.id.homeBtnChooseCountry);
		assertEquals(COM_EVNELIO_THUNDER_VPN_ServersListActivity.class.getName(), servers.getComponent().getClassName());
		// CA is expected because Canada sorts first by long country name.
		assertEquals("CA", servers.getStringExtra(COM_EVNELIO_THUNDER_VPN_HomeActivity.EXTRA_COUNTRY));
		assertEquals(COM_EVNELIO_THUNDER_VPN_CountryActivity.class.getName(), click(R.id.fastserver).getComponent().getClassName());
	}

	@Test
	public void vpnAndCurrentServerNeedAConnection() {
		// Without a connection the key button starts nothing and shows "VPN not activated".
		assertNull(click(R.id.key));
		assertEquals("VPN not activated", ShadowToast.getTextOfLatestToast());
		assertNull(click(R.id.currentserver));
		// Two toasts in all: the one above and the one from currentserver, which also refuses
		// without a connection.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void menuOpensTheDrawer() {
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout2);
		home.findViewById(R.id.more).performClick();
		// The drawer slides in on the frames drawn while time passes
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Applies the drawer's pending scroll so that its visibility reflects the slide.
		drawer.computeScroll();
		assertTrue(drawer.isDrawerVisible(Gravity.START));
	}

	@Test
	public void shareRateAndMoreAppsHandLinksToOtherApps() {
		// Both share buttons must open a chooser wrapping an ACTION_SEND whose text ends with the
		// store page.
		for (int id : new int[]{R.id.share, R.id.shareme}) {
			Intent chooser = click(id);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, share.getAction());
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
		}
		// Rate opens the store page itself as the Intent's data.
		assertEquals(STORE_PAGE, click(R.id.rateme).getDataString());
		// More apps searches the market by the developer name string.
		assertEquals("market://search?q=" + home.getString(R.string.dev_name), click(R.id.moreme).getDataString());
	}

	@Test
	public void privacyPolicyOpensThePolicy() {
		home.findViewById(R.id.ppme).performClick();
		COM_EVNELIO_THUNDER_VPN_PolicyAct policy = LaunchTest.follow(home, COM_EVNELIO_THUNDER_VPN_PolicyAct.class);
		// The policy text is expected as the first child of the content view.
		TextView text = (TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(policy.getString(R.string.privacy_policy), text.getText().toString());
	}

	@Test
	public void refreshStartsTheLauncherAgain() {
		// Refresh starts the launcher again, which reloads the server list, and finishes the
		// current home.
		assertEquals(COM_EVNELIO_THUNDER_VPN_LoaderActivity.class.getName(), click(R.id.refresh).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backClosesTheApp() {
		// Back on home finishes it instead of opening another screen.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
