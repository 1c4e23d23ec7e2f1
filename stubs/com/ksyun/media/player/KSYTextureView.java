// Stand-in for the KSYun player's KSYTextureView (com.ksyun.media.player): the native player is not here, so this view draws and sounds nothing; it reads the source's real duration and size (MediaMetadataRetriever) and plays on a clock, reporting prepared, rendering start, position and completion.
package com.ksyun.media.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public class KSYTextureView extends View implements IMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReachedEnd = this::onReachedEnd;
    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnInfoListener mOnInfo;
    private String mPath;
    private boolean mAutoPlay = true;
    private boolean mLooping;
    private float mSpeed = 1f;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mRenderingStarted;
    private long mDuration;
    private int mVideoWidth;
    private int mVideoHeight;
    /** Position in ms at mStartedAt. */
    private long mPosition;
    private long mStartedAt;
    /** Counts sources and stops, so a prepare that ends after either is dropped. */
    private int mGeneration;

    public KSYTextureView(Context context) {
        super(context);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfo = listener;
    }

    // Nothing is buffered, fetched, decoded, drawn or heard here, so these settings have no effect.

    public void setVolume(float left, float right) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareSeconds, int readSeconds) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSpeed(float speed) {
        mPosition = getCurrentPosition();
        mStartedAt = SystemClock.uptimeMillis();
        mSpeed = speed;
        scheduleEnd();
    }

    /** Whether playback starts by itself once prepared. */
    public void shouldAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /**
     * @param path a file path, or a file, content or http(s) URI
     * @throws IOException when a local file does not exist
     */
    public void setDataSource(String path) throws IOException {
        String scheme = Uri.parse(path).getScheme();
        String file = scheme == null ? path : "file".equals(scheme) ? Uri.parse(path).getPath() : null;
        if (file != null && !new File(file).exists()) {
            throw new FileNotFoundException(path);
        }
        reset();
        mPath = path;
    }

    /** Reads the source's duration and size off the main thread, then reports prepared or an error. */
    public void prepareAsync() {
        int generation = ++mGeneration;
        String path = mPath;
        Context context = getContext().getApplicationContext();
        new Thread(() -> {
            long duration = -1;
            int width = 0, height = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                Uri uri = Uri.parse(path);
                String scheme = uri.getScheme();
                if (scheme == null) {
                    retriever.setDataSource(path);
                } else if ("file".equals(scheme)) {
                    retriever.setDataSource(uri.getPath());
                } else if ("http".equals(scheme) || "https".equals(scheme)) {
                    retriever.setDataSource(path, new HashMap<>());
                } else {
                    retriever.setDataSource(context, uri);
                }
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = d == null ? -1 : Long.parseLong(d);
                width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                duration = -1;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already failed or released
                }
            }
            long readDuration = duration;
            int readWidth = width, readHeight = height;
            mHandler.post(() -> onRead(generation, readDuration, readWidth, readHeight));
        }).start();
    }

    private static int parseInt(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    private void onRead(int generation, long duration, int width, int height) {
        if (generation != mGeneration) {
            return;
        }
        if (duration < 0) {
            if (mOnError != null) {
                mOnError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
            }
            return;
        }
        mDuration = duration;
        mVideoWidth = width;
        mVideoHeight = height;
        mPrepared = true;
        if (mOnPrepared != null) {
            mOnPrepared.onPrepared(this);
        }
        if (mAutoPlay) {
            start();
        }
    }

    /** Plays from the current position, or from the start after completion. Ignored until prepared. */
    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mPosition >= mDuration) {
            mPosition = 0;
        }
        mPlaying = true;
        mStartedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(() -> {
                if (mOnInfo != null) {
                    mOnInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mReachedEnd);
    }

    /** Stops and rewinds; the source must be prepared again before it plays. */
    public void stop() {
        pause();
        mPosition = 0;
        mPrepared = false;
        mRenderingStarted = false;
        mGeneration++;
    }

    /** Stops and forgets the source. */
    private void reset() {
        stop();
        mPath = null;
        mDuration = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public void release() {
        reset();
    }

    /**
     * @param accurate the clock is always exact here
     */
    public void seekTo(long position, boolean accurate) {
        mPosition = Math.max(0, Math.min(position, mDuration));
        mStartedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    /** Nothing is drawn, so there is nothing to restore. */
    public void runInForeground() {
    }

    /**
     * @param pause whether playback pauses while in the background
     */
    public void runInBackground(boolean pause) {
        if (pause) {
            pause();
        }
    }

    /** Milliseconds played. */
    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPosition;
        }
        long played = (long) ((SystemClock.uptimeMillis() - mStartedAt) * mSpeed);
        return Math.min(mDuration, mPosition + played);
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    private void scheduleEnd() {
        mHandler.removeCallbacks(mReachedEnd);
        if (mPlaying) {
            mHandler.postDelayed(mReachedEnd, (long) ((mDuration - mPosition) / mSpeed));
        }
    }

    private void onReachedEnd() {
        if (mLooping) {
            mPosition = 0;
            mStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        mPosition = mDuration;
        mPlaying = false;
        if (mOnCompletion != null) {
            mOnCompletion.onCompletion(this);
        }
    }
}
