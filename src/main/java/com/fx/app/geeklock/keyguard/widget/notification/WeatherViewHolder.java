/*
 * Shows a one-line weather summary in the message list. It listens on EventBus for DailySchedule
 * only while its view is attached, keeps the latest schedule, and rewrites the text on each new
 * schedule and on each bind. The text stays unchanged until a schedule with today's slot, a range
 * and a config has arrived.
 */
package com.fx.app.geeklock.keyguard.widget.notification;

import android.view.View;
import android.view.ViewGroup;

import com.fx.app.geeklock.keyguard.slot.data.model.DailySchedule;
import com.fx.app.geeklock.keyguard.slot.data.model.ScheduleSlot;
import com.fx.app.geeklock.widget.NormalTextView;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

import de.greenrobot.event.EventBus;

public class WeatherViewHolder extends ItemViewHolder implements View.OnAttachStateChangeListener {
    private NormalTextView tipsView;
    private DailySchedule schedule;

    public WeatherViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        this.tipsView = (NormalTextView) this.itemView.findViewById(R.id.message_tips_weather);
        // Registered while the item shows; sticky registration delivers the last posted schedule
        // at once, if any.
        this.itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Unregistering on detach stops schedule events for a holder that is off screen and stops
        // the bus from holding it.
        EventBus.getDefault().unregister(this);
    }

    private void updateWeatherText() {
        if (this.tipsView != null && this.schedule != null) {
            ScheduleSlot today = this.schedule.getToday();
            if (today != null && today.range != null && this.schedule.config != null) {
                // Format arguments in order: today's label, range end, range start, then the
                // config style value; where each appears is set by the weather_summary_c string.
                String rangeText = this.getContext().getString(R.string.weather_summary_c,
                        new Object[]{today.label, today.getRange().end, today.getRange().start,
                                this.schedule.config.style.value});
                this.tipsView.setText(rangeText);
            }
        }
    }

    @Override
    public void bind(Item item) {
        // The item itself is not read; the text comes only from the latest schedule.
        this.updateWeatherText();
    }

    public void onEventMainThread(DailySchedule schedule) {
        this.schedule = schedule;
        this.updateWeatherText();
    }
}
