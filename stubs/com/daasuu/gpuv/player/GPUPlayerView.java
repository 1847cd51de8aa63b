// Stands in for com.daasuu.gpuv.player.GPUPlayerView (GPUVideo-android, the app's modified fork),
// which is not served here. It is a renderer (a GLSurfaceView drawing the player's frames through
// GL filters), so this is a plain stand-in: a view that keeps what it is given and draws nothing.
// Queued events run on the UI thread, as there is no GL thread. The fork's own setters (LUT
// bitmap, filter strength, flips, background blur, ready flag) stand for its GL-thread runnables.
package com.daasuu.gpuv.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Pair;

public class GPUPlayerView extends View {

    private SimpleExoPlayer player;
    private Bitmap filterBitmap;
    private float filterProgress;
    private Pair<Boolean, Boolean> flip;
    private Object backgroundBlur;
    private boolean ready;
    private String videoPath;

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GPUPlayerView setSimpleExoPlayer(SimpleExoPlayer player) {
        this.player = player;
        return this;
    }

    /**
     * Empty here, whereas GLSurfaceView's onResume and onPause resume and pause its rendering
     * thread.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void queueEvent(Runnable r) {
        post(r);
    }

    public void setFilterBitmap(Bitmap bitmap) {
        filterBitmap = bitmap;
    }

    public void setFilterProgress(float progress) {
        filterProgress = progress;
    }

    public void setFlip(Pair<Boolean, Boolean> flip) {
        this.flip = flip;
    }

    // The app's background settings (colour, image or blur).
    public void setBackgroundBlur(Object backgroundBlur) {
        this.backgroundBlur = backgroundBlur;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // The path of the video the player holds.
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
