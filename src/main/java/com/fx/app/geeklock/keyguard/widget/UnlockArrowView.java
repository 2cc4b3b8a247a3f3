/*
 * Draws one white stroked chevron pointing right, with round joins and caps. Its sizes come from
 * dimension resources read once in the constructor, and the path is rebuilt on each draw.
 * UnlockView creates three of these, and its evaluator moves and fades them.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.fx.app.jikem.R;

public class UnlockArrowView extends View {

    private int arrowWidth;
    private int arrowHeight;
    private int strokeWidth;
    private Paint arrowPaint;
    private Path arrowPath;

    public UnlockArrowView(Context context) {
        super(context);
        initPaint(context);
    }

    private void initPaint(Context context) {
        arrowWidth = context.getResources().getDimensionPixelSize(R.dimen.unlock_view_arrow_width);
        arrowHeight = context.getResources().getDimensionPixelSize(R.dimen.unlock_view_arrow_height);
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.unlock_view_arrow_stroke_width);

        arrowPaint = new Paint();
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setStrokeJoin(Paint.Join.ROUND);
        arrowPaint.setStrokeCap(Paint.Cap.ROUND);
        arrowPaint.setStrokeWidth(strokeWidth);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(Color.WHITE);

        // A single Path is reused across draws so that no path is allocated per frame.
        arrowPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        arrowPath.reset();
        // Every point is offset by strokeWidth to leave room for the stroke at the top and left.
        // The tip sits at half the height, using integer division. E.g. width 20, height 30 and
        // stroke 2 give the points (2,2), (22,17) and (2,32).
        arrowPath.moveTo(strokeWidth, strokeWidth);
        arrowPath.lineTo(arrowWidth + strokeWidth, arrowHeight / 2 + strokeWidth);
        arrowPath.lineTo(strokeWidth, arrowHeight + strokeWidth);

        canvas.drawPath(arrowPath, arrowPaint);
    }
}
