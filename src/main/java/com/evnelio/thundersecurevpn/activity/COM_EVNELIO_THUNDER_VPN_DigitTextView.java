/*
 * A TextView whose every constructor replaces the typeface with the font loaded from the asset
 * file digital-7 (mono).ttf. The view therefore renders in that font whether it is built in code
 * or inflated from a layout.
 */
package com.evnelio.thundersecurevpn.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class COM_EVNELIO_THUNDER_VPN_DigitTextView extends TextView {

    public COM_EVNELIO_THUNDER_VPN_DigitTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "digital-7 (mono).ttf");
        setTypeface(tf);
    }
    /**
     * This two-argument form is the one used when the view is inflated from XML. Each instance
     * loads the font asset anew.
     */
    public COM_EVNELIO_THUNDER_VPN_DigitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "digital-7 (mono).ttf");
        setTypeface(tf);
    }

    public COM_EVNELIO_THUNDER_VPN_DigitTextView(Context context, AttributeSet attrs,
                                                  int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "digital-7 (mono).ttf");
        setTypeface(tf);
    }

    /**
     * Adds nothing to drawing, because the font is chosen entirely in the constructors.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
