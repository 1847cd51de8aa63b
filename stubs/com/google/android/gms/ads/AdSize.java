// Stand-in for Google Mobile Ads (play-services-ads 19.x): com.google.android.gms.ads.AdSize.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int height;

    /**
     * The width is dropped, which the SDK's AdSize keeps.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
