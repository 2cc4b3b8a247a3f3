/*
 * Wrapper around an Android View that LockHandler places in a layout and wires to its edit and
 * verify callbacks.
 */
package com.fx.app.geeklock.plugins.locker;

import android.view.View;

public interface LockView {
    View getView();

    void setEditListener(LockEditCallback listener);

    void setVerifyListener(LockVerifyCallback listener);

    void setLayoutType(LayoutType type);
}
