package com.drabero.component.util;

import android.media.MediaPlayer;
import android.net.Uri;

import com.drabero.component.SDKProvider;

/**
 * One android.media.MediaPlayer for short sounds: a file path, an http(s) URL, or
 * "android.resource://package/id" from FileUtil.getRawPath. play may be called again on the same
 * instance, also after release.
 */
public class MediaPlayerManager {

    public interface OnPlayListener {
        void onPrepared();

        void onPlayCompleted();

        void onPlayError();
    }

    private MediaPlayer mPlayer;
    private OnPlayListener mListener;
    /** What the caller is playing, e.g. "myIdea" or "comment". */
    private String mTags = "";

    public MediaPlayerManager() {
    }

    /** Stops what is playing, then prepares path asynchronously and starts it when prepared. */
    public void play(String path) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mp -> {
                mp.start();
                if (mListener != null) {
                    mListener.onPrepared();
                }
            });
            mPlayer.setOnCompletionListener(mp -> {
                if (mListener != null) {
                    mListener.onPlayCompleted();
                }
            });
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                if (mListener != null) {
                    mListener.onPlayError();
                }
                return true;
            });
        } else {
            mPlayer.reset();
        }
        try {
            if (path.startsWith("android.resource://")) {
                mPlayer.setDataSource(SDKProvider.getSDKContext(), Uri.parse(path));
            } else {
                mPlayer.setDataSource(path);
            }
            mPlayer.prepareAsync();
        } catch (Exception e) {
            LoggerUtil.e("play failed: " + path + " " + e);
            if (mListener != null) {
                mListener.onPlayError();
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        }
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /** In ms; 0 after release. */
    public int getDuration() {
        return mPlayer == null ? 0 : mPlayer.getDuration();
    }

    /** In ms. */
    public int getCurrentPosition() {
        return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
    }

    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setTags(String tags) {
        mTags = tags;
    }

    public String getTags() {
        return mTags;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }
}
