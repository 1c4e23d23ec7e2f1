/*
 * Wraps the KSY player held by each FloatingPlayer. initVideoPlayer must run first to create the
 * player and attach its TextureView. videoSetDataSource then prepares a source without auto-play,
 * and startPlayVideo begins playback. Pause, seek, stop and foreground or background switches all
 * act on the texture view, and destoryVideo releases the players. All methods other than
 * initVideoPlayer and destoryVideo skip a null player or a player without a texture view.
 */
package com.drabero.componentclassroom.control;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.drabero.component.player.FloatingPlayer;

import java.io.IOException;

/**
 * 课堂互动，播放视频
 */
public class CourseVideoPlayerControl {
    private Context mContext;

    public CourseVideoPlayerControl(Context context) {
        this.mContext = context;
    }

    /**
     * There are no null checks here: floatingPlayer and layout must be non-null, and init must
     * succeed before getKSYTextureView is read.
     */
    public void initVideoPlayer(FloatingPlayer floatingPlayer,FrameLayout layout) {
        // The texture view is inserted at child index 0, beneath the layout's other children.
        floatingPlayer.init(mContext);
        // TextureView
        layout.addView(floatingPlayer.getKSYTextureView(), 0);
        // The settings go to the texture view that was just attached.
        videoPlayerSetting(floatingPlayer);
    }

    /**
     * 播放器设置
     */
    private void videoPlayerSetting(FloatingPlayer floatingPlayer) {
        KSYTextureView ksyTextureView = floatingPlayer.getKSYTextureView();
        if(ksyTextureView==null){
            return;
        }
        // 设置播放音量
        float volume = 1.0f;
        // Full volume on the left and right channels.
        ksyTextureView.setVolume(volume, volume);
        //设置播放前的最大缓冲时间
        ksyTextureView.setBufferTimeMax(2.0f);
        // 设置视频buffer大小
        ksyTextureView.setBufferSize(15);
        //设置网络协议超时时间和重试次数，单位分别为秒、次
        ksyTextureView.setTimeout(10, 30);
        // 设置是否循环播放
        ksyTextureView.setLooping(false);
        // 设置倍速播放
        ksyTextureView.setSpeed(1.0f);
        // 设置缩放比例
        ksyTextureView.setVideoScalingMode(1);

        //设置视频解码方式：软解
        ksyTextureView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE);
    }

    public void videoSetDataSource(FloatingPlayer floatingPlayer,String path) {
        if (floatingPlayer==null||floatingPlayer.getKSYTextureView()==null||TextUtils.isEmpty(path)) {
            return;
        }
        try {
            KSYTextureView ksyTextureView = floatingPlayer.getKSYTextureView();
            ksyTextureView.setDataSource(path);
            // 设置准备好后是否自动播放
            ksyTextureView.shouldAutoPlay(false);
            // Preparation is asynchronous and auto-play is off, so startPlayVideo must still be
            // called once preparation completes.
            ksyTextureView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void startPlayVideo(FloatingPlayer floatingPlayer) {
        if (floatingPlayer!=null&&floatingPlayer.getKSYTextureView() != null) {
            floatingPlayer.getKSYTextureView().start();
        }
    }

    /**
     * Makes the same stop call as stopPlayVideo.
     */
    public void resetPlayVideo(FloatingPlayer floatingPlayer){
        if (floatingPlayer!=null&&floatingPlayer.getKSYTextureView() != null) {
            floatingPlayer.getKSYTextureView().stop();
        }
    }

    /**
     * Varargs; null entries and players without a texture view are skipped.
     */
    public void runInForeground(FloatingPlayer... floatingPlayers) {
        for (FloatingPlayer floatingPlayer : floatingPlayers) {
            if (floatingPlayer!=null&&floatingPlayer.getKSYTextureView() != null) {
                floatingPlayer.getKSYTextureView().runInForeground();
            }
        }
    }

    public void runInBackground(FloatingPlayer... floatingPlayers) {
        for (FloatingPlayer floatingPlayer : floatingPlayers) {
            if (floatingPlayer!=null&&floatingPlayer.getKSYTextureView() != null) {
                floatingPlayer.getKSYTextureView().runInBackground(false);
            }
        }
    }

    public void pauseVideo(FloatingPlayer... floatingPlayers) {
        for (FloatingPlayer player : floatingPlayers) {
            if (player!=null&&player.getKSYTextureView() != null) {
                player.getKSYTextureView().pause();
            }
        }
    }

    public void seekTo(FloatingPlayer floatingPlayer,long process) {
        if (floatingPlayer !=null&& floatingPlayer.getKSYTextureView() != null) {
            floatingPlayer.getKSYTextureView().seekTo(process, true);
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayVideo(FloatingPlayer floatingPlayer) {
        if (floatingPlayer!=null&&floatingPlayer.getKSYTextureView() != null) {
            floatingPlayer.getKSYTextureView().stop();
        }
    }

    /**
     * Calls destroy even when the texture view is null, unlike the other methods.
     */
    public void destoryVideo(FloatingPlayer... floatingPlayers) {
        for (FloatingPlayer player : floatingPlayers) {
            if (player!=null ) {
                player.destroy();
            }
        }
    }

}
