/*
 * Builds the two text views that the clock's date switcher alternates between.
 * ViewSwitcher.setFactory calls makeView once for each child, and every call returns the same
 * single-line, horizontally centred white label, so the date looks identical whichever child is
 * showing.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ViewSwitcher;

import com.fx.app.geeklock.widget.NormalTextView;
import com.fx.app.jikem.R;

class ClockDateFactory implements ViewSwitcher.ViewFactory {
     final ClockView clockView;

     ClockDateFactory(ClockView clockView) {
          this.clockView = clockView;
     }

     @Override
     public View makeView() {
          NormalTextView tv = new NormalTextView(clockView.getContext());
          final Resources res = clockView.getContext().getResources();

          tv.setSingleLine();
          tv.setGravity(Gravity.CENTER_HORIZONTAL);
          // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to keep it
          // from being scaled a second time.
          tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.text_size_medium));
          tv.setTextColor(res.getColor(R.color.pure_white));

          return tv;
     }
}
