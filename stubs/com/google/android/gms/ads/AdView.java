// Stand-in for the Google Mobile Ads SDK's AdView, which can't be had here: no ad service, no
// network. loadAd shows a plain placeholder banner so the ad slot shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
    public AdView(Context context)
    {
    super(context);
    }

    public void setAdSize(AdSize adSize)
    {
    // the one size, SMART_BANNER, is as wide as the screen: loadAd gives the banner that width
    }

    public void setAdUnitId(String adUnitId)
    {
    // no ad service is asked, so the unit is not needed
    }

    public void loadAd(AdRequest request)
    {
    setText("Ad");
    setGravity(Gravity.CENTER);
    setTextColor(Color.BLACK);
    setBackgroundColor(Color.LTGRAY);
    setMinWidth(getResources().getDisplayMetrics().widthPixels);
    setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
