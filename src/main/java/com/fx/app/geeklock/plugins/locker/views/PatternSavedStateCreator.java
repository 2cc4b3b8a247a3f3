/*
 * Parcelable creator for PatternView.SavedState. The untyped createFromParcel and newArray
 * delegate to typed helpers that build a state from a Parcel or allocate an array of the given
 * size.
 */
package com.fx.app.geeklock.plugins.locker.views;

import android.os.Parcel;
import android.os.Parcelable;

final class PatternSavedStateCreator implements Parcelable.Creator {
	public PatternView.SavedState createSavedState(Parcel in) {
	    return new PatternView.SavedState(in);
	}
	
	public PatternView.SavedState[] createSavedStateArray(int size) {
	    return new PatternView.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel in) {
	    return createSavedState(in);
	}

	@Override
	public Object[] newArray(int size) {
	    return createSavedStateArray(size);
	}
}
