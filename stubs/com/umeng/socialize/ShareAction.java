// Stand-in for UMeng Share's ShareAction (com.umeng.socialize): WeChat is an outside app, so the content goes to Android's share sheet (ACTION_SEND through a chooser) and the listener hears whether an app was picked.
package com.umeng.socialize;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Build;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private UMImage mImage;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    /**
     * Opens the share sheet. onResult follows when the user picks an app; onCancel when the
     * sheet was left without a pick (told at the next share); onError when the content could
     * not be handed over.
     */
    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        try {
            Intent send = new Intent(Intent.ACTION_SEND);
            if (mWeb != null) {
                mWeb.putInto(send);
            } else if (mImage != null) {
                mImage.putInto(send);
            } else {
                throw new IllegalStateException("Nothing to share");
            }
            if (Build.VERSION.SDK_INT >= 22) {
                mActivity.startActivity(Intent.createChooser(send, null, PickReceiver.await(mActivity, mPlatform, mListener)));
            } else {
                mActivity.startActivity(Intent.createChooser(send, null));
                // Older systems do not say which app was picked.
                if (mListener != null) {
                    mListener.onResult(mPlatform);
                }
            }
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
        }
    }

    /** Hears from the share sheet which app the user picked. */
    private static class PickReceiver extends BroadcastReceiver {
        private static PickReceiver sReceiver;
        private static UMShareListener sListener;
        private static SHARE_MEDIA sPlatform;

        static IntentSender await(Context context, SHARE_MEDIA platform, UMShareListener listener) {
            Context app = context.getApplicationContext();
            String action = app.getPackageName() + ".umshare.PICKED";
            if (sReceiver == null) {
                sReceiver = new PickReceiver();
                if (Build.VERSION.SDK_INT >= 33) {
                    app.registerReceiver(sReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(sReceiver, new IntentFilter(action));
                }
            }
            if (sListener != null) {
                // The previous sheet was closed without a pick.
                sListener.onCancel(sPlatform);
            }
            sListener = listener;
            sPlatform = platform;
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
            return PendingIntent.getBroadcast(app, 0, new Intent(action).setPackage(app.getPackageName()), flags)
                    .getIntentSender();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UMShareListener listener = sListener;
            sListener = null;
            if (listener != null) {
                listener.onResult(sPlatform);
            }
        }
    }
}
