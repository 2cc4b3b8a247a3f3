/*
 * Contract for a slot's view: it binds a listener to a host view, optionally with frame layout
 * parameters, and exposes its enabled and cross-scroll state.
 */
package com.fx.app.geeklock.keyguard.slot;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 插槽位的视图
 */
public interface SlotView {
    public void attach(SlotListener listener, View hostView);
    public void attach(SlotListener listener, View hostView, FrameLayout.LayoutParams layoutParams);
    public void setEnabled(boolean enabled);
    public boolean isEnabled();
    public void setCrossScrollDisallowed(boolean disallowed);
    public boolean isCrossScrolling();
    
    public View getHostView();
}
