/*
 * Vertical index strip that draws a column of letters in equal-height rows and reports the letter
 * under a sliding finger. dispatchTouchEvent maps the touch y to a row, passes that row's letter
 * to the OnLetterSelectedListener and shows it in an optional overlay TextView, and onDraw
 * highlights the selected row. Lifting or cancelling the touch clears the selection and hides the
 * overlay. setChars replaces the array that both the touch and draw paths index into.
 */
package com.fx.app.geeklock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ExpandListSideBar extends View {
    public static String UP_ARROW = "↑";
    private float textSize = 24; //字体大小, 构造时按屏幕密度重新计算
    private int normalColor = Color.rgb(33, 65, 98); //普通颜色
    private int selectedColor = Color.parseColor("#3399ff");//选择后的颜色
    private Paint paint;
    private TextView textView;

    /**
     * Touch mapping and drawing both divide the view height by this array's length, so row order
     * follows array position.
     */
    private String[] letters = new String[]{UP_ARROW, "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means nothing is selected, so no row is highlighted.
     */
    private int selectedIndex = -1;

    private OnLetterSelectedListener listener;

    public ExpandListSideBar(Context context) {
        super(context);
        paint = new Paint();
        initTextSize();
    }

    public ExpandListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initTextSize();
    }

    public ExpandListSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initTextSize();
    }

    private void initTextSize() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Scales 14 by the screen density and adds 0.5: density 3.0 gives a text size of 42.5 px.
        textSize = scale * 14.0f + 0.5f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnLetterSelectedListener listener = this.listener;
        // Gives the row under the finger: with height 560 and 28 letters, y = 100 gives (int)(100
        // / 560 * 28) = 5, which is "D". Indices outside 0..length-1, produced when the finger
        // goes far enough past either end, are ignored below.
        final int currentIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                // The listener and overlay fire only when the row changes, so sliding within one
                // row reports its letter once.
                if (oldSelectedIndex != currentIndex) {
                    if (currentIndex >= 0 && currentIndex < letters.length) {
                        if (listener != null) {
                            listener.onLetterSelected(letters[currentIndex]);
                        }
                        if (textView != null) {
                            textView.setText(letters[currentIndex]);
                            textView.setVisibility(VISIBLE);
                        }
                        selectedIndex = currentIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the whole gesture, including later MOVE and UP events,
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division leaves any remainder of the height unused at the bottom.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(normalColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // y is the text baseline, so each letter sits on the bottom edge of its row.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the color and fake-bold set for the selected row so they don't carry
            // over to the next one. Because of this, antialias and text size are set again on each
            // pass.
            paint.reset();
        }
    }

    /**
     * 设置Chars
     *
     * @param chars
     */
    public void setChars(String[] chars) {
        // The array is used as given; touch and draw index into it directly.
        this.letters = chars;
        invalidate();
    }

    /**
     * 设置侦听器
     *
     * @param listener
     */
    public void setOnSelectedLetterChangedListener(OnLetterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 设置TextView
     *
     * @param textView
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
