package com.fx.app.geeklock.keyguard.widget.crossview;

import android.animation.Animator;
import android.view.View;

import com.fx.base.anim.SimpleAnimatorListener;

class VisibilityAnimatorListener extends SimpleAnimatorListener {
    final CentralPageView crossView;

    VisibilityAnimatorListener(CentralPageView crossView) {
        super();
        this.crossView = crossView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Checked at animation end, so the clear button follows the item count after the
        // animation; INVISIBLE keeps its layout space.
        this.crossView.clearButton.setVisibility(this.crossView.itemCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
