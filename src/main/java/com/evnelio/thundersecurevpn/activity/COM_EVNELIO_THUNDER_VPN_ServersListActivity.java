/*
 * Lists the servers of one country and opens a server's detail screen when its row is clicked. The
 * country code comes from the intent, the rows come from the database, and the same list backs
 * both the adapter and the click handler.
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
import com.evnelio.thundersecurevpn.adapter.COM_EVNELIO_THUNDER_VPN_ServerListAdapter;
import com.evnelio.thundersecurevpn.database.COM_EVNELIO_THUNDER_VPN_DBHelper;
import com.evnelio.thundersecurevpn.model.COM_EVNELIO_THUNDER_VPN_Server;

import java.util.List;

/**
 * Lists the servers of the country whose short code comes under HomeActivity.EXTRA_COUNTRY.
 */
public class COM_EVNELIO_THUNDER_VPN_ServersListActivity extends Activity {
    /**
     * Kept so that the click handler can map a row position back to its server.
     */
    private List<COM_EVNELIO_THUNDER_VPN_Server> serverList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_evnelio_thunder_vpn_activity_servers_list);
        // Runs the database query on the main thread while the screen is created.
        serverList = new COM_EVNELIO_THUNDER_VPN_DBHelper(this).getServersByCountryCode(getIntent().getStringExtra(COM_EVNELIO_THUNDER_VPN_HomeActivity.EXTRA_COUNTRY));
        ImageView back = (ImageView) findViewById(R.id.back);
        // Sizes the back button as 90/1080 of the screen width and 90/1920 of the height. A
        // 720x1280 screen gives 720*90/1080 = 60 by 1280*90/1920 = 60 pixels. Multiplying before
        // dividing keeps the integer result from truncating early.
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080, getResources().getDisplayMetrics().heightPixels * 90 / 1920);
        back.setLayoutParams(backParams);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves like the system back key and finishes this screen.
                onBackPressed();
            }
        });
        ListView lvServers = (ListView) findViewById(R.id.serverList);
        lvServers.setAdapter(new COM_EVNELIO_THUNDER_VPN_ServerListAdapter(this, serverList));
        lvServers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(COM_EVNELIO_THUNDER_VPN_ServersListActivity.this, COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
                // The position indexes serverList, the list the adapter was built from. The server
                // travels as a Serializable extra keyed by the Server class's canonical name,
                // which is the key ServerActivity reads.
                intent.putExtra(COM_EVNELIO_THUNDER_VPN_Server.class.getCanonicalName(), serverList.get(position));
                startActivity(intent);
            }
        });
    }
}
