// Stand-in for Google Mobile Ads (play-services-ads, not served by any registry here): no network.
// A plain FrameLayout; the stand-in ads carry no media, so there is nothing to draw.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepted; the stand-in draws no media. */
    public void setMediaContent(MediaContent content) {
    }
}
