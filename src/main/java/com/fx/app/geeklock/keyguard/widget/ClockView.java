/*
 * Lock-screen clock that shows the hour and the minute in two text views, and month, day and
 * weekday in a fading text switcher. updateTime reads the current time and fills all three. It
 * runs when the view is attached and whenever an Intent is posted on the default EventBus. Battery
 * events replace the date line with charging text and post ClockRefresher to restore it five
 * seconds later. The view registers for sticky events on attach and unregisters on detach.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fx.device.event.BatteryEvent;
import com.fx.device.event.BatteryState;
import com.fx.app.geeklock.widget.FadeTextSwitcher;
import com.fx.app.jikem.R;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class ClockView extends FrameLayout {

     private String[] weekDays;
     private ClockTextView hourText;
     private ClockTextView minuteText;
     private FadeTextSwitcher dateText;
     private Runnable updateTask;

     public ClockView(Context context) {
          super(context);
          init(context);
     }

     public ClockView(Context context, AttributeSet attrs) {
          super(context, attrs);
          init(context);
     }

     public ClockView(Context context, AttributeSet attrs, int defStyle) {
          super(context, attrs, defStyle);
          init(context);
     }

     final void updateTime() {
          // Cancels a pending ClockRefresher so that a restore queued by a battery event does not
          // run again after this refresh. getHandler returns null while the view is detached, and
          // then nothing is removed.
          Handler handler = getHandler();
          if (handler != null)
               handler.removeCallbacks(updateTask);

          Calendar calendar = Calendar.getInstance();

          // Produces a two-digit hour, a colon and two-digit minutes, so the split below always
          // yields two parts, e.g. "09:30" gives "09" and "30".
          String timeStr = DateFormat.format("kk:mm", calendar.getTime()).toString();

          String[] timeParts = timeStr.split(":");
          hourText.setText(timeParts[0]);
          minuteText.setText(timeParts[1]);

          // Calendar.MONTH is zero-based, hence the +1; on the 5th of March the format string
          // receives 3 and 5.
          String dateStr = getContext().getString(R.string.clock_date_format,
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
          // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one indexes
          // week_days, which must hold seven entries starting with Sunday.
          String week = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1];
          dateStr += " " + week;

          dateText.setText(dateStr);
     }

     private void init(Context context) {
          weekDays = getContext().getResources().getStringArray(R.array.week_days);

          LayoutInflater inflater = LayoutInflater.from(context);
          inflater.inflate(R.layout.keyguard_clock_layout, this);

          hourText = (ClockTextView) findViewById(R.id.clock_hour_text);
          minuteText = (ClockTextView) findViewById(R.id.clock_minute_text);
          dateText = (FadeTextSwitcher) findViewById(R.id.clock_date_text);
          dateText.setFactory(new ClockDateFactory(this));

          Resources res = getResources();
          float dy = res.getDimension(R.dimen.clock_view_text_shadow_dy);
          float radius = res.getDimension(R.dimen.clock_view_text_shadow_radius);
          int color = res.getColor(R.color.clock_view_shadow_color);

          hourText.setShadowLayer(radius, 0, dy, color);
          minuteText.setShadowLayer(radius, 0, dy, color);

          updateTask = new ClockRefresher(this);
     }

     @Override
     protected void onAttachedToWindow() {
          super.onAttachedToWindow();
          updateTime();
          // Sticky registration delivers the latest battery event at once, so the date line can
          // switch to charging text right after updateTime has filled it.
          EventBus.getDefault().registerSticky(this);
     }

     @Override
     protected void onDetachedFromWindow() {
          super.onDetachedFromWindow();
          EventBus.getDefault().unregister(this);
     }

     /**
      * Every posted Intent triggers a refresh; the action is not checked.
      */
     public void onEventMainThread(Intent event) {
          updateTime();
     }

     public void onEventMainThread(BatteryEvent event) {
          // The full and charging states show text in place of the date and schedule a restore.
          // Any other state restores the date at once and returns before a restore is posted.
          if (event.state == BatteryState.Full) {
               dateText.setText(getContext().getString(R.string.battery_charging_full));
          } else if (event.state == BatteryState.Chargin) {
               dateText.setText(getContext().getString(R.string.battery_text, event.level));
          } else {
               updateTime();
               return;
          }

          // After 5000 ms, ClockRefresher calls updateTime, which puts the date back.
          postDelayed(updateTask, 5000);
     }
}
