/*
 * Callbacks for video or audio completion, next or previous requests, and playback errors.
 */
package com.drabero.componentclassroom.impl;

/**
 * 视频播放完毕返回监听器
 */

public interface IVideoListener {
    void onVideoCompletion(); //播放完毕

    void onAudioCompletion();

    void onVideoPlayNext(); //播放下一个

    void onVideoPlayPrevious(); //播放上一个

    void onVideoOrAudioPlayError();  //播放错误

}
