/*
 * Slides a wallpaper that is wider than the view left and right as the phone tilts. A gravity
 * reading on the x axis above 0.5 in magnitude posts a ParallaxRunnable 100 ms later, which calls
 * animateTo. animateTo runs a one-second linear ValueAnimator from the current offset to the new
 * reading, and each animation step moves the image matrix through computeOffset. The sensor
 * listener is registered only while the view is attached and sensorEnabled is true, and setting an
 * image no wider than the view turns the effect off. pause and resume only gate sensor handling;
 * the listener stays registered.
 */
package com.fx.app.geeklock.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * 具有视差效果的壁纸;
 * <p/>
 * 监听重力传感器,并通过使用矩阵变换动画切换不同壁纸区域做到跟随手机转动变换的效果;
 */
public class ParallaxImageView extends ImageView implements ValueAnimator.AnimatorUpdateListener, SensorEventListener {
    private boolean paused;
    private boolean sensorEnabled;
    private ValueAnimator animator;
    private int drawableWidth = -1; //壁纸宽度
    /**
     * Holds the raw gravity x value the animator last reached, in m/s². It is divided by 10 only
     * when turned into a translation.
     */
    private float offset = 0.0f; //当前动画偏移量

    private Matrix matrix;

    // 传感器管理
    private SensorManager sensorManager;
    private Sensor sensor;

    // 原始的scaleType, 关闭视差效果时恢复
    private ScaleType originalScaleType;

    private float computeOffset(float offset) {
        // stepOffset is half the hidden width: a 1440 px image in a 1080 px view gives 180. The
        // result is -180 for offset 0 (image centred), -360 for 1 (right edge aligned) and 0 for
        // -1 (left edge aligned).
        float stepOffset = (drawableWidth - getWidth()) / 2f;
        // 取图片宽度-屏幕宽度=剩余宽度,之后2分,计算出当前图片的位置
        return -offset * stepOffset + (-stepOffset);
    }

    public ParallaxImageView(Context context) {
        super(context);
        init(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        originalScaleType = getScaleType();
        // sensorEnabled starts false, so this call turns the effect on; the sensor is registered
        // once the view is attached.
        setSensorEnable(true); //开启视差效果
    }

    /**
     * 注册传感器
     *
     * @param enabled
     */
    private void registerSensor(boolean enabled) {
        // The manager and sensor are looked up on first use and then reused.
        if (sensorManager == null || sensor == null) {
            sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        }
        if (enabled) {
            // ImageView applies the image matrix only with ScaleType.MATRIX, so the translation
            // needs it while the effect is on. Turning the effect off restores the scale type
            // captured at construction.
            setScaleType(ScaleType.MATRIX);
            // Registered only while attached; onAttachedToWindow registers it again.
            if (getWindowToken() != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } else {
            setScaleType(originalScaleType);
            sensorManager.unregisterListener(this);
        }
    }

    // 以动画移动到指定偏移
    final void animateTo(float portion) {
        // Offsets are compared exactly, so repeating the current value starts no animation.
        if (portion == offset) {
            return;
        }
        if (animator != null) {
            // Cancelling first stops the running animation, so the new one begins from the offset
            // that animation had reached.
            animator.cancel();
            animator.setFloatValues(offset, portion);
        } else {
            animator = ValueAnimator.ofFloat(offset, portion);
            animator.addUpdateListener(this);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    private void updateDrawableWidth() {
        if (getDrawable() != null) {
            drawableWidth = getDrawable().getIntrinsicWidth();
            // An image no wider than the view leaves nothing to slide. Once sensorEnabled is
            // false, a wider image set later does not turn the effect back on here, because the
            // branch below requires sensorEnabled.
            if (drawableWidth <= getWidth()) {
                // 不能移动,就会失去视差效果
                setSensorEnable(false);
            } else if (sensorEnabled) {
                // 注册重力感应
                setSensorEnable(true);
                // Starts each new image centred, since computeOffset(0) gives minus half the
                // hidden width.
                setMatrixTranslateX(computeOffset(0));
            }
        }
    }

    private void setMatrixTranslateX(float x) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        // Resetting before translating makes each update set an absolute position rather than add
        // to the previous one.
        matrix.reset();
        matrix.postTranslate(x, 0);
        // 更新ImageView的矩阵
        setImageMatrix(matrix);
    }

    /**
     * 暂停视差效果
     */
    public void pause() {
        paused = true;
    }

    /**
     * 继续视差效果
     */
    public void resume() {
        paused = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //nothing
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        offset = (Float) animation.getAnimatedValue();
        // Gravity x is at most about 9.8 in magnitude, so dividing by 10 keeps the portion near
        // -1..1. A reading of 4.9 animates to 0.49, which with stepOffset 180 gives a translation
        // of about -268.
        setMatrixTranslateX(computeOffset(offset / 10));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again on attach with the stored state, since detaching always unregisters.
        registerSensor(this.sensorEnabled);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //解除注册
        registerSensor(false);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorEnabled && !paused) {
            //重力传感器x轴分量
            float offset = event.values[0];
            // Readings within 0.5 of level are ignored, so a phone held still does not make the
            // image jitter.
            if (Math.abs(offset) > 0.500) {
                // Each qualifying reading posts its own runnable, and a later one restarts the
                // animation toward the newer value.
                postDelayed(new ParallaxRunnable(this, offset), 100);
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        updateDrawableWidth();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateDrawableWidth();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateDrawableWidth();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateDrawableWidth();
    }

    /**
     * 开启或关闭重力方向感应
     *
     * @param enabled
     * @see #registerSensor(boolean)
     */
    public void setSensorEnable(boolean enabled) {
        // Only a change of state registers or unregisters, so repeated calls with the same value
        // do nothing.
        if (this.sensorEnabled != enabled) {
            this.sensorEnabled = enabled;
            registerSensor(this.sensorEnabled);
        }
    }
}
