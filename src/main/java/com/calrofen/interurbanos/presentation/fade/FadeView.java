package com.calrofen.interurbanos.presentation.fade;

import android.animation.ValueAnimator;
import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class FadeView extends DrawerArrowDrawable {

  private final ValueAnimator fadeInAnimator;
  private final ValueAnimator fadeOutAnimator;

  public FadeView(Context context) {
    super(context);

    // One listener serves both animators, so either direction goes through the same fraction
    // handling.
    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator animator) {
        onFractionChanged((Float) animator.getAnimatedValue());
      }
    };

    fadeInAnimator = ValueAnimator.ofFloat(0f,1f);
    fadeInAnimator.setDuration(250);
    fadeInAnimator.addUpdateListener(animatorUpdateListener);

    fadeOutAnimator = ValueAnimator.ofFloat(1f,0f);
    fadeOutAnimator.setDuration(250);
    fadeOutAnimator.addUpdateListener(animatorUpdateListener);
  }

  public float getFraction() {
    return getProgress();
  }


  /**
   * Does nothing when already at the target end. The opposite animator is cancelled, and a running
   * animator of the same direction is ended first, so start() replays it from its initial value.
   */
  public void animateTo(boolean fadeIn) {

    if (fadeIn && getFraction() >= 1f) { // Already showing
      return;
    }
    if (!fadeIn && getFraction() <= 0f) { // Already hidden
      return;
    }
    ValueAnimator valueAnimator = fadeIn ? fadeInAnimator : fadeOutAnimator;
    (fadeIn ? fadeOutAnimator : fadeInAnimator).cancel();
    if (valueAnimator.isRunning()) {
      valueAnimator.end();
    }
    valueAnimator.start();
  }

  public void onFractionChanged(float fraction) {
    // Only the end values 0 and 1 trigger the boolean call; fractions in between only pass the
    // fraction on.
    if (fraction >= 1f) {
      setVerticalMirror(true);
    } else if (fraction <= 0f) {
      setVerticalMirror(false);
    }
    setProgress(fraction);
  }
}
