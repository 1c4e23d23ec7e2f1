/*
 * Base view for one entry of a share board: it inflates a shared icon-and-label layout, lets the
 * subclass fill the icon and text, and forwards clicks on the container to the subclass with the
 * share data. Subclasses that start a Umeng share can pass umShareListener to it; that listener
 * turns start and result events into calls on the registered ResultCallback and shows errors as a
 * toast.
 */
package com.drabero.artaiclass.shareboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class ItemView extends LinearLayout {


    public int mType = -1;
    public ShareInfo mData;
    public UMShareAPI mShareAPI = null;
    protected ResultCallback mCallback;
    private ImageView iv_icon;
    private TextView tv_content;
    private LinearLayout ll_container;

    public ItemView(Context context,
                    ShareInfo data) {
        super(context);
        this.mData = data;
        // init runs inside the constructor, so setIcon and setContent are called before a
        // subclass's own field initializers and constructor body have run.
        init();
    }

    private void init() {
        mShareAPI = UMShareAPI.get(getContext());
        // With this as the root, the layout is attached to this item and View.inflate returns the
        // root, so ll_container is this object itself.
        ll_container = (LinearLayout) View.inflate(getContext(), R.layout.shareboard_layout_item_view, this);
        iv_icon = (ImageView) ll_container.findViewById(R.id.iv_icon);
        tv_content = (TextView) ll_container.findViewById(R.id.tv_content);
        setIcon(iv_icon);
        setContent(tv_content);
        ll_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null && !TextUtils.isEmpty(mData.uMEventMessage) && mData.uMMap != null) {
                    mData.uMMap.isEmpty();
                }
                onViewClicked(ll_container, mData);

            }
        });
    }

    public void addResultCallback(ResultCallback callback) {
        mCallback = callback;
    }

    public abstract void setIcon(ImageView iv_icon);

    public abstract void setContent(TextView view);

    public abstract void onViewClicked(View view, ShareInfo shareInfo);

    public interface ResultCallback {
        void onStartShare();

        void onSuccess();
    }

    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            if (mCallback != null) {
                mCallback.onStartShare();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mCallback != null) {
                mCallback.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), t.toString(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
