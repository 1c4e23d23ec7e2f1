// Stand-in for the KSYun player's KSYMediaPlayer (com.ksyun.media.player): holds the decode modes.
package com.ksyun.media.player;

public class KSYMediaPlayer {

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE
    }
}
