/*
 * Home screen of the VPN app: it loads the country list from the database helper, sizes its views
 * in proportion to the screen, and connects each button to another screen or a share or store
 * intent. Static fields hold state that other screens can read, chiefly the connected server, the
 * two timer views and the country lists. homeOnClick routes the three main buttons by view id: the
 * country button filters spCountry and opens the servers list, the fast-server button opens the
 * country screen, and the random button asks the database for a server and opens the server screen
 * with it.
 */
package com.evnelio.thundersecurevpn.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_PropertiesService;

import java.util.ArrayList;
import java.util.List;

public class COM_EVNELIO_THUNDER_VPN_HomeActivity extends Activity{
	
	private LinearLayout homeContextRL;
	private Intent intent;
	/**
	 * Intent extra key under which onSelectCountry passes the short country code to the servers
	 * list screen.
	 */
	public static final String EXTRA_COUNTRY = "country";
	private PopupWindow popupWindow;
	ImageView homeBtnChooseCountry,onlineIcon,fastserver,currentserver,key,refresh,connect,share,policyIcon,ishare,irate,imore,menusbtn;
	ImageView shareIcon, offlineIcon,rateIcon,logo,txtlogo,drtext,logi;
	/**
	 * Static so other screens can change the flag image shown here; it is rebound on every
	 * onCreate.
	 */
	public static ImageView flghere;
	 public static COM_EVNELIO_THUNDER_VPN_Server COMSUPERVPNServer;
	/**
	 * A null value means no VPN connection; the key and currentserver clicks check it before
	 * opening the server screen.
	 */
	public static COM_EVNELIO_THUNDER_VPN_Server connectedCOMSUPERVPNServer = null;
	/**
	 * Static timer views; onCreate makes exactly one of them visible, depending on the "con"
	 * preference.
	 */
	public static COM_EVNELIO_THUNDER_VPN_DigitTextView tim_cal,tim_cal2;

	private DrawerLayout mDrawerLayout;
	LinearLayout drnulay,mainBg,logolay,tabs1,tabs2;
	/**
	 * Static helper, replaced on every onCreate; getRandomServer and the country loads read from
	 * it.
	 */
	static COM_EVNELIO_THUNDER_VPN_DBHelper COMSUPERVPNDbHelper;
	public static Boolean fastConnection;
	private List<COM_EVNELIO_THUNDER_VPN_Server> countryList;
	/**
	 * spCountry is cleared and refilled by chooseCountry and both async helpers, while spCountry2
	 * is only loaded in onCreate.
	 */
	public static List<COM_EVNELIO_THUNDER_VPN_Server> spCountry, spCountry2;
	Dialog dialog1;
	/**
	 * Set by homeOnClick before it leaves this screen; nothing in this class reads it back.
	 */
	int buttonUsed;

