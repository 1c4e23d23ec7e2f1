/*
 * Declares media player operations: load a URL, play, pause, reset, release, query whether it is
 * playing, and signal that preparation is done.
 */
package com.drabero.componentclassroom.impl;

//返回播放状态信息
public interface IPlayerAdapterListener {
    void loadMedia(String url);

    void release();

    boolean isPlaying();

    void play();

    void reset();

    void pause();

    //准备完毕
    void medisaPreparedCompled();
}
