package com.fx.app.geeklock.keyguard.widget.crossview;

class StartAnimationRunnable implements Runnable {
    final AnimationEndDelayListener listener;

    StartAnimationRunnable(AnimationEndDelayListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reaches the unlock view's animator through the listener's central page reference.
        this.listener.centralPage.unlockView.distanceAnimator.start();
    }
}
