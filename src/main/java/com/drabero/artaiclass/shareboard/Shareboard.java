/*
 * Full-screen popup that shows a preview image above a container of share item views, plus a
 * cancel button. A caller builds it, sets a preview with one of the add...PreviewImage methods,
 * chains addActionView calls to append items, then calls show. Each added item gets a result
 * callback that dismisses the popup when sharing starts and passes success to an optional
 * listener. Tapping the preview or the cancel button also dismisses it.
 */
package com.drabero.artaiclass.shareboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public class Shareboard extends PopupWindow {
    private static final String TAG = "Shareboard";

    /**
     * Used for inflation and Glide, and cast to Activity in show, so it must be an Activity
     * context when the popup is shown.
     */
    private Context mContext;
    private LinearLayout ll_share_container;
    private ImageView iv_preview;


    public Shareboard(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    /**
     * Inflates the layout and sizes the popup to fill the window; being focusable, it takes key
     * input such as the back key away from the activity while it is shown.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.shareboard_layout_littlebear, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        // PopupWindow needs a non-null background on older platform versions to dismiss on the
        // back key or an outside touch.
        setBackgroundDrawable(new BitmapDrawable());

        ll_share_container = (LinearLayout) view.findViewById(R.id.ll_share_container);
        iv_preview = (ImageView) view.findViewById(R.id.iv_preview);

        iv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The text is decoded by Base64Util before Glide loads it; fitCenter scales the image to fit
     * iv_preview without cropping. Returns this so calls can be chained.
     */
    public Shareboard addBase64PreviewImage(String base64Bytes) {
        Glide.with(mContext).load(Base64Util.decode(base64Bytes)).fitCenter().into(iv_preview);

        return this;
    }


    public Shareboard addURLPreviewImage(String url) {
        Glide.with(mContext).load(url).fitCenter().into(iv_preview);

        return this;
    }


    public Shareboard addBitmapPreviewImage(Bitmap bitmap) {
        Glide.with(mContext).load(bitmap).fitCenter().into(iv_preview);

        return this;
    }


    /**
     * Adds an item with no click override and no success listener.
     */
    public Shareboard addActionView(ItemView itemShareView) {
        return addActionView(itemShareView, null, null);
    }

    /**
     * A literal null as the second argument is ambiguous between this overload and the
     * ShareSuccessListener one and will not compile; cast it to pick one.
     */
    public Shareboard addActionView(ItemView itemShareView, @Nullable ActionListener actionListener) {
        return addActionView(itemShareView, actionListener, null);
    }

    public Shareboard addActionView(ItemView itemShareView, @Nullable ShareSuccessListener successListener) {
        return addActionView(itemShareView, null, successListener);
    }

    /**
     * Does nothing when the container or the item is null, but still returns this, so a chain of
     * calls keeps working.
     */
    public Shareboard addActionView(ItemView itemShareView, @Nullable ActionListener actionListener, @Nullable ShareSuccessListener successListener) {
        if (null != ll_share_container && null != itemShareView) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each item gets weight 1, so all items get the same weight inside ll_share_container.
            params.weight = 1;
            itemShareView.setLayoutParams(params);

            // setOnClickListener replaces any click listener already set on the item view, so a
            // given actionListener handles the tap in its place.
            if (null != actionListener) {
                itemShareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onViewClicked(v);
                    }
                });
            }

            // Sharing from an item closes the board as soon as it starts; onSuccess reports back
            // only when a successListener was passed.
            itemShareView.addResultCallback(new ItemView.ResultCallback() {
                @Override
                public void onStartShare() {
                    dismiss();
                }

                @Override
                public void onSuccess() {
                    if (null != successListener) {
                        successListener.onShareSuccess(itemShareView);
                    }
                }
            });

            ll_share_container.addView(itemShareView);
        }

        return this;
    }


    /**
     * Anchors to the activity's decor view at the bottom with no offset; a non-Activity context
     * fails here with a ClassCastException.
     */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface ActionListener {
        void onViewClicked(View view);
    }

    public interface ShareSuccessListener {
        void onShareSuccess(View view);
    }
}
