// ScalableVideoView stand-in: a TextureView that plays through a MediaPlayer.
package com.yqritc.scalablevideoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import java.io.IOException;

/**
 * The video is never scaled, while ScalableVideoView fits the frame to the view according to its
 * scalable type.
 */
public class ScalableVideoView extends TextureView {
    private MediaPlayer player = new MediaPlayer();

    public ScalableVideoView(Context context) { this(context, null); }
    public ScalableVideoView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            public void onSurfaceTextureAvailable(SurfaceTexture t, int w, int h) { player.setSurface(new Surface(t)); }
            public void onSurfaceTextureSizeChanged(SurfaceTexture t, int w, int h) {}
            public boolean onSurfaceTextureDestroyed(SurfaceTexture t) { return true; }
            public void onSurfaceTextureUpdated(SurfaceTexture t) {}
        });
    }

    public void setDataSource(Context context, Uri uri) throws IOException { player.setDataSource(context, uri); }
    public void setLooping(boolean looping) { player.setLooping(looping); }
    public boolean isLooping() { return player.isLooping(); }

    public void prepare(MediaPlayer.OnPreparedListener l) throws IOException {
        player.setOnPreparedListener(l);
        player.prepare();
    }

    public void start() { player.start(); }
    public void pause() { if (player.isPlaying()) player.pause(); }
    public boolean isPlaying() { return player.isPlaying(); }
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) { player.setOnErrorListener(l); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
