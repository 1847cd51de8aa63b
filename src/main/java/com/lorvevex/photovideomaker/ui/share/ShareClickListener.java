package com.lorvevex.photovideomaker.ui.share;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller from 0 to 5; ShareVideoActivity.setupListeners assigns one index per
     * view.
     */
    public final int index;
    public final Object activity;

    @Override
    public final void onClick(View it) {
        switch (index) {
            case 0:
                SimpleExoPlayer exoPlayer = ((ShareVideoActivity) activity).player;
                if (exoPlayer != null) {
                    // Flips playWhenReady. If the player is null, the click does nothing; that
                    // happens before preparePlayer runs or after onDestroy.
                    exoPlayer.setPlayWhenReady(exoPlayer.getPlayWhenReady() ? false : true);
                    return;
                }
                return;
            case 1:
                ((ShareVideoActivity)activity).sharer.shareToApp((ShareVideoActivity)activity, ((ShareVideoActivity)activity).videoPath, "com.facebook.orca");
                return;
            case 2:
                ((ShareVideoActivity)activity).sharer.shareToApp((ShareVideoActivity)activity, ((ShareVideoActivity)activity).videoPath, "com.google.android.youtube");
                return;
            case 3:
                ((ShareVideoActivity)activity).sharer.shareToApp((ShareVideoActivity)activity, ((ShareVideoActivity)activity).videoPath, "com.instagram.android");
                return;
            case 4:
                ((ShareVideoActivity)activity).sharer.shareToApp((ShareVideoActivity)activity, ((ShareVideoActivity)activity).videoPath, "com.facebook.katana");
                return;
            case 5:
                ShareVideoActivity activity = (ShareVideoActivity)this.activity;
                String filePath = activity.videoPath;
                activity.shareFile(filePath, "video/*");
                return;
            default:
                // Any index outside 0 to 5 throws NullPointerException here, because throw null
                // throws that exception.
                throw null;
        }
    }

    public ShareClickListener(int index, Object obj) {
        this.index = index;
        activity = obj;
    }
}
