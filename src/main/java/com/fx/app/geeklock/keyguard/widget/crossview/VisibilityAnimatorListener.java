/*
 * After an animation on the central page ends, shows the clear button while itemCount is nonzero,
 * otherwise makes it invisible while keeping its layout space.
 */
package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;
import android.view.View;

import com.fx.base.anim.SimpleAnimatorListener;

class VisibilityAnimatorListener extends SimpleAnimatorListener {
    final CentralPageView centralPage;

    VisibilityAnimatorListener(CentralPageView centralPage) {
        super();
        this.centralPage = centralPage;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.centralPage.clearButton.setVisibility(this.centralPage.itemCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
