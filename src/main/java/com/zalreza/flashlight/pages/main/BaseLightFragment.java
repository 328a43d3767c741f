/*
 * Shared base for the main light screens. It runs the light in one of three modes through a flash
 * controller supplied by the subclass: lightMode 0 blinks with the period for index 0, lightMode 1
 * sends the Morse message sos, and any other value blinks at the period for speedIndex.
 * applyLightMode starts the current mode and stopLight or setMode halts it, with a rotating ring
 * animation shown while it runs. The big toggle's selected state stands for whether the light is
 * on; toggleLight flips it and also notifies the screen-wake, rating and ad code. The speed step
 * and on state are saved in onPause and restored in onResume.
 */
package com.zalreza.flashlight.pages.main;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;

import com.zalreza.flashlight.R;
import com.zalreza.flashlight.core.config.AppInitializer;
import com.zalreza.flashlight.core.flash.BlinkTimer;
import com.zalreza.flashlight.core.flash.FlashControl;
import com.zalreza.flashlight.core.flash.MorseSender;
import com.zalreza.flashlight.core.screen.ScreenWakeController;
import com.zalreza.flashlight.pages.DefaultBannerAdFragment;
import com.zalreza.flashlight.pages.selfad.SelfAdManager;
import com.zalreza.flashlight.widget.CircleWaveView;
import commonlib.ads.AdManager;
import commonlib.camera.CameraPermission;
import commonlib.rate.RateManager;
import commonlib.util.SingleSelectGroup;

/**
 * SOS/普通照明的基类
 */
public abstract class BaseLightFragment extends DefaultBannerAdFragment {
    @BindView(R.id.screenV) View screenV;
    @BindView(R.id.bigToggleIv) ImageView bigToggleIv;
    @BindView(R.id.sosIv) ImageView sosIv;
    @BindView(R.id.normalLightIv) ImageView normalLightIv;
    @BindView(R.id.speedIv) ImageView speedIv;
    @BindView(R.id.circleWaveV) CircleWaveView circleWaveV;
    @BindView(R.id.smallRingIv) ImageView smallRingIv;
    @BindView(R.id.bigRingIv) ImageView bigRingIv;

    // 动画
    ValueAnimator ringAnimator;

    /**
     * 0 uses BlinkTimer.computePeriod(0), 1 sends Morse, and any other value uses
     * BlinkTimer.computePeriod(speedIndex).
     */
    protected int lightMode = 0;

    /**
     * One handler shared by the blink timer and the Morse sender, bound to the looper of the
     * thread that constructs the fragment.
     */
    protected Handler handler = new Handler();
    protected BlinkTimer dimmer = new BlinkTimer();
    protected MorseSender morseSender = new MorseSender();

    // 速度
    protected int speedIndex = 0;
    /**
     * One icon per speed step; speedIndex indexes this array directly, so it must stay within 0 to
     * 3.
     */
    protected static int[] speedIcons = new int[] {
        R.drawable.main_speed_0_iv,
        R.drawable.main_speed_1_iv,
        R.drawable.main_speed_2_iv,
        R.drawable.main_speed_3_iv
    };

    /**
     * Holds the sos, normal and speed icons in that order, so selection indices 0, 1 and 2 refer
     * to them.
     */
    protected SingleSelectGroup modeSelector = new SingleSelectGroup<>();

    /**
     * Toggle state carried from onPause to the next onResume; starts true to match the on state
     * set in onViewCreated.
     */
    protected boolean wasOn = true;

