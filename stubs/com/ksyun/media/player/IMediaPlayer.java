// Stand-in for the KSYun player's IMediaPlayer (com.ksyun.media.player): the player as its listeners see it.
package com.ksyun.media.player;

public interface IMediaPlayer {

    /** onInfo's what when the first frame is shown. */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    /** onError's what when the source cannot be read. */
    int MEDIA_ERROR_UNKNOWN = 1;

    /** Milliseconds. */
    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
