/*
 * Adapts a caller-owned list of VPN servers into list rows, one freshly inflated row per position.
 * getView scales the row's flag box, quality icon and outer layout to the screen size, looks up
 * flag and quality drawables by name, and writes host name, IP, city and a country name into plain
 * TextViews. Country names come from a map fetched once in the constructor, with the server's long
 * name used as a fallback.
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
import android.widget.TextView;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.activity.COM_EVNELIO_THUNDER_VPN_HomeActivity;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_ConnectionQuality;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class COM_EVNELIO_THUNDER_VPN_ServerListAdapter2 extends BaseAdapter {

	private Map<String, String> localeCountries;

	/**
	 * Overwritten in the constructor by the caller's own list, which must be non-null. The adapter
	 * reads it directly and keeps no copy.
	 */
	private List<COM_EVNELIO_THUNDER_VPN_Server> COMSUPERVPNServerList = new ArrayList<COM_EVNELIO_THUNDER_VPN_Server>();

	private LayoutInflater inflater;

	private Context context;

	public COM_EVNELIO_THUNDER_VPN_ServerListAdapter2(Context c, List<COM_EVNELIO_THUNDER_VPN_Server> COMSUPERVPNServerList) {
		inflater = LayoutInflater.from(c);
		context = c;
		this.COMSUPERVPNServerList = COMSUPERVPNServerList;
		// Fetched once when the adapter is created and keyed by the server's original country
		// code.
		localeCountries = COM_SUPER_VPN_CountriesNames.getCountries();
	}

	public int getCount() {
		return COMSUPERVPNServerList.size();
	}

	public COM_EVNELIO_THUNDER_VPN_Server getItem(int i) {
		return COMSUPERVPNServerList.get(i);
	}

	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable across reordering.
		return i;
	}


	 /**
	  * Each getView call reassigns these, leaving them pointing at the most recently built row's
	  * views only.
	  */
	 LinearLayout mainlay;
	RelativeLayout image_box;
	public View getView(int i, View view, ViewGroup viewGroup) {
			// Any recycled view passed in is discarded, and a new row is inflated each call.
			view = inflater.inflate(R.layout.com_evnelio_thunder_vpn_layout_server_record_row, viewGroup, false);
			

		// get single item
		COM_EVNELIO_THUNDER_VPN_Server COMSUPERVPNServer = getItem(i);

		// Assumes a non-null short country code. Locale.US gives a locale-independent lowercase
		// drawable name.
		String code = COMSUPERVPNServer.getCountryShort().toLowerCase(Locale.US);

		// "do" is a reserved word, so the drawable for this country is named "dom"
		if (code.equals("do")) {
			code = "dom";
		}
		
		mainlay = (LinearLayout) view.findViewById(R.id.mainlay);
		image_box = (RelativeLayout) view.findViewById(R.id.img_box);
		
		// Dimensions scale linearly from a 1080x1920 reference. For example, a 1440-pixel-wide
		// screen gives a box width of 1440*186/1080 = 248 pixels.
		LinearLayout.LayoutParams layoutPa = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*186/1080,context.getResources().getDisplayMetrics().heightPixels*186/1920);
		layoutPa.leftMargin = 7;
		image_box.setLayoutParams(layoutPa);
		
		ImageView towr = (ImageView) view.findViewById(R.id.imageConnect);
		RelativeLayout.LayoutParams layoutParamsisd = new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*70/1080,context.getResources().getDisplayMetrics().heightPixels*70/1920);
		towr.setLayoutParams(layoutParamsisd);
		
		// The outer row takes 1030/1080 of the screen width and 260/1920 of its height.
		LinearLayout.LayoutParams layoutParamsi = new LinearLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels*1030/1080,context.getResources().getDisplayMetrics().heightPixels*260/1920);
		layoutParamsi.topMargin = 10;
		mainlay.setLayoutParams(layoutParamsi);
		


		((ImageView) view.findViewById(R.id.imageFlag)).setImageResource(context.getResources().getIdentifier(code, "drawable", context.getPackageName()));
		((ImageView) view.findViewById(R.id.imageConnect)).setImageResource(context.getResources().getIdentifier(COM_SUPER_VPN_ConnectionQuality.getConnectIcon(COMSUPERVPNServer.getQuality()), "drawable", context.getPackageName()));

		((TextView) view.findViewById(R.id.textHostName)).setText(" " + COMSUPERVPNServer.getHostName());
		((TextView) view.findViewById(R.id.textIP)).setText(" " + COMSUPERVPNServer.getIp());
		((TextView)view.findViewById(R.id.textCity)).setText(" " + COMSUPERVPNServer.getCity());

		// The map is consulted with the uppercase-as-received code. The long name is used when no
		// localized entry exists.
		String s = localeCountries.get(COMSUPERVPNServer.getCountryShort()) != null ? localeCountries.get(COMSUPERVPNServer.getCountryShort()) : COMSUPERVPNServer.getCountryLong();

		((TextView) view.findViewById(R.id.textCountry)).setText(" " + s);

		if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer != null) {

			if (COM_EVNELIO_THUNDER_VPN_HomeActivity.connectedCOMSUPERVPNServer.getHostName().equals(COMSUPERVPNServer.getHostName())) {
			}
		}


		if (COMSUPERVPNServer.getType() == 1) {
		}
		// The row is returned fully populated.
		return view;
	}


}
