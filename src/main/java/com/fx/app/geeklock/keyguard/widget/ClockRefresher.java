/*
 * Runnable that refreshes the clock by calling updateTime; ClockView posts it to put the date line
 * back after a battery message.
 */
package com.fx.app.geeklock.keyguard.widget;

class ClockRefresher implements Runnable {
     final ClockView clockView;

     ClockRefresher(ClockView clockView) {
          this.clockView = clockView;
     }

     @Override
     public void run() {
          clockView.updateTime();
     }
}
