/*
 * Drives the classroom's view animations. Zoom-out shrinks a view to the screen centre and then
 * slides it to the top-right corner; zoom-in grows it anchored at the top-right. Fades, a pulsing
 * scale and Lottie playback from files on disk are also provided. The zoom methods resize the view
 * through RelativeLayout.LayoutParams sizes and margins, so the view must sit in a RelativeLayout.
 * They record the last direction in mAnimatorType, which zoomInToZoomOut and zoomOutToZoomIn check
 * so each direction runs only from an allowed state. Completion is reported through
 * OnAnimatorListener or OnLottieAnimatorListener.
 */
package com.drabero.componentclassroom.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.drabero.commonlib.errohandler.Log;
import com.drabero.component.util.Dimensions;

import java.io.File;
import java.io.FileInputStream;

/**
 * 课堂互动，动画管理
 */
public class CourseAnimatorControl {

    private Context mContext;

    /**
     * Starts true, so getZoomInEnd reports that no zoom-in is running; it is cleared when
     * zoomInView starts and set again when its animator ends.
     */
    private boolean mZoomInEnd = true;

    /**
     * 视频：缩放比例
     */
    private static final float WIDTH_SCALE = 0.24f;

    /**
     * DEFAUL is the state before any zoom; zoomInToZoomOut treats it like ZOOMIN.
     */
    private enum AnimatorType {
        DEFAUL, ZOOMIN, ZOOMOUT;
    }

    /**
     * Set when a zoom starts, not when it ends, so a second call during an animation already sees
     * the new direction.
     */
    private AnimatorType mAnimatorType;

    public CourseAnimatorControl(Context context) {
        this.mContext = context;
        this.mAnimatorType = AnimatorType.DEFAUL;
    }

