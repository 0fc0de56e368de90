/*
 * Shows the summary of a finished VPN session and then sends the user on to the server screen.
 * onCreate sizes the icons, stat boxes and back button against a 1080x1920 reference, stores "con"
 * as "1" and resets the timer views that HomeActivity holds statically. It fills in the country,
 * server IP and flag from static fields of COM_SUPER_VPN_Util, and the duration and traffic from
 * the "sp" preference file. Back, by key or by icon, opens ServerActivity and finishes this
 * screen.
 */
package com.evnelio.thundersecurevpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnelio.thundersecurevpn.R;
import com.evnelio.thundersecurevpn.util.COM_SUPER_VPN_Util;

public class COM_EVNELIO_THUNDER_VPN_DisconnectActivity extends Activity {
	COM_EVNELIO_THUNDER_VPN_FontTextView upx,downx,dura,sip,c_name;
	ImageView back,imgs,dlogo,ulogo;
RelativeLayout box0,box1,box2,box3;



	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_evnelio_thunder_vpn_activity_disconnect);
		upx=(COM_EVNELIO_THUNDER_VPN_FontTextView)findViewById(R.id.uptxt);
        downx=(COM_EVNELIO_THUNDER_VPN_FontTextView)findViewById(R.id.downtxt);
        dura=(COM_EVNELIO_THUNDER_VPN_FontTextView)findViewById(R.id.duratxt);

		 back=(ImageView)findViewById(R.id.back);
        imgs=(ImageView)findViewById(R.id.imgs);

        box0=(RelativeLayout)findViewById(R.id.box0);
        box1=(RelativeLayout)findViewById(R.id.box);
		box2=(RelativeLayout)findViewById(R.id.box2);
		box3=(RelativeLayout)findViewById(R.id.box3);

        dlogo=(ImageView)findViewById(R.id.downimg);
        ulogo=(ImageView)findViewById(R.id.upimg);
        c_name=(COM_EVNELIO_THUNDER_VPN_FontTextView)findViewById(R.id.c_name);
        sip=(COM_EVNELIO_THUNDER_VPN_FontTextView)findViewById(R.id.sip);


        // A single LayoutParams instance serves both arrow icons at 70 px on the reference screen;
        // a 1440-wide screen gives 1440*70/1080 = 93 after integer division.
        RelativeLayout.LayoutParams iconParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 70 / 1080,getResources().getDisplayMetrics().heightPixels * 70 / 1920);
        dlogo.setLayoutParams(iconParams);
        ulogo.setLayoutParams(iconParams);

        // All four boxes share this one params object. Each gets the same 480x220 reference size
        // and bottom alignment, and changing the object later would change all four.
        RelativeLayout.LayoutParams boxParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 480 / 1080,getResources().getDisplayMetrics().heightPixels * 220 / 1920);
        boxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        box1.setLayoutParams(boxParams);
        box0.setLayoutParams(boxParams);
		box2.setLayoutParams(boxParams);
		box3.setLayoutParams(boxParams);
		RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 90 / 1080,getResources().getDisplayMetrics().heightPixels * 90 / 1920);
		back.setLayoutParams(backParams);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

        save_STRING("con","1");
        // These static views belong to HomeActivity, so it must already have created them before
        // this screen opens.
        COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.setText("00:00:00:00");
		COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal.setVisibility(View.GONE);
		COM_EVNELIO_THUNDER_VPN_HomeActivity.tim_cal2.setVisibility(View.VISIBLE);
        c_name.setText(COM_SUPER_VPN_Util.countryName);
        sip.setText(COM_SUPER_VPN_Util.serverIp);
        // The flag drawable is looked up by name at run time; getIdentifier returns 0 when no
        // drawable has that name.
        imgs.setImageResource(getResources().getIdentifier(COM_SUPER_VPN_Util.flagName, "drawable", getPackageName()));
        // The duration is shown exactly as saved under "dtm", or blank if it was never written.
        dura.setText(""+get_STRING("dtm",""));
        // Traffic figures are the kilobytes received ("dwn") and sent ("upl") during the session,
        // as measured and saved on disconnect.
        downx.setText(get_STRING("dwn","0") + " Kb" );
        upx.setText(get_STRING("upl","0") + " Kb" );

    }
    public void onBackPressed() {
        super.onBackPressed();
		Intent in = new Intent(COM_EVNELIO_THUNDER_VPN_DisconnectActivity.this,
				COM_EVNELIO_THUNDER_VPN_ServerActivity.class);
		startActivity(in);
        finish();
    }
    /**
     * Returns defval when the key is absent from the private "sp" file.
     */
    public String get_STRING(String Key,String defval)
    {
        SharedPreferences settings = getSharedPreferences("sp", MODE_PRIVATE);
        return settings.getString(Key, defval);
    }


    /**
     * commit writes synchronously and returns whether the write succeeded, so "con" is stored
     * before the screen is filled.
     */
    public boolean save_STRING(String Key,String mes)
    {
        SharedPreferences settings = getSharedPreferences("sp", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(Key, mes);
        return editor.commit();
    }

}
