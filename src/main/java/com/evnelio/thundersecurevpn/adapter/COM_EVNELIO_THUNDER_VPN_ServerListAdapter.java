/*
 * Builds one row view per VPN server for a list widget, from a server list that the caller
 * supplies and this adapter reads but never changes. For each position getView inflates a new row,
 * sizes its flag box, quality icon and outer layout in proportion to the screen, and then fills in
 * the flag, quality icon, host name, IP, city and country name. Flag and icon drawables are looked
 * up by name at runtime. The country name comes from a code-to-name map loaded once in the
 * constructor.
 */
package com.evnelio.thundersecurevpn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_FontTextView;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_FontTextView2;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_ConnectionQuality;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class COM_EVNELIO_THUNDER_VPN_ServerListAdapter extends BaseAdapter {

	private Map<String, String> localeCountries;

	/**
	 * The constructor replaces this empty default with the caller's list itself, so it must not be
	 * null. Later changes the caller makes to that list show up in getCount and getView.
	 */
	private List<COM_EVNELIO_THUNDER_VPN_Server> COMSUPERVPNServerList = new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>();

	private LayoutInflater inflater;

	private Context context;

	public COM_EVNELIO_THUNDER_VPN_ServerListAdapter(Context c, List<COM_EVNELIO_THUNDER_VPN_Server> COMSUPERVPNServerList) {
		inflater = LayoutInflater.from(c);
		context = c;
		this.COMSUPERVPNServerList = COMSUPERVPNServerList;
		// Loaded once per adapter. It is keyed by the country code exactly as the server reports
		// it, not by its lowercased form.
		localeCountries = COM_SUPER_VPN_CountriesNames.getCountries();
	}

	public int getCount() {
		return COMSUPERVPNServerList.size();
	}

	public COM_EVNELIO_THUNDER_VPN_Server getItem(int i) {
		return COMSUPERVPNServerList.get(i);
	}

	public long getItemId(int i) {
		// The id is simply the row position, so it changes whenever the list is reordered.
		return i;
	}


	 /**
	  * Both fields are reassigned on every getView call, so they only ever point at the views of
	  * the last row built.
	  */
	 LinearLayout mainlay;
	RelativeLayout image_box;
	public View getView(int i, View view, ViewGroup viewGroup) {
			// The passed-in view is not reused; every call inflates a fresh row, so no row keeps
			// state from an earlier position.
			view = inflater.inflate(R.layout.com_evnelio_thunder_vpn_layout_server_record_row, viewGroup, false);
			

		// get single item
		COM_EVNELIO_THUNDER_VPN_Server COMSUPERVPNServer = getItem(i);

		// getCountryShort must not return null here. Lowercasing with Locale.US keeps names such
		// as "IT" as "it" even on devices whose default locale changes how "I" is lowercased.
		String code = COMSUPERVPNServer.getCountryShort().toLowerCase(Locale.US);

		// "do" is a reserved word, so the drawable for this country is named "dom"
		if (code.equals("do")) {
			code = "dom";
		}
		
		mainlay = (LinearLayout) view.findViewById(R.id.mainlay);
		image_box = (RelativeLayout) view.findViewById(R.id.img_box);
		
		// Sizes are scaled from a 1080x1920 reference screen, multiplying before dividing to keep
		// integer precision. On a 720x1280 screen the box is 720*186/1080 = 124 by 1280*186/1920 =
		// 124 pixels.
		LinearLayout.LayoutParams layoutPa = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*186/1080,context.getResources().getDisplayMetrics().heightPixels*186/1920);
		layoutPa.leftMargin = 7;
		image_box.setLayoutParams(layoutPa);
		
		ImageView towr = (ImageView) view.findViewById(R.id.imageConnect);
		RelativeLayout.LayoutParams layoutParamsisd = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*70/1080,context.getResources().getDisplayMetrics().heightPixels*70/1920);
		towr.setLayoutParams(layoutParamsisd);
		
		LinearLayout.LayoutParams layoutParamsi = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*1030/1080,context.getResources().getDisplayMetrics().heightPixels*260/1920);
		layoutParamsi.topMargin = 10;
		mainlay.setLayoutParams(layoutParamsi);
		


		((ImageView) view.findViewById(R.id.imageFlag)).setImageResource(context.getResources().getIdentifier(code, "drawable", context.getPackageName()));
		((ImageView) view.findViewById(R.id.imageConnect)).setImageResource(context.getResources().getIdentifier(COM_SUPER_VPN_ConnectionQuality.getConnectIcon(COMSUPERVPNServer.getQuality()), "drawable", context.getPackageName()));

		((COM_EVNELIO_THUNDER_VPN_FontTextView2) view.findViewById(R.id.textHostName)).setText(" " + COMSUPERVPNServer.getHostName());
		((COM_EVNELIO_THUNDER_VPN_FontTextView2) view.findViewById(R.id.textIP)).setText(" " + COMSUPERVPNServer.getIp());
		((COM_EVNELIO_THUNDER_VPN_FontTextView2)view.findViewById(R.id.textCity)).setText(" " + COMSUPERVPNServer.getCity());

		// If the map has no entry for the code, the server's own long country name is shown
		// instead.
		String s = localeCountries.get(COMSUPERVPNServer.getCountryShort()) != null ? localeCountries.get(COMSUPERVPNServer.getCountryShort()) : COMSUPERVPNServer.getCountryLong();

		((COM_EVNELIO_THUNDER_VPN_FontTextView) view.findViewById(R.id.textCountry)).setText(" " + s);

		if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null) {

			if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer.getHostName().equals(COMSUPERVPNServer.getHostName())) {
			}
		}


		if (COMSUPERVPNServer.getType() == 1) {
		}
		// Everything is set on the view before it is returned.
		return view;
	}


}
