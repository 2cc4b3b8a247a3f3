/*
 * Animator listener that runs a stored action when its animation ends, which on Android includes
 * ending by cancellation.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RunOnEndListener extends AnimatorListenerAdapter {
	final PatternView view ;
    final Runnable action;
    
    RunOnEndListener(PatternView view, Runnable action) {
    	super();
		this.view = view ;
		this.action = action;
    } 
    
    @Override
    public void onAnimationEnd(Animator animation) {
        action.run();
    }
}
