package com.drabero.componentclassroom.impl;

/**
 * 发送指令监听器
 *
 */

public interface ICommandListener {
    //更新ImageView的标签结果
    void onResetTagResult(int optId, int selectIndex);

    //播放音频
    void onPlayAudio(String url);
}
