/*
 * Draws a battery fill bar over a battery-outline background, with the bar's length set by the
 * charge level and its color by the charging state and the level. StatusIconView's constructors
 * call init, which reads the bar geometry and the three colors from resources and creates the
 * paint. updateState stores the new values and redraws only when one of them has changed.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fx.app.jikem.R;

/**
 * 电池图标
 */
public class BatteryView extends StatusIconView {
    private float cellWidth;
    private float cellHeight;
    private float cellStartX;
    private float cellStartY;
    private float cellRadius;
    private int normalColor;
    private int chargingColor;
    private int lowColor;

    private Paint paint;

    private boolean charging;
    private float level;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * level is a percentage: at 100 the bar spans the full cell width, and at 0 it has zero width.
     * Equal values skip invalidate, so repeated identical updates cost no redraw.
     */
    public void updateState(boolean charging, float level) {
        if (this.charging != charging || level != this.level) {
            this.charging = charging;
            this.level = level;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Charging takes precedence over low: a charging battery at level 10 is drawn in
        // chargingColor, while a discharging one at 15 or below is drawn in lowColor.
        int color = normalColor;
        if (charging) {
            color = chargingColor;
        } else if (level <= 15) {
            color = lowColor;
        }
        paint.setColor(color);
        // The right edge scales with the level: with cellWidth 40 px and level 50, the bar ends at
        // cellStartX + 20.
        canvas.drawRoundRect(new RectF(cellStartX, cellStartY, cellStartX + cellWidth * (level / 100f), cellStartY + cellHeight),
                cellRadius, cellRadius, paint);
    }

    @Override
    public void init(Context context) {
        cellWidth = context.getResources().getDimensionPixelSize(R.dimen.cell_full_width);
        cellHeight = context.getResources().getDimensionPixelSize(R.dimen.cell_full_height);
        cellStartX = context.getResources().getDimensionPixelSize(R.dimen.cell_start_x);
        cellStartY = context.getResources().getDimensionPixelSize(R.dimen.cell_start_y);
        cellRadius = context.getResources().getDimensionPixelSize(R.dimen.cell_radius);

        //设置为外框背景
        setBackgroundResource(R.drawable.ic_lockscreen_status_battery);

        normalColor = context.getResources().getColor(R.color.battery_cell_color_normal);
        chargingColor = context.getResources().getColor(R.color.battery_cell_color_charging);
        lowColor = context.getResources().getColor(R.color.battery_cell_color_low);

        //画笔
        paint = new Paint();
    }
}
