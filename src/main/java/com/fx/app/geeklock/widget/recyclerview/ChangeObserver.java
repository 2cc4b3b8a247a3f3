package com.fx.app.geeklock.widget.recyclerview;

import android.support.v7.widget.bx;

/**
 * Each range callback calls super and then a(). Overriding a() alone therefore catches all four.
 */
public class ChangeObserver extends bx {

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(int positionStart, int itemCount) {
        super.a(positionStart, itemCount);
        a();
    }

    @Override
    public void b(int positionStart, int itemCount) {
        super.b(positionStart, itemCount);
        a();
    }

    @Override
    public void c(int positionStart, int itemCount) {
        super.c(positionStart, itemCount);
        a();
    }
}
