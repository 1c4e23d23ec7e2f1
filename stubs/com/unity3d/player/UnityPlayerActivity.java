// Stand-in for Unity's UnityPlayerActivity (com.unity3d.player): an activity holding a UnityPlayer that the subclass creates and shows.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onPause() {
        super.onPause();
        if (mUnityPlayer != null) {
            mUnityPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mUnityPlayer != null) {
            mUnityPlayer.destroy();
        }
        super.onDestroy();
    }
}
