// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): shows the image with a crop window that is moved by dragging inside it and resized by dragging its corners.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** Whether the crop window shows lines at its thirds. */
    public enum Guidelines {
        ON
    }

    private static final int NONE = -1, MOVE = 4;

    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mDimPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleRadius;
    private final float mMinSize;
    private final RectF mImageRect = new RectF();
    private final RectF mCrop = new RectF();
    private Bitmap mBitmap;
    private boolean mGuidelines;
    private float mPaddingRatio;
    private int mDragging = NONE;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mHandleRadius = 24 * density;
        mMinSize = 40 * density;
        mDimPaint.setColor(0x99000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density);
    }

    void setImage(Bitmap bitmap, Guidelines guidelines, float paddingRatio) {
        mBitmap = bitmap;
        mGuidelines = guidelines == Guidelines.ON;
        mPaddingRatio = paddingRatio;
        layoutImage(getWidth(), getHeight());
    }

    /** The crop window in pixels of the bitmap shown. */
    Rect getCropRect() {
        float scale = mBitmap.getWidth() / mImageRect.width();
        Rect rect = new Rect(Math.round((mCrop.left - mImageRect.left) * scale),
                Math.round((mCrop.top - mImageRect.top) * scale),
                Math.round((mCrop.right - mImageRect.left) * scale),
                Math.round((mCrop.bottom - mImageRect.top) * scale));
        rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(w, h);
    }

    /** Fits the image in the view and puts the crop window at its starting place. */
    private void layoutImage(int width, int height) {
        if (mBitmap == null || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / mBitmap.getWidth(), (float) height / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale, h = mBitmap.getHeight() * scale;
        mImageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        mCrop.set(mImageRect);
        mCrop.inset(w * mPaddingRatio, h * mPaddingRatio);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCrop.top, mDimPaint);
        canvas.drawRect(mImageRect.left, mCrop.bottom, mImageRect.right, mImageRect.bottom, mDimPaint);
        canvas.drawRect(mImageRect.left, mCrop.top, mCrop.left, mCrop.bottom, mDimPaint);
        canvas.drawRect(mCrop.right, mCrop.top, mImageRect.right, mCrop.bottom, mDimPaint);
        canvas.drawRect(mCrop, mLinePaint);
        if (mGuidelines) {
            for (int i = 1; i < 3; i++) {
                float x = mCrop.left + mCrop.width() * i / 3, y = mCrop.top + mCrop.height() * i / 3;
                canvas.drawLine(x, mCrop.top, x, mCrop.bottom, mLinePaint);
                canvas.drawLine(mCrop.left, y, mCrop.right, y, mLinePaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = grab(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == MOVE) {
                    float dx = clamp(x - mLastX, mImageRect.left - mCrop.left, mImageRect.right - mCrop.right);
                    float dy = clamp(y - mLastY, mImageRect.top - mCrop.top, mImageRect.bottom - mCrop.bottom);
                    mCrop.offset(dx, dy);
                } else if (mDragging != NONE) {
                    // Corners 0..3: top left, top right, bottom left, bottom right.
                    if (mDragging % 2 == 0) {
                        mCrop.left = clamp(x, mImageRect.left, mCrop.right - mMinSize);
                    } else {
                        mCrop.right = clamp(x, mCrop.left + mMinSize, mImageRect.right);
                    }
                    if (mDragging < 2) {
                        mCrop.top = clamp(y, mImageRect.top, mCrop.bottom - mMinSize);
                    } else {
                        mCrop.bottom = clamp(y, mCrop.top + mMinSize, mImageRect.bottom);
                    }
                }
                invalidate();
                break;
            default:
                mDragging = NONE;
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    private int grab(float x, float y) {
        float[][] corners = {{mCrop.left, mCrop.top}, {mCrop.right, mCrop.top},
                {mCrop.left, mCrop.bottom}, {mCrop.right, mCrop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= mHandleRadius) {
                return i;
            }
        }
        return mCrop.contains(x, y) ? MOVE : NONE;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
