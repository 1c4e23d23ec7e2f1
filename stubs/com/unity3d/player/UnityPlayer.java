// Stand-in for Unity's UnityPlayer (com.unity3d.player): the Unity engine is not rebuilt; this empty black view lets the app's Unity screen start, show its splash and take messages.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    /** The activity showing the player. */
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * Would call method on the scene's gameObject with message. There is no scene here, so the
     * message is only logged.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    /** Would resume the engine; there is none to resume. */
    public void resume() {
    }

    /** Would pause the engine; there is none to pause. */
    public void pause() {
    }

    /** Ends the player, then kill()s it. */
    public void destroy() {
        if (currentActivity == getContext()) {
            currentActivity = null;
        }
        kill();
    }

    /** Ends the process, as the engine does when its player is destroyed; subclasses may keep it alive. */
    protected void kill() {
        Process.killProcess(Process.myPid());
    }
}
