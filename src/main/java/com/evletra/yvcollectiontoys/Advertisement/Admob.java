/*
 * Manages one shared interstitial ad. init creates the ad, loads it and reloads it after every
 * close or failed load. Show counts calls and displays the ad on the fifth call once a load has
 * finished. Both methods do nothing while the ad unit ID is still "X".
 */
package com.evletra.yvcollectiontoys.Advertisement;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evletra.yvcollectiontoys.Device.GeneralVariable;

public class Admob {

    /**
     * Replaced on each init call; Show expects init to have run first with an ID other than "X".
     */
    public static InterstitialAd mInterstitialAd;
    // true once an interstitial ad has been loaded and not yet shown
    public static boolean adLoaded=false;
    /**
     * Counts the Show calls made since the ad was last displayed.
     */
    public static int threshold=0;

    public static void init(Context context)
    {
        if(!GeneralVariable.admobID.equals("X"))
        {
            threshold=0;
            mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(GeneralVariable.admobID);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    adLoaded=true;
                }
                @Override
                public void onAdClosed()
                {
                    // Requests the next ad as soon as one is closed, so adLoaded can turn true
                    // again.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
                @Override
                public void onAdFailedToLoad(int errorCode)
                {
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }
    public static void Show()
    {
        if(!GeneralVariable.admobID.equals("X")) {
            // Example: calls one to four raise threshold from 0 to 4; the fifth call shows the ad
            // if it is loaded, and otherwise threshold stays at 4 and each later call tries again.
            if (threshold >= 4) {
                if (adLoaded) {
                    mInterstitialAd.show();
                    threshold = 0;
                    adLoaded = false;
                }
            } else {
                threshold++;
            }
        }
    }
}