    /**
     * Shows a rationale dialog when the platform asks for one, otherwise requests straight away;
     * request code 1 is what a permission-result handler must match.
     */
    void requestCameraPermission(final Activity activity, final Fragment fragment) {
        if (CameraPermission.shouldShowRationale(fragment)) {
            OnClickListener listener = DialogClickForwarder.create(this, fragment);
            new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.request_camera_permission_dialog_message)
                .setPositiveButton(R.string.ok, listener)
                .setNegativeButton(R.string.cancel, listener)
                .create().show();
        } else {
            CameraPermission.request(fragment, 1);
        }
    }

    /**
     * Positive requests camera permission with code 1 and negative shows the denied message; the
     * dialog is dismissed for any button.
     */
    final void onCameraDialogClick(Fragment fragment, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            CameraPermission.request(fragment, 1);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            showMessage(getString(R.string.camera_permission_denied_message));
        }
        dialog.dismiss();
    }

    /**
     * Controller and handler are reattached on every start, so the mode runs on whatever
     * getLightController returns at that moment. Example: with lightMode 2 and speedIndex 3, the
     * blinker starts with computePeriod(3).
     */
    protected void applyLightMode() {
        startRingAnimation();

        dimmer.setFlash(getLightController());
        dimmer.setHandler(handler);
        morseSender.setFlash(getLightController());
        morseSender.setHandler(handler);

        if (lightMode == 0) {
            dimmer.start(BlinkTimer.computePeriod(0));
        } else if (lightMode == 1) {
            morseSender.start();
        } else {
            dimmer.start(BlinkTimer.computePeriod(speedIndex));
        }
    }

    /**
     * 选择模式。灯开启时先停止当前模式，再按新模式启动
     *
     * @param mode 新模式
     */
    void setMode(int mode) {
        // The old mode is stopped before lightMode is overwritten: reset for Morse, stop for
        // blinking. When the light is off nothing runs, so only the mode is recorded, and it takes
        // effect on the next toggle on.
        if (bigToggleIv.isSelected()) {
            if (this.lightMode == 0) {
                dimmer.stop();
            } else if (this.lightMode == 1) {
                morseSender.reset();
            } else {
                dimmer.stop();
            }
        }
        lightMode = mode;
        if (bigToggleIv.isSelected()) {
            applyLightMode();
        }
    }

    /**
     * Stop light
     */
    public void stopLight() {
        // Same stopping branch as in setMode, plus the rings; lightMode itself is kept for the
        // next start.
        stopRingAnimation();
        if (lightMode == 0) {
            dimmer.stop();
        } else if (lightMode == 1) {
            morseSender.reset();
        } else {
            dimmer.stop();
        }
    }

    void startRingAnimation() {
        circleWaveV.startWave();
        // Ending a running animator first keeps two animators from driving the rings at once.
        if (ringAnimator != null && ringAnimator.isRunning()) {
            ringAnimator.end();
        }
        // Starting from the current rotation avoids a jump. At 36,000 ms per 360 degrees the rings
        // turn 10 degrees per second, repeating without end at constant speed.
        ringAnimator = ValueAnimator.ofFloat(
            smallRingIv.getRotation(),
            smallRingIv.getRotation() + 360f);
        ringAnimator.setDuration(36_000);
        ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
        ringAnimator.setRepeatMode(ValueAnimator.RESTART);
        ringAnimator.setInterpolator(new LinearInterpolator());
        ringAnimator.addUpdateListener(AnimatorUpdateForwarder.create(this));
        ringAnimator.start();
        circleWaveV.startWave();
    }

    /**
     * Rotates the small ring by the animated angle and the big ring by its negative, so they turn
     * in opposite directions.
     */
    void updateRings(ValueAnimator valueAnimator) {
        float value = (float)valueAnimator.getAnimatedValue();
        smallRingIv.setRotation(value);
        bigRingIv.setRotation(-value);
    }

    /**
     * Stop ring animation
     */
    void stopRingAnimation() {
        // end is called only on a running animator; the wave is stopped either way.
        if (ringAnimator != null && ringAnimator.isRunning()) {
            ringAnimator.end();
        }
        circleWaveV.stopWave();
    }

    /**
     * The new selected state picks the branch. On wakes the screen, starts the current mode and
     * records a use for rating; off stops the light and requests an ad unless ads are blocked.
     */
    void toggleLight() {
        // 切换显示状态
        bigToggleIv.setSelected(!bigToggleIv.isSelected());

        RateManager manager = RateManager.peekInstance();

        if (bigToggleIv.isSelected()) {
            ScreenWakeController.onLightOn();
            applyLightMode();

            manager.recordUse(getActivity());
        } else {
            ScreenWakeController.onLightOff();
            stopLight();
            if (!manager.isAdBlocked()) {
                AdManager.getInstance().request(LightStateListener.getInstance());
            }
        }
    }

    /**
     * 给定值为 true 时设置自有广告标记
     *
     * @param show 回调结果
     */
    static void handleLightChanged(boolean show) {
        // A false value leaves the self-ad flag as it was rather than clearing it.
        if (show) {
            SelfAdManager.setEnabled(true);
        }
    }

    /**
     * Selector index 0 is the sos icon, paired with mode 1 (Morse); setMode restarts the light
     * only if it is on.
     */
    void switchToSos() {
        circleWaveV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_sos_color));
        bigToggleIv.setImageResource(R.drawable.main_toggle_sos);
        bigRingIv.setImageResource(R.drawable.light_sos_big_ring);
        smallRingIv.setImageResource(R.drawable.light_sos_small_ring);

        modeSelector.select(0);
        setMode(1);
    }

    void switchToNormal() {
        circleWaveV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_normal_color));
        bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
        bigRingIv.setImageResource(R.drawable.light_normal_big_ring);
        smallRingIv.setImageResource(R.drawable.light_normal_small_ring);

        // Index 1 is the normal icon, paired with mode 0.
        modeSelector.select(1);
        setMode(0);
    }

    void switchToSpeed() {
        circleWaveV.setWaveColor(ActivityCompat.getColor(getActivity(), R.color.wave_normal_color));
        bigToggleIv.setImageResource(R.drawable.main_toggle_normal);
        bigRingIv.setImageResource(R.drawable.light_normal_big_ring);
        smallRingIv.setImageResource(R.drawable.light_normal_small_ring);

        // A tap while speed is already selected advances the step, wrapping with modulo 4, so
        // index 3 goes to 0. A first tap coming from another mode only switches to speed at the
        // current step.
        if (speedIv.isSelected()) {
            speedIndex = (speedIndex + 1) % 4;
            speedIv.setImageResource(speedIcons[speedIndex]);
        }
        modeSelector.select(2);
        setMode(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        modeSelector.add(sosIv);
        modeSelector.add(normalLightIv);
        modeSelector.add(speedIv);
        // The normal icon is selected, matching lightMode's initial value 0.
        modeSelector.select(1);

        // 默认为开启状态
        bigToggleIv.setSelected(true);

        morseSender.setHandler(handler);
        // The message is set once here; the sender's flash is attached later in applyLightMode.
        morseSender.setMessage("sos");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The stored index goes straight into speedIcons, so it must be within 0 to 3.
        speedIndex = AppInitializer.getInstance().getSpeedIndex();
        speedIv.setImageResource(speedIcons[speedIndex]);

        // Restores only the toggle's selected look; no light mode is started here.
        bigToggleIv.setSelected(wasOn);
    }

    @Override
    public void onPause() {
        // 保存状态
        AppInitializer.getInstance().setSpeedIndex(speedIndex);
        wasOn = bigToggleIv.isSelected();

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Halts whichever mode is current, together with the ring animation, before the fragment
        // is destroyed.
        stopLight();
        super.onDestroy();
    }

    /**
     * Returns the current FlashControl instance
     *
     * @return The current flash light controller instance
     */
    protected abstract FlashControl getLightController();
}
