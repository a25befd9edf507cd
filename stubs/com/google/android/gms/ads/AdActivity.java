// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// The stand-in never starts it; the app names the class to tell the SDK's screens apart.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
