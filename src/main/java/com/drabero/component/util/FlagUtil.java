package com.drabero.component.util;

/**
 * Process-wide flags handed from one screen to another.
 */
public class FlagUtil {

    /**
     * Set by the player screens when the user asks to download the course again; the course
     * detail screen deletes the unpacked folder and clears it.
     */
    private static volatile boolean sReDownload;

    /**
     * Set when the coin images of the shop are rebuilt, so the collide animation starts its
     * coins over.
     */
    private static volatile boolean sSubtractBearBi;

    public static boolean getReDownload() {
        return sReDownload;
    }

    public static void setReDownload(boolean reDownload) {
        sReDownload = reDownload;
    }

    public static boolean getSubtractBearBi() {
        return sSubtractBearBi;
    }

    public static void setSubtractBearBi(boolean subtractBearBi) {
        sSubtractBearBi = subtractBearBi;
    }
}
