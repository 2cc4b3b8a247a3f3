/*
 * Fills a weather card from the latest DailySchedule event. The holder subscribes on EventBus,
 * sticky, only while its item view is attached, and stores each event. On bind it looks the views
 * up once, after ExtensionViewHolder has inflated the body. updateViews runs on both paths and
 * does nothing until views and full data are present, so whichever of bind and data arrives last
 * fills the card.
 */
package com.fx.app.geeklock.keyguard.widget.extension;

import android.view.View;
import android.view.ViewGroup;

import com.fx.app.geeklock.keyguard.slot.data.model.DailySchedule;
import com.fx.app.geeklock.keyguard.widget.ClockTextView;
import com.fx.app.geeklock.widget.NormalTextView;
import com.fx.app.jikem.R;
import com.fx.image.AsyncImageView;

import de.greenrobot.event.EventBus;

public class WeatherViewHolder extends ExtensionViewHolder implements View.OnAttachStateChangeListener {
    private NormalTextView cityText;
    private NormalTextView airQualityText;
    private NormalTextView weatherText;
    private ClockTextView temperatureText;
    private AsyncImageView weatherIcon;

    private DailySchedule weatherData;

    public WeatherViewHolder(ViewGroup container, int layoutResId) {
        super(container, layoutResId);
        // Registered while the item shows. Sticky registration can deliver the last posted
        // DailySchedule at once, before the views are looked up; the data is kept for the next bind.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBus.getDefault().unregister(this);
    }

    private void updateViews() {
        // Needs the views found and every data part read below; otherwise it returns and waits for
        // the next bind or event.
        if (cityText != null && weatherData != null && weatherData.config != null && weatherData.config.airQuality != null &&
                weatherData.getToday() != null) {
            cityText.setText(getContext().getString(R.string.weather_city_text, weatherData.date));
            airQualityText.setText(getContext().getString(R.string.weather_air_quality_text,
                    Integer.valueOf(weatherData.config.airQuality.value)));
            weatherText.setText(getContext().getString(R.string.temperature_range_centi_text,
                    weatherData.config.description, Integer.valueOf(weatherData.getToday().temperatureRange.start),
                    Integer.valueOf(weatherData.getToday().temperatureRange.end)
            ));
            temperatureText.setText("" + weatherData.config.temperature);

            weatherIcon.setImageUrl(weatherData.config.iconUrl);
        }
    }

    @Override
    public void onExtensionBound(View body, ExtensionItem item) {
        super.onExtensionBound(body, item);

        // cityText marks whether lookup has happened, since all five views are found together.
        // Searching itemView covers the inflated body.
        if (cityText == null) {
            cityText = (NormalTextView) itemView.findViewById(R.id.city_brief_info);
            airQualityText = (NormalTextView) itemView.findViewById(R.id.air_quality);
            weatherText = (NormalTextView) itemView.findViewById(R.id.today_weather_info);
            temperatureText = (ClockTextView) itemView.findViewById(R.id.current_temperature);
            weatherIcon = (AsyncImageView) itemView.findViewById(R.id.current_weather_icon);
        }

        updateViews();
    }

    /**
     * EventBus calls this on the main thread for each DailySchedule posted while registered, and
     * at registration for the sticky one, so views are only touched on the UI thread.
     */
    public void onEventMainThread(DailySchedule dailySchedule) {
        this.weatherData = dailySchedule;

        updateViews();
    }
}
