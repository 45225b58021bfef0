// Stand-in for the Google Mobile Ads SDK's AdView, which can't be had here: no ad service, no
// network. loadAd shows a plain placeholder banner so the ad slot shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView
{
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context)
    {
    super(context);
    }

    public void setAdSize(AdSize adSize)
    {
    this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
    this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request)
    {
    setText("Ad");
    setGravity(Gravity.CENTER);
    setTextColor(Color.BLACK);
    setBackgroundColor(Color.LTGRAY);
    // a smart banner is as wide as the screen
    setMinWidth(getResources().getDisplayMetrics().widthPixels);
    setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