	/**
	 * initPopUp multiplies these by its percentage arguments to size the popup window.
	 */
	int widthWindow;
	int heightWindow;
	
	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_evnelio_thunder_vpn_activity_home);
		COMSUPERVPNDbHelper = new COM_EVNELIO_THUNDER_VPN_DBHelper(COM_EVNELIO_THUNDER_VPN_HomeActivity.this);
		// countryList is the list the filters read, and spCountry is the one they clear and
		// refill, so each is loaded by its own call.
		countryList = COMSUPERVPNDbHelper.getUniqueCountries();
		spCountry = COMSUPERVPNDbHelper.getUniqueCountries();
		spCountry2 = COMSUPERVPNDbHelper.getUniqueCountries();
		connect = (ImageView) findViewById(R.id.homeBtnRandomConnection);
		homeBtnChooseCountry = (ImageView) findViewById(R.id.homeBtnChooseCountry);
		currentserver = (ImageView) findViewById(R.id.currentserver);
		fastserver = (ImageView) findViewById(R.id.fastserver);
		mainBg = (LinearLayout) findViewById(R.id.mainBg);
		key = (ImageView) findViewById(R.id.key);
		refresh = (ImageView) findViewById(R.id.refresh);
		share = (ImageView) findViewById(R.id.share);
		policyIcon = (ImageView) findViewById(R.id.ppme);
		ishare = (ImageView) findViewById(R.id.shareme);
		irate = (ImageView) findViewById(R.id.rateme);
		imore = (ImageView) findViewById(R.id.moreme);
		menusbtn = (ImageView) findViewById(R.id.more);
		logo = (ImageView) findViewById(R.id.logos);
		drtext = (ImageView) findViewById(R.id.dr_txt);
		drnulay = (LinearLayout) findViewById(R.id.drnulay);
		flghere = (ImageView) findViewById(R.id.flagshere);
		tim_cal = (COM_EVNELIO_THUNDER_VPN_DigitTextView) findViewById(R.id.tv_timer);
		tim_cal2 = (COM_EVNELIO_THUNDER_VPN_DigitTextView) findViewById(R.id.tv_timer2);
		tabs1= (LinearLayout) findViewById(R.id.tabs1);
		txtlogo= (ImageView) findViewById(R.id.txtlogo);

		// Full-screen dialog without a title bar; onBackPressed dismisses it if it is showing.
		dialog1 = new Dialog(this, android.R.style.Theme_NoTitleBar);


		// Reads "con" from the "sp" preferences, defaulting to "1". A value of "1", or a missing
		// key, shows tim_cal2; any other value shows tim_cal.
		if (get_STRING("con", "1").equals("1")) {
			tim_cal.setVisibility(View.GONE);
			tim_cal2.setVisibility(View.VISIBLE);

		} else {
			tim_cal.setVisibility(View.VISIBLE);
			tim_cal2.setVisibility(View.GONE);
		}


		ImageView im1 = (ImageView) findViewById(R.id.im1);


		// Sizes are scaled from a 1080x1920 reference screen
		RelativeLayout.LayoutParams txtLogoParams = new RelativeLayout.LayoutParams(587 * getResources().getDisplayMetrics().widthPixels / 1080, 128 * getResources().getDisplayMetrics().heightPixels / 1920);
		// Multiplying before dividing keeps integer precision, since 587/1080 alone would be 0 in
		// int arithmetic. On a 720x1280 screen this gives 587*720/1080 = 391 by 128*1280/1920 = 85
		// pixels.
		txtLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		txtLogoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtlogo.setLayoutParams(txtLogoParams);


		// On a 720x1280 screen the logo becomes 837*720/1080 = 558 by 714*1280/1920 = 476 pixels.
		RelativeLayout.LayoutParams logoParams= new RelativeLayout.LayoutParams(837 * getResources().getDisplayMetrics().widthPixels / 1080, 714 * getResources().getDisplayMetrics().heightPixels / 1920);
		logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The 10-pixel top padding is not scaled to the screen.
		logo.setPadding(0,10,0,0);
		logo.setLayoutParams(logoParams);




		// One params object is shared by all three buttons, so they get the same scaled size of
		// about 47% of the width by 150/1920 of the height.
		LinearLayout.LayoutParams buttonParams= new LinearLayout.LayoutParams(510 * getResources().getDisplayMetrics().widthPixels / 1080, 150 * getResources().getDisplayMetrics().heightPixels / 1920);
		buttonParams.gravity= Gravity.CENTER;
		connect.setLayoutParams(buttonParams);
		homeBtnChooseCountry.setLayoutParams(buttonParams);
		fastserver.setLayoutParams(buttonParams);


		RelativeLayout.LayoutParams currentServerParams= new RelativeLayout.LayoutParams(550 * getResources().getDisplayMetrics().widthPixels / 1080, 110 * getResources().getDisplayMetrics().heightPixels / 1920);
		currentserver.setLayoutParams(currentServerParams);
		LinearLayout.LayoutParams menuItemParams= new LinearLayout.LayoutParams(840 * getResources().getDisplayMetrics().widthPixels / 1080, 130 * getResources().getDisplayMetrics().heightPixels / 1920);
		menuItemParams.gravity=Gravity.CENTER_HORIZONTAL;
		// The 8-pixel top margin is raw pixels and is not scaled.
		menuItemParams.topMargin=8;
		ishare.setLayoutParams(menuItemParams);
		imore.setLayoutParams(menuItemParams);
		irate.setLayoutParams(menuItemParams);
		policyIcon.setLayoutParams(menuItemParams);



		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout2);

		// The height works out to the full screen height (1920*h/1920 = h), and the width is
		// 838/1080, about 78%, of the screen.
		RelativeLayout.LayoutParams drawerParams = new RelativeLayout.LayoutParams(838 * getResources().getDisplayMetrics().widthPixels / 1080, 1920 * getResources().getDisplayMetrics().heightPixels / 1920);
		drnulay.setLayoutParams(drawerParams);
		im1.setLayoutParams(drawerParams);


		menusbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the drawer from the start edge, which is the left in left-to-right
				// layouts.
				mDrawerLayout.openDrawer(Gravity.START);
			}
		});


		// The key icon and the currentserver icon share the same check: the server screen opens
		// only while a connected server is recorded.
		key.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null) {
					Intent intent2 = new Intent(COM_EVNELIO_THUNDER_VPN_HomeActivity.this, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
					startActivity(intent2);
				} else {
					Toast.makeText(COM_EVNELIO_THUNDER_VPN_HomeActivity.this, "VPN not activated", Toast.LENGTH_SHORT).show();

				}
			}
		});

		currentserver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null) {
					Intent intent2 = new Intent(COM_EVNELIO_THUNDER_VPN_HomeActivity.this, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
					startActivity(intent2);
				} else {
					Toast.makeText(COM_EVNELIO_THUNDER_VPN_HomeActivity.this, "VPN not activated", Toast.LENGTH_SHORT).show();

				}
			}

		});

		refresh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts the loader screen and finishes this one, so back does not return to a
				// stale home screen.
				Intent intent=new Intent(getApplicationContext(),COM_EVNELIO_THUNDER_VPN_LoaderActivity.class);
				startActivity(intent);
				finish();
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store link is built from this app's package name, so it follows the
				// installed package.
				String shareBody = "I Am Using This Wonderful VPN App\n\nThunder VPN-Secure Proxy Server\n\n If you wish to USe then Click on Given Link Below to Download\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		});

		ishare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String shareBody = "I Am Using This Wonderful VPN App\n\nThunder VPN-Secure Proxy Server.\n\n If you wish to USe then Click on Given Link Below to Download \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share using"));
			}
		});


		irate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opens the store page through an https link, which any browser can handle.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
			}

		});


		imore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A market: URI may have no app to handle it, and startActivity then throws; the
				// catch drops that error so the click simply does nothing.
				try {
					final String appPackageName = getResources().getString(R.string.dev_name);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + appPackageName));
					// NO_HISTORY keeps the store activity out of the back stack once the user
					// leaves it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					startActivity(intent);
				} catch (Exception e) {

				}
			}
		});

		policyIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in=new Intent(COM_EVNELIO_THUNDER_VPN_HomeActivity.this,COM_EVNELIO_THUNDER_VPN_PolicyAct.class);
				startActivity(in);
			}
		});


	}


	public String get_STRING(String key, String defaultval) {
		// Reads from the private preferences file "sp"; when the key is absent, the caller's
		// default is returned.
		SharedPreferences settings = getSharedPreferences("sp", MODE_PRIVATE);
		return settings.getString(key, defaultval);
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// The dialog is dismissed after super.onBackPressed so that it does not stay attached once
		// the task closes.
		if (dialog1.isShowing()) {
			dialog1.dismiss();
		}
		// finishAffinity closes this activity and every activity below it with the same affinity
		// in this task.
		finishAffinity();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Asks the system to rebuild the options menu each time the screen returns to the
		// foreground.
		invalidateOptionsMenu();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected boolean useHomeButton() {
		return false;
	}

	/**
	 * buttonUsed records which button was used: 1 for the fast-server button, 0 for the country button.
	 */
	public void homeOnClick(View view) {

		switch (view.getId()) {
		case R.id.fastserver:
			buttonUsed=1;
			chooseCountry2();
			break;
		case R.id.homeBtnChooseCountry:
			buttonUsed=0;
			chooseCountry();
			break;
		case R.id.homeBtnRandomConnection:
			// A null result leads to a long toast whose message has the currently selected country
			// formatted into it.
			COM_EVNELIO_THUNDER_VPN_Server randomCOMSUPERVPNServer = getRandomServer();
			if (randomCOMSUPERVPNServer != null) {
				// newConnecting puts only the server into the intent; the two true flags are not
				// passed on, unlike in newConnecting2.
				newConnecting(randomCOMSUPERVPNServer, true, true);
			} else {
				String randomError = String.format(getResources().getString(R.string.error_random_country), COM_SUPER_VPN_PropertiesService.getSelectedCountry());
				Toast.makeText(this, randomError, Toast.LENGTH_LONG).show();
			}
			break;
		default:
				break;
		}
	}

	public void newConnecting(COM_EVNELIO_THUNDER_VPN_Server server, boolean fastConnection, boolean autoConnection) {
		if (server != null) {
			Intent intent = new Intent(this, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
			// The server screen has to read the server extra under the same key, the canonical
			// class name of the server type.
			intent.putExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName(), server);

			startActivity(intent);
		}
	}


	public void newConnecting2(COM_EVNELIO_THUNDER_VPN_Server server, boolean fastConnection, boolean autoConnection) {
		if (server != null) {
			Intent intent = new Intent(this, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
			intent.putExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName(), server);
			// The flags travel as plain boolean extras named "fastConnection" and
			// "autoConnection".
			intent.putExtra("fastConnection", fastConnection);
			intent.putExtra("autoConnection", autoConnection);
			startActivity(intent);
		}
	}

	public COM_EVNELIO_THUNDER_VPN_Server getRandomServer() {
		COM_EVNELIO_THUNDER_VPN_Server randomCOMSUPERVPNServer;
		// With country priority on, the pick is limited to the selected country; otherwise null is
		// passed in place of a country.
		if (COM_SUPER_VPN_PropertiesService.getCountryPriority()) {
			randomCOMSUPERVPNServer = COMSUPERVPNDbHelper.getGoodRandomServer(COM_SUPER_VPN_PropertiesService.getSelectedCountry());
		} else {
			randomCOMSUPERVPNServer = COMSUPERVPNDbHelper.getGoodRandomServer(null);
		}
		return randomCOMSUPERVPNServer;
	}

	/**
	 * Clears the shared static spCountry, then refills it with only the entries whose long country
	 * name matches exactly. Whatever the filter finds, the list screen opens for the first
	 * country. With an empty countryList nothing opens.
	 */
	private void chooseCountry() {
		List<String> cnList = new ArrayList<String>();

		spCountry.clear();
		int c = 0;



		for (int i = 0; i < countryList.size(); i++) {
			Log.e("list->", countryList.get(i).getCountryLong().toString());

			// equals is an exact, case-sensitive match, so a name that differs in spelling or
			// spacing adds nothing to spCountry.
			if (countryList.get(i).getCountryLong().equals("Korea Republic of")) {
				// c only counts matches for the log output; nothing else reads it.
				c = c + 1;
				Log.e("count->", c + "");
				spCountry.add(countryList.get(i));
			}
		}

		if (!countryList.isEmpty()) {
			onSelectCountry(countryList.get(0));
		}

	}


	private void chooseCountry2() {



		// The fast-server button only opens the country screen; it does no filtering here.
		Intent intent = new Intent(COM_EVNELIO_THUNDER_VPN_HomeActivity.this, COM_EVNELIO_THUNDER_VPN_CountryActivity.class);
		startActivity(intent);



	}





	@NonNull
	private View initPopUp(int customPopUpLayout, float landPercentW, float landPercentH, float portraitPercentW, float portraitPercentH) {
		View popUpView;
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Application.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the layout parameters on the root of the inflated XML are ignored,
		// and the PopupWindow sizes below take their place.
		popUpView = inflater.inflate(customPopUpLayout, null);
		// Orientation picks which pair of percentages applies. For example, widthWindow 1080 with
		// portraitPercentW 0.8 gives (int) 864.0 = 864 pixels, and any fraction is truncated.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			popupWindow = new PopupWindow(popUpView, (int) (widthWindow * landPercentW), (int) (heightWindow * landPercentH));
		} else {
			popupWindow = new PopupWindow(popUpView, (int) (widthWindow * portraitPercentW), (int) (heightWindow * portraitPercentH));
		}
		popupWindow.setOutsideTouchable(false);
		// Focusable lets the popup take key input, such as back, while touches outside it are not
		// passed through.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popUpView;
	}


	private void onSelectCountry(COM_EVNELIO_THUNDER_VPN_Server server2) {
		Intent intent = new Intent(getApplicationContext(), COM_EVNELIO_THUNDER_VPN_ServersListActivity.class);
		// Passes the short country code, not the long name, under EXTRA_COUNTRY.
		intent.putExtra(EXTRA_COUNTRY, server2.getCountryShort());
		startActivity(intent);
	}



	private void onSelectCountry2(COM_EVNELIO_THUNDER_VPN_Server server2) {


	}

	/**
	 * Builds the same filtered spCountry list as chooseCountry, but off the UI thread. The
	 * progress dialog stays up until the loop ends. onPostExecute opens index 1, so with fewer
	 * than two entries in countryList nothing opens.
	 */
	class AsyncHelper2 extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;
		int c;

		public AsyncHelper2() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(COM_EVNELIO_THUNDER_VPN_HomeActivity.this);
			dialog.show();
			// onPreExecute runs on the UI thread before doInBackground starts, so spCountry is
			// already empty when the worker thread begins adding to it.
			spCountry.clear();
			c = 0;
		}

		@Override
		protected Void doInBackground(Void... voids) {

			for (int i = 0; i < countryList.size(); i++) {
				Log.e("list->", countryList.get(i).getCountryLong().toString());

				// Same exact, case-sensitive name match as chooseCountry, here against "Japan".
				if (countryList.get(i).getCountryLong().equals("Japan")) {
					c = c + 1;
					Log.e("count->", c + "");
					spCountry.add(countryList.get(i));
				}
			}

			return null;
		}


		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			// The dialog is created in onPreExecute, so it is never null here; the isShowing check
			// avoids dismissing a dialog that is already gone.
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			Log.e("usalist", spCountry.toString());




			// The screen opened depends on the second entry of countryList, not on what the filter
			// put in spCountry.
			if (countryList.size() > 1) {
				onSelectCountry(countryList.get(1));
			}




		}
	}



	/**
	 * Same flow as AsyncHelper2 with a different name filter. It opens index 0, so with an empty
	 * countryList nothing opens.
	 */
	class AsyncHelper extends AsyncTask<Void, Void, Void> {

		ProgressDialog dialog;
		int c;

		public AsyncHelper() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			dialog = new ProgressDialog(COM_EVNELIO_THUNDER_VPN_HomeActivity.this);
			dialog.show();
			// The shared static list is cleared before the background loop runs, so only this
			// run's matches remain in it.
			spCountry.clear();
			c = 0;
		}

		@Override
		protected Void doInBackground(Void... voids) {

			for (int i = 0; i < countryList.size(); i++) {
				Log.e("list->", countryList.get(i).getCountryLong().toString());

				// The filter keeps only entries whose long name is exactly "United States".
				if (countryList.get(i).getCountryLong().equals("United States")) {
					c = c + 1;
					Log.e("count->", c + "");
					spCountry.add(countryList.get(i));
				}
			}

			return null;
		}


		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			Log.e("usalist", spCountry.toString());


			// As in chooseCountry, the first country is opened whatever the filter matched,
			// provided countryList is not empty.
			if (!countryList.isEmpty()) {
				onSelectCountry(countryList.get(0));
			}




		}
	}



	}
