/*
 * Drives a WaveView with one AnimatorSet of three ObjectAnimators that call its setters by
 * property name. The wave shift loops from 0 to 1 every second, the water level rises once from 0
 * to the target over 3 s, and the amplitude swings back and forth between nearly flat and full
 * over 5 s. Changing the target cancels the set and builds a new one, which runs only after
 * start() is called again.
 */
package com.syneren.lib.common.ui.view.wave;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

public class WaveViewAnimator {

    private WaveView        waveView;
    private AnimatorSet     animatorSet;
    private float targetWaterLevelRatio;

    public WaveViewAnimator(WaveView waveView) {
        this.waveView = waveView;
        // The set is built with a target of 0, so the water-level animator goes from 0 to 0 until
        // a target is set.
        rebuildAnimators();
    }

    public void start() {
        // Sets showWave so onDraw uses the shader while the animators run.
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void setTargetWaterLevelRatio(float ratio) {
        targetWaterLevelRatio = ratio;
        // The rebuilt set is not started; call start() again for the new target to take effect.
        rebuildAnimators();
    }


    private void rebuildAnimators() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        List<Animator> animatorList = new ArrayList<>();
        // Shifting from 0 to 1 moves the shader one full view width, and the horizontal REPEAT
        // tiling makes each loop join seamlessly.
        ObjectAnimator wateLevelAnimator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0f, 1.0f);
        wateLevelAnimator.setRepeatCount(ValueAnimator.INFINITE);
        wateLevelAnimator.setDuration(1000);
        wateLevelAnimator.setInterpolator(new LinearInterpolator());

        animatorList.add(wateLevelAnimator);




        ObjectAnimator amplitudeAnimator = ObjectAnimator.ofFloat(
                waveView, "waterLevelRatio", 0.0f, targetWaterLevelRatio);
        amplitudeAnimator.setDuration(3000);
        amplitudeAnimator.setInterpolator(new DecelerateInterpolator());

        animatorList.add(amplitudeAnimator);




        // At 0.0001 the vertical scale in onDraw is 0.002, an almost flat line; at 0.05 it is 1,
        // the amplitude painted into the bitmap.
        ObjectAnimator amplitudeAnimator2 = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnimator2.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnimator2.setDuration(5000);
        amplitudeAnimator2.setInterpolator(new LinearInterpolator());

        animatorList.add(amplitudeAnimator2);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
    }



    /**
     * Only ends the animators; showWave stays true, so the wave is still drawn at its last values.
     */
    public void end() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }
}