    /**
     * 放大 --》 缩小
     */
    public void zoomOutView(View view) {
        if (view == null) {
            return;
        }
        int screenWidth = Dimensions.getWidth(mContext); //获取手机的屏幕像素的宽度
        int screenHeight = Dimensions.getHeight(mContext);//获取手机的屏幕像素的高度
        int viewWidth = view.getWidth(); //获取控件原有宽度
        int viewHeight = view.getHeight();//获取控件原有高度
        // Animates a factor from 1.0 down to WIDTH_SCALE over 500 ms; each frame multiplies the
        // size read before the animation by it, so a 1000 px wide view ends at 240 px.
        final ValueAnimator va = ValueAnimator.ofFloat(1.0f, WIDTH_SCALE);
        va.setDuration(500);
        va.start();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        mAnimatorType = AnimatorType.ZOOMOUT;
        va.addUpdateListener(animation -> {
            float number = (float) animation.getAnimatedValue();
            layoutParams.width = (int) (viewWidth * number);
            layoutParams.height = (int) (viewHeight * number);
            // 缩小后居中
            layoutParams.leftMargin = (int) (screenWidth - viewWidth * number) / 2;
            // The margins keep the view centred on every frame; on a 1080 px wide screen the 240
            // px result sits at leftMargin (1080 - 240) / 2 = 420.
            layoutParams.topMargin = (int) (screenHeight - viewHeight * number) / 2;

            view.setLayoutParams(layoutParams);
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once centred, the shrunk view slides to the top-right corner.
                startPopsAnimTrans(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 缩小 --    》 放大
     */
    public void zoomInView(View view) {
        if (view == null) {
            return;
        }
        mZoomInEnd = false;
        mAnimatorType = AnimatorType.ZOOMIN;
        int screenWidth = Dimensions.getWidth(mContext); //获取手机的屏幕像素的宽度
        int viewWidth = view.getWidth(); //获取控件原有宽度
        int viewHeight = view.getHeight(); //获取控件原有高度
        // Uses the same 1.0 to WIDTH_SCALE factor as zoom-out, but each frame divides by it, so
        // the view grows to about 4.17 times its starting size; a 240 px view ends near 1000 px,
        // which undoes a zoom-out by the same factor.
        final ValueAnimator va = ValueAnimator.ofFloat(1.0f, WIDTH_SCALE);
        va.setDuration(500);
        va.start();
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        va.addUpdateListener(animation -> {
            float number = (float) animation.getAnimatedValue();
            layoutParams.width = (int) (viewWidth / number);
            layoutParams.height = (int) (viewHeight / number);
            // 靠右上角放大
            layoutParams.leftMargin = (int) (screenWidth - layoutParams.width);
            // The right edge stays on the screen's right edge and the top at zero, so the view
            // grows out of the top-right corner.
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only completion sets the flag; a cancelled zoom-in leaves mZoomInEnd false.
                mZoomInEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    //对于同一个基准的切换
    public void zoomInToZoomOut(View view) {
        // Zoom-out runs from the initial state or after a zoom-in; a repeat call while the state
        // is already ZOOMOUT is ignored.
        if (mAnimatorType == AnimatorType.ZOOMIN || mAnimatorType == AnimatorType.DEFAUL) {
            zoomOutView(view);
        }
    }

    public void zoomOutToZoomIn(View view) {
        // Zoom-in runs only after a zoom-out; the initial DEFAUL state is not accepted.
        if (mAnimatorType == AnimatorType.ZOOMOUT) {
            zoomInView(view);
        }
    }

    public boolean isZoomIn() {
        return mAnimatorType == AnimatorType.ZOOMIN;
    }


    /**
     * 平移的动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startPopsAnimTrans(View view) {
        int screenWidth = Dimensions.getWidth(mContext); //获取手机的屏幕像素的宽度
        // The vertical travel is based on the total screen height from getScreenHeight.
        int screenHeight = Dimensions.getScreenHeight(mContext);//获取手机的屏幕总高度

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

        // Half the free width, which equals the centred left margin that zoomOutView leaves
        // behind.
        int translateX = (screenWidth - view.getWidth()) / 2;
        int translateY = (screenHeight - view.getHeight()) / 2;

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        animator.addUpdateListener(animation -> {
            float number = (float) animation.getAnimatedValue();
            // leftMargin moves from translateX to 2 * translateX, and topMargin from translateY to
            // 0. With a 1080 px screen and a 240 px view, 420 becomes 840 = 1080 - 240, so the
            // view ends flush with the right and top edges.
            layoutParams.leftMargin = (int) (translateX + number * translateX);
            layoutParams.topMargin = (int) (translateY - number * translateY);
            view.setLayoutParams(layoutParams);
        });

        animator.setDuration(500);
        animator.start();
    }


    /**
     * define Listener interface
     */
    public interface OnAnimatorListener {
        void onAnimationEnd();
    }

    /**
     * alpha  1    -》  0.8
     */
    public void startAlpha1to0(View view, OnAnimatorListener listener) {
        if (view == null) {
            return;
        }
        startAlpha(view, 1.0f, 0.8f, 500, listener);
    }

    /**
     * alpha  0    -》  1
     */
    public void startAlpha0to1(View view, OnAnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Starts fully transparent, so the view vanishes on the first frame before fading in.
        startAlpha(view, 0.0f, 1.0f, 500, listener);
    }

    private void startAlpha(View view, float valueFrom, float valueTo, int duration, final OnAnimatorListener listener) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // Both animators target alpha over the same range and take the set's duration; the
        // listener fires once, when the whole set ends.
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view, "alpha", valueFrom, valueTo);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view, "alpha", valueFrom, valueTo);
        animatorSet.setDuration(duration);
        animatorSet.playTogether(alpha1, alpha2);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener may be null.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void startScaleXYAnimator(View view, final OnAnimatorListener listener) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        // The keyframes pulse the view up to 1.1, back through 1.0 to 0.9 and then to 1.0, all
        // within 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.05f, 1.1f, 1.05f, 1.0f, 0.9f, 1.0f).setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.05f, 1.1f, 1.05f, 1.0f, 0.9f, 1.0f).setDuration(500);
        // A repeat count of 2 plays each axis three times, about 1.5 s in total; the set ends, and
        // the listener is called, only after the last repeat.
        scaleX.setRepeatCount(2);
        scaleY.setRepeatCount(2);
        set.playTogether(scaleX, scaleY);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * LottieAnimation
     *
     * @param view       动画控件
     * @param jsonPath   动画json文件路径
     * @param imagesPath 动画图片目录
     */
    public void showLottieEffects(final LottieAnimationView view, String jsonPath, String imagesPath, final OnLottieAnimatorListener listener) throws Exception {

        final File fileSplash = new File(jsonPath);
        final File fileImages = new File(imagesPath);

        final FileInputStream jsonFileInputStream;
        // The JSON file and the image directory must both exist. Otherwise no stream is opened, an
        // error is logged, and the method returns without calling either listener method.
        if (fileSplash.exists() && fileImages.exists()) {
            jsonFileInputStream = new FileInputStream(fileSplash);
        } else {
            jsonFileInputStream = null;
        }
        if (jsonFileInputStream == null || !fileImages.exists()) {
            Log.e(CourseAnimatorControl.class.getSimpleName(), "动画资源不存在");
            return;
        }
        final String imagePath = fileImages.getAbsolutePath();
        view.useHardwareAcceleration(true);

        // Lottie asks this delegate for each image asset; it decodes the file of that name from
        // the image directory, with inDensity set to the device's density dpi.
        view.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inScaled = true;
                option.inDensity = mContext.getResources().getDisplayMetrics().densityDpi;
                return BitmapFactory.decodeFile(imagePath + File.separator + asset.getFileName(), option);
            }
        });

        // The composition is parsed asynchronously; MyLottieListener shows and plays the view once
        // the composition is ready.
        LottieCompositionFactory.fromJsonInputStream(jsonFileInputStream, null)
                .addListener(new MyLottieListener(view, listener));
        //动画监听
        view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On end, the listener is told first, then the view is hidden and every animator
                // listener on it is removed, this one included, so repeated calls do not pile up
                // end callbacks.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                    view.removeAllAnimatorListeners();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Receives the parsed composition: it makes the view visible, sets and starts the composition,
     * then reports onAnimationStart.
     */
    private class MyLottieListener implements LottieListener<LottieComposition> {

        private LottieAnimationView mView;
        private OnLottieAnimatorListener mListener;

        private MyLottieListener(LottieAnimationView view, OnLottieAnimatorListener listener) {
            this.mView = view;
            this.mListener = listener;
        }

        @Override
        public void onResult(LottieComposition result) {
            mView.setVisibility(View.VISIBLE);
            mView.setComposition(result);
            mView.playAnimation();
            if (mListener != null) {
                mListener.onAnimationStart();
            }
        }
    }

    /**
     * lottie
     */
    public interface OnLottieAnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();
    }


    /**
     * 放大动画是否结束
     * */
    public boolean getZoomInEnd() {
        return mZoomInEnd;
    }
}
