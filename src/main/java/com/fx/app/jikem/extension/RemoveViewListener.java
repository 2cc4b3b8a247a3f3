/*
 * At the end of a slide-out, detaches the view from whatever parent holds it and then runs the
 * optional end action. The parent check lets a view that was already removed pass through without
 * a null cast.
 */
package com.fx.app.jikem.extension;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.fx.base.anim.SimpleAnimatorListener;

class RemoveViewListener extends SimpleAnimatorListener {

    final KeyguardZhiPresenter presenter;
    final View view;
    final Runnable endAction;

    RemoveViewListener(KeyguardZhiPresenter presenter, View view, Runnable endAction) {
        this.presenter = presenter;
        this.view = view;
        this.endAction = endAction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (endAction != null) {
            endAction.run();
        }
    }
}
