// Stand-in helper shared by the stand-ins for Google Mobile Ads and AppLovin MAX, which no registry serves:
// no network; a load answers at once (posted on the main looper) with a placeholder ad, or fails when the ad
// unit id is blank or the system property stub.ads.fail is true.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class StandInAds {
    public static final String FAIL_PROPERTY = "stub.ads.fail";
    public static final String TITLE = "Stand-in ad";
    public static final String BODY = "A placeholder: this build has no ad service";
    public static final String ACTION = "OK";

    private StandInAds() {
    }

    public static boolean blankId(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }

    /** Why a load for this ad unit fails, or null when it fills. */
    public static String failure(String adUnitId) {
        if (blankId(adUnitId)) {
            return "stand-in ads: blank ad unit id";
        }
        if (Boolean.getBoolean(FAIL_PROPERTY)) {
            return "stand-in ads: no fill (" + FAIL_PROPERTY + "=true)";
        }
        return null;
    }

    /** Runs the callback on the main looper, after the call that asked for it returns, as the SDKs do. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
