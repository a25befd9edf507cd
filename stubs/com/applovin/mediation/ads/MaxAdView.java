// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
// A banner: a plain view that shows the word "Ad" and the ad unit id; loadAd() reports loaded or failed on the
// main looper. The stand-in never refreshes.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.applovin.impl.mediation.MaxStandIn;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import standin.StandInAds;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("Ad " + adUnitId);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError error = MaxStandIn.loadError(adUnitId);
        StandInAds.post(() -> {
            MaxAdViewAdListener listener = this.listener;
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onAdLoaded(MaxStandIn.ad(adUnitId, "BANNER"));
            } else {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    /**
     * Empty, where the SDK's banner stops reloading itself on a timer.
     */
    public void stopAutoRefresh() {
    }
}
