/*
 * Pattern listener that ignores start, change and cancel events. It passes only completed patterns
 * to the access view.
 */
package com.fx.app.geeklock.plugins.locker.views;

import java.util.List;

class PatternAccessCallback implements PatternListener{
	final PatternAccessView owner ;
	PatternAccessCallback(PatternAccessView owner) {
		this.owner = owner ;
	}

	@Override
	public void onPatternStarted() {
	}

	@Override
	public void onPatternChanged(List<PatternCell> pattern) {
	}

	@Override
	public void onPatternCompleted(List<PatternCell> pattern) {
		// The boolean result of onPatternEntered is dropped here.
		owner.onPatternEntered(pattern);
	}

	@Override
	public void onPatternCancelled() {
		
	}
}
