/*
 * Draws a red, anti-aliased filled circle whose radius is the dot_radius dimension. The circle is
 * centred at (radius, radius), so it touches the top and left edges. The view must be at least
 * twice the radius in each direction to show the whole circle.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fx.app.jikem.R;

public class WeatherDot extends View {
    private float radius = 0;

    public WeatherDot(Context context) {
        super(context);
        initRadius();
    }

    public WeatherDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadius();
    }

    public WeatherDot(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRadius();
    }

    private void initRadius() {
        // getDimensionPixelSize rounds to whole pixels, so the float radius always holds an
        // integer value.
        radius = getContext().getResources().getDimensionPixelSize(R.dimen.dot_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on each draw, so the color and anti-aliasing are fixed here rather
        // than stored in a field.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        canvas.drawCircle(radius, radius, radius, paint);
    }
}
