// Stand-in for the TikTok Business SDK (tiktok-business-android-sdk, not served by any registry here): it
// records the calls in the log and sends nothing.
package com.tiktok;

import android.content.Context;
import android.util.Log;

public class TikTokBusinessSdk {
    private static final String TAG = "TikTokBusinessSdk";

    private TikTokBusinessSdk() {
    }

    /** initializeSdk, as the app's code calls it. */
    public static void m(g config) {
        Log.i(TAG, "stand-in initializeSdk: appId=" + config.appId + ", ttAppId=" + config.ttAppId);
    }

    /** startTrack, as the app's code calls it. */
    public static void v() {
        Log.i(TAG, "stand-in startTrack");
    }

    /** TTConfig, as the app's code calls it: k sets the app id (package name), l the TikTok app id. */
    public static class g {
        private String appId;
        private String ttAppId;

        /**
         * Context is ignored, unlike the SDK's TTConfig, which keeps the application context.
         */
        public g(Context context) {
        }

        public g k(String appId) {
            this.appId = appId;
            return this;
        }

        public g l(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }
    }
}
