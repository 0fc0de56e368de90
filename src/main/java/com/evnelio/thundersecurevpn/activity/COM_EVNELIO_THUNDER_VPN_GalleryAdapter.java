/*
 * Shows a list of strings in an AdapterView, one row per string, using each row's position as its
 * id.
 */
package com.evnelio.thundersecurevpn.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnelio.thundersecurevpn.R;

import java.util.List;

/**
 * Adapter that shows one row per country name.
 */
public class COM_EVNELIO_THUNDER_VPN_GalleryAdapter extends BaseAdapter {

	private List<String> countryNames;

	private LayoutInflater inflater;

	/**
	 * The list is held as given, so every count and row is read from that list.
	 */
	public COM_EVNELIO_THUNDER_VPN_GalleryAdapter(Context c, List<String> countryNames) {
		inflater = LayoutInflater.from(c);
		this.countryNames = countryNames;
	}

	public int getCount() {
		return countryNames.size();
	}

	public String getItem(int i) {
		return countryNames.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * Inflates a new row on each call and ignores any recycled view; the row layout's root must be
	 * a TextView, or the cast fails.
	 */
	public View getView(int i, View view, ViewGroup viewGroup) {
		TextView row = (TextView) inflater.inflate(R.layout.com_evnelio_thunder_vpn_layout_country_row, viewGroup, false);
		row.setText(getItem(i));
		return row;
	}
}
