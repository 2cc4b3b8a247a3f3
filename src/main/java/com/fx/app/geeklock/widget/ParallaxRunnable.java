/*
 * Carries one gravity reading to ParallaxImageView.animateTo when the delayed post runs it on the
 * view's thread.
 */
package com.fx.app.geeklock.widget;

/**
 * 视差
 */
class ParallaxRunnable implements Runnable {
    final ParallaxImageView owner;
    final float offset;

    ParallaxRunnable(ParallaxImageView owner, float position) {
        this.owner = owner;
        offset = position;
    }

    @Override
    public void run() {
        // 开始动画
        owner.animateTo(offset);
    }
}
