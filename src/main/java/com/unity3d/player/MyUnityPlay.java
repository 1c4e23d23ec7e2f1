/*
 * Replaces UnityPlayer's kill behavior with an override that does nothing.
 */
package com.unity3d.player;

import android.content.Context;

public class MyUnityPlay extends UnityPlayer {
    public MyUnityPlay(Context ctx) {
        super(ctx);
    }

    @Override
    protected void kill() {
        // 故意留空：不执行默认的 kill 行为
    }
}
