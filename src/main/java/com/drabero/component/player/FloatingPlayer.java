package com.drabero.component.player;

import android.content.Context;
import android.view.ViewGroup;

import com.ksyun.media.player.KSYTextureView;

/**
 * One KSYun player with its texture view; a course step plays its video and its audio on two of
 * them at once, so each getPlayer call makes a new one.
 */
public class FloatingPlayer {

    private KSYTextureView mTextureView;

    public static FloatingPlayer getPlayer() {
        return new FloatingPlayer();
    }

    /** Creates the texture view, which the caller adds to its layout. */
    public void init(Context context) {
        mTextureView = new KSYTextureView(context);
    }

    /** Null before init and after destroy. */
    public KSYTextureView getKSYTextureView() {
        return mTextureView;
    }

    /** In ms; 0 without a texture view. */
    public long getCurrentPosition() {
        return mTextureView == null ? 0 : mTextureView.getCurrentPosition();
    }

    /** Releases the player and takes its view out of the layout. */
    public void destroy() {
        if (mTextureView != null) {
            mTextureView.release();
            if (mTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mTextureView.getParent()).removeView(mTextureView);
            }
            mTextureView = null;
        }
    }
}
