/*
 * Hosts Unity in a MyUnityPlay view, lays a full-screen splash image over it on creation, and
 * removes the image when unityCallAndroid runs. bgView is the shared state, and a non-null value
 * means the splash is showing. Each resume resumes the player and sends a message to Unity.
 */
package com.unity3d.player;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

public class MyUnityPlayerActivity extends UnityPlayerActivity {
    private ImageView bgView = null;   // 闪屏页图片

    public void OnShowSplash() {
        if (bgView != null) {
            // View已经存在就直接返回，否则创建View并加入到布局。
            return;
        }
        try {
            bgView = new ImageView(UnityPlayer.currentActivity);
            bgView.setImageResource(R.mipmap.azbg);
            bgView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Added after setContentView, so the image is the last child and draws on top of the
            // player.
            mUnityPlayer.addView(bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * unity调用android提供给unity使用的接口
     */
    public void unityCallAndroid() {
        try {
            if (bgView == null) {
                return;
            }
            // View changes must happen on the UI thread, so the removal is posted there for
            // callers on other threads.
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 移除闪屏页朝ImageView
                    mUnityPlayer.removeView(bgView);
                    // Clearing the field lets OnShowSplash show a new splash and makes repeat
                    // calls return early.
                    bgView = null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        // The player must exist before OnShowSplash, which adds the image into it.
        mUnityPlayer = new MyUnityPlay(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        
        OnShowSplash();
    }

    protected void onResume() {
        super.onResume();

        // Posting defers the resume and message until after onResume returns, on this thread's
        // looper.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mUnityPlayer.resume();
                
                // 延时通知unity商品id,具体代码根据实际游戏情况而定制
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Sends the fixed string "1" to method CommodityID on object Root.
                        UnityPlayer.UnitySendMessage("Root", "CommodityID", "1");
                    }
                });
            }
        });
    }
}
