// Stand-in for the AppLovin SDK and MAX (applovin-sdk, not served by any registry here): no network.
package com.applovin.sdk;

import android.content.Context;
import standin.StandInAds;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    /**
     * The context is ignored, and every call gets the one instance.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** Accepted; the stand-in mediates nothing. */
    public void setMediationProvider(String provider) {
    }

    /** Reports initialised on the main looper. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (listener != null) {
            StandInAds.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration() {
            }));
        }
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
