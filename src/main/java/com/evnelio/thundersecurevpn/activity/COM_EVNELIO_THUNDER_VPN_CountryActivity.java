/*
 * Lists the countries that have servers in the local database, narrowed to a fixed set, and opens
 * the server list for the country the user taps. onCreate takes one server per country from the
 * database helper and labels each with a localized name. It keeps only the allowed countries in
 * two parallel lists: offeredCountries and the public static MycountryListName that feeds the
 * adapter. A tap stores the chosen server in HomeActivity.spCountry and passes its short code to
 * ServersListActivity under EXTRA_COUNTRY.
 */
package com.evnelio.thundersecurevpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_CountriesNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class COM_EVNELIO_THUNDER_VPN_CountryActivity extends Activity {
    private List<COM_EVNELIO_THUNDER_VPN_Server> countryList;
    /**
     * After filtering, this list runs parallel to MycountryListName: the row at position p shows
     * the name of offeredCountries.get(p).
     */
    private List<COM_EVNELIO_THUNDER_VPN_Server> offeredCountries;
    public static List<String> MycountryListName;
    static COM_EVNELIO_THUNDER_VPN_DBHelper COMSUPERVPNDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_evnelio_thunder_vpn_pop_up_choose_country);
        MycountryListName = new ArrayList<>();
        COMSUPERVPNDbHelper = new COM_EVNELIO_THUNDER_VPN_DBHelper(this);
        offeredCountries = new ArrayList<>();
        countryList = COMSUPERVPNDbHelper.getUniqueCountries();
        Map<String, String> localeCountries = COM_SUPER_VPN_CountriesNames.getCountries();
        for (COM_EVNELIO_THUNDER_VPN_Server COMSUPERVPNServer : countryList) {
            String s;
            // When the country-code map has no entry for the short code, the server's long name
            // becomes the label instead.
            if (localeCountries.get(COMSUPERVPNServer.getCountryShort()) != null) {
                s = localeCountries.get(COMSUPERVPNServer.getCountryShort());
            } else {
                s = COMSUPERVPNServer.getCountryLong();
            }
            MycountryListName.add(s);
        }
        // The localized names built above, one per entry of countryList, are kept for the offered
        // countries below.
        List<String> localeNames = new ArrayList<>(MycountryListName);
        // The same list object is refilled rather than replaced. The filtered names then stay
        // index-aligned with offeredCountries, while localeNames stays index-aligned with
        // countryList.
        MycountryListName.clear();

        // Only a fixed set of countries is offered for selection
        for (int i = 0; i < countryList.size(); i++) {
            // The match uses the database long name with exact, case-sensitive equals, not the
            // localized label. A long name spelled differently from these strings is therefore
            // left out.
            if (countryList.get(i).getCountryLong().equals("Indonesia") || countryList.get(i).getCountryLong().equals("Malaysia") ||
                    countryList.get(i).getCountryLong().equals("Japan") || countryList.get(i).getCountryLong().equals("Singapore") ||
                    countryList.get(i).getCountryLong().equals("Taiwan") || countryList.get(i).getCountryLong().equals("Thailand") ||
                    countryList.get(i).getCountryLong().equals("Viet Nam") || countryList.get(i).getCountryLong().equals("United States") ||
                    countryList.get(i).getCountryLong().equals("Canada")) {
                offeredCountries.add(countryList.get(i));
                MycountryListName.add(localeNames.get(i));
            }
        }
        ImageView back=(ImageView)findViewById(R.id.back);
        // The back icon is 90 px on a 1080x1920 reference screen, scaled separately per axis with
        // integer division; on a 720x1280 screen it becomes 720*90/1080 = 60 by 1280*90/1920 = 60.
        RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080,getResources().getDisplayMetrics().heightPixels * 90 / 1920);
        back.setLayoutParams(backParams);
        back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView lvCountry = (ListView) findViewById(R.id.homeCountryList);
        COM_EVNELIO_THUNDER_VPN_GalleryAdapter ga = new COM_EVNELIO_THUNDER_VPN_GalleryAdapter(this, MycountryListName);
        lvCountry.setAdapter(ga);
        lvCountry
                .setOnItemClickListener(new AdapterView.OnItemClickListener(){
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Clearing first leaves spCountry holding only the tapped server. Position
                        // indexes offeredCountries because the adapter was built from the parallel
                        // name list.
                        COM_EVNELIO_THUNDER_VPN_HomeActivity.spCountry.clear();
                        COM_EVNELIO_THUNDER_VPN_HomeActivity.spCountry.add(offeredCountries.get(position));
                        Intent intent = new Intent(getApplicationContext(), COM_EVNELIO_THUNDER_VPN_ServersListActivity.class);
                        intent.putExtra(COM_EVNELIO_THUNDER_VPN_HomeActivity.EXTRA_COUNTRY, offeredCountries.get(position).getCountryShort());
                        startActivity(intent);
                    }
                });
    }
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the back icon reach this method, so either path sets
        // RESULT_CANCELED and finishes.
        setResult(RESULT_CANCELED);
        finish();
    }
}
