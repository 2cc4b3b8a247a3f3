/*
 * Posted runnable that clears the drawn pattern from a PatternView.
 */
package com.fx.app.geeklock.plugins.locker.views;

class PatternClearTask implements Runnable {
	final PatternView view ;
	PatternClearTask(PatternView view){
		this.view = view ;
	}

	@Override
	public void run() {
		view.clearPattern();
	}
	
}
