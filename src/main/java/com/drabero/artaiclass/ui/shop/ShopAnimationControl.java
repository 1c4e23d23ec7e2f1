/*
 * Fills a CollideAnimationView with coin images that stand for a count, and moves them with the
 * accelerometer. setBearBiNum splits the count into thousands, hundreds, tens and ones. It adds
 * one image per unit of each, with a separate icon for each place. Most methods do nothing until
 * init has stored the view, but clear dereferences it directly. registerSensorManager and
 * unRegisterSensorManager start and stop sending tilt readings to the view's collide animation;
 * both depend on init having looked up the sensor.
 */
package com.drabero.artaiclass.ui.shop;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabero.artaiclass.R;
import com.drabero.artaiclass.widget.CollideAnimationView;
import com.drabero.component.util.FlagUtil;
import com.drabero.component.util.LoggerUtil;

public class ShopAnimationControl {

    private Activity mContext;

    private int hundredNum;

    private int thousandNum;

    private int oneNum;

    private int tenNum;

    /**
     * Place unit for hundreds; multiplied by 10 it gives the thousands unit.
     */
    private static final int BEARBIRATIO = 100;

    private CollideAnimationView mAnimationView;

    /**
     * One icon per place, index 0 for thousands through 3 for ones; addViewToAnimationView picks
     * by this index.
     */
    private int[] bearBi;

    /**
     * Count currently drawn; an equal count skips the redraw.
     */
    private int lastBearBiNum;

    private SensorManager sensorManager;
    private Sensor defaultSensor;

    private static final String BOSCH = "BOSCH";
    private static final String ST = "ST";

    public ShopAnimationControl(Activity context) {
        bearBi = new int[]{R.mipmap.icon_bear_bi_1000, R.mipmap.icon_bear_bi_100, R.mipmap.icon_bear_bi_10, R.mipmap.public_icon_bear_bi};
        mContext = context;
    }

    public void init(CollideAnimationView animationView) {
        mAnimationView = animationView;
        if (mContext != null) {
            sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // Accelerometers whose upper-cased vendor is BOSCH or ST set the collide ratio to 50,
            // and others set it to 25. With no sensor or no vendor, the ratio is left unchanged.
            if (defaultSensor != null && defaultSensor.getVendor() != null) {
                String vendor = defaultSensor.getVendor().toUpperCase();
                if (!TextUtils.isEmpty(vendor)) {
                    String manufacturer = vendor.toUpperCase();
                    if (manufacturer.equals(BOSCH) || manufacturer.equals(ST)) {
                        mAnimationView.getCollideAnimation().setRatio(50);
                    } else {
                        mAnimationView.getCollideAnimation().setRatio(25);
                    }
                }
            }
        }
    }

    /**
     * One params object is shared by every added image. setBearBiNum creates it on first use, with
     * wrap-content size and top gravity.
     */
    private FrameLayout.LayoutParams layoutParams;

    public boolean isInited() {
        return mAnimationView != null;
    }

    public void setBearBiNum(int num) {
        if (mAnimationView != null) {
            if (num == 0 || num < lastBearBiNum) {
                thousandNum = 0;
                hundredNum = 0;
                tenNum = 0;
                oneNum = 0;
            }
            // Calling again with the same number returns before touching the view, so the current
            // images stay.
            if (lastBearBiNum == num) {
                return;
            }
            mAnimationView.removeAllViews();
            FlagUtil.setSubtractBearBi(true);
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.TOP;
            }
            // Example: 2345 gives 2 thousands, 3 hundreds, 4 tens and 5 ones, so 14 images are
            // added in that order.
            calculateBearBiNum(num);
            if (thousandNum > 0) {
                addViewToAnimationView(0, thousandNum);
            }
            if (hundredNum > 0) {
                addViewToAnimationView(1, hundredNum);
            }
            if (tenNum > 0) {
                addViewToAnimationView(2, tenNum);
            }
            if (oneNum > 0) {
                addViewToAnimationView(3, oneNum);
            }
            lastBearBiNum = num;
        }
    }

    public void clear() {
        mAnimationView.removeAllViews();
        // If the last count was already 0, setBearBiNum returns early; otherwise it redraws with
        // no images, because 0 splits into all-zero places.
        setBearBiNum(0);
    }

    private void calculateBearBiNum(int bearBiNum) {
        thousandNum = 0;
        hundredNum = 0;
        tenNum = 0;
        oneNum = 0;
        String bearBiString = String.valueOf(bearBiNum);
        // One pass per digit is enough, because each pass peels off one place and the ones case
        // breaks out.
        for (int i = 0; i < bearBiString.length(); i++) {
            if (bearBiNum >= BEARBIRATIO * 10) {
                thousandNum = bearBiNum / (BEARBIRATIO * 10);
                hundredNum = bearBiNum % (BEARBIRATIO * 10);
                bearBiNum = hundredNum;
                // The remainder goes on to the next pass. Example: 2050 leaves 50, so hundreds
                // become 0, and the next pass gives 5 tens and 0 ones.
                if (hundredNum < BEARBIRATIO) {
                    hundredNum = 0;
                }
            } else if (bearBiNum >= BEARBIRATIO) {
                hundredNum = bearBiNum / BEARBIRATIO;
                tenNum = bearBiNum % BEARBIRATIO;
                bearBiNum = tenNum;
                if (tenNum < 10) {
                    tenNum = 0;
                }
            } else if (bearBiNum < 10) {
                oneNum = bearBiNum;
                break;
            } else {
                tenNum = bearBiNum / 10;
                oneNum = bearBiNum % 10;
                bearBiNum = oneNum;
            }
        }
        LoggerUtil.e("thousandNum==" + thousandNum + "==hundredNum==" + hundredNum + "==tenNum==" + tenNum + "==oneNum==" + oneNum);
    }

    /**
     * 将创建的view添加到碰撞布局中
     *
     * @param index 小熊币图的开始加载index
     * @param num   需要循环加载的次数
     */
    private void addViewToAnimationView(int index, int num) {
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(bearBi[index]);
            imageView.setTag(R.id.view_circle_tag, true);
            mAnimationView.addView(imageView, layoutParams);
        }
    }

    private SensorEventListener listerner = new SensorEventListener() {
        private float x;
        private float y;

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Only accelerometer events are forwarded, and only once init has stored the view.
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                if (mAnimationView != null) {
                    //当前坐标,x取反后传入
                    x = event.values[0];
                    y = event.values[1];
                    mAnimationView.getCollideAnimation().onSensorChanged(-x, y);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public void registerSensorManager() {
        // Nothing is registered unless init found an accelerometer.
        if (sensorManager != null && listerner != null && defaultSensor != null) {
            sensorManager.registerListener(listerner, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorManager() {
        if (sensorManager != null && listerner != null) {
            // Removes this listener from every sensor; runs even if registration never happened.
            sensorManager.unregisterListener(listerner);
        }
    }


    /**
     * 左右摇身动画
     */
    public void startRotationAnimator(View view) {
        if (view == null) {
            return;
        }
        // Swings from 0 to ±10, ±6 and ±3 degrees and back to 0 over 800 ms; a repeat count of 1
        // plays the swing twice.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, -10f,6f,-6f,3f,-3f,0);
        rotation.setDuration(800);
        rotation.setRepeatCount(1);
        rotation.start();
    }

    public void randomAnimator() {
        if (mAnimationView != null) {
            // Delegates to the view's collide animation; does nothing before init.
            mAnimationView.getCollideAnimation().random();
        }
    }

}
