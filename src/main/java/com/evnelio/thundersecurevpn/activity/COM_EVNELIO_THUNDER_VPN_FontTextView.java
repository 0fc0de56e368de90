package com.evnelio.thundersecurevpn.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws in the bold sans font loaded from assets.
 */
public class COM_EVNELIO_THUNDER_VPN_FontTextView extends TextView {

    /**
     * Only the layout-inflation constructor exists, so the view is created from XML. The font file
     * must be present in assets.
     */
    public COM_EVNELIO_THUNDER_VPN_FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "DejaVuSans-Bold.ttf");
        setTypeface(tf);
    }
}
