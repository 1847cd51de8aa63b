// Stand-in for Google Mobile Ads (play-services-ads 19.x): com.google.android.gms.ads.formats.MediaView,
// the view that would show a native ad's image or video.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stays empty, unlike the SDK view, which shows the ad's media.
 */
public final class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
