package com.fx.app.geeklock.keyguard.widget.crossview;

class StartAnimationRunnable implements Runnable {
    final AnimationEndDelayListener joiner;

    StartAnimationRunnable(AnimationEndDelayListener joiner) {
        this.joiner = joiner;
    }

    @Override
    public void run() {
        // Reaches the unlock view's animator through the listener's cross view reference.
        this.joiner.crossView.unlockView.distanceAnimator.start();
    }
}
