// Stand-in for the Sobot SDK's photoview PhotoView (com.sobot.chat.widget.photoview): an ImageView fitted to its bounds that reports taps on the photo.
package com.sobot.chat.widget.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Unlike the SDK's PhotoView, this stub has no pinch zoom, double-tap zoom or panning: the photo
 * stays fitted to the view, and single taps on the drawn photo are all it reports.
 */
public class PhotoView extends ImageView {

    private final GestureDetector mDetector;
    private PhotoViewAttacher.OnPhotoTapListener mPhotoTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable drawable = getDrawable();
                if (mPhotoTapListener == null || drawable == null) {
                    return false;
                }
                // Where the photo is drawn inside this view.
                RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                getImageMatrix().mapRect(shown);
                shown.offset(getPaddingLeft(), getPaddingTop());
                if (!shown.contains(e.getX(), e.getY())) {
                    return false;
                }
                mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                        (e.getY() - shown.top) / shown.height());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
