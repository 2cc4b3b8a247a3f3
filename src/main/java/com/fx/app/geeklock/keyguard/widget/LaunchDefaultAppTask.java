/*
 * Runnable posted 50 ms into scheduleDelayedActions. It calls CameraLauncher.launchCamera and,
 * when a camera activity was resolved, asks the runtime to watch that activity's package; a null
 * result skips the watch.
 */
package com.fx.app.geeklock.keyguard.widget;

import android.content.Context;
import android.content.pm.ResolveInfo;

import com.fx.app.geeklock.keyguard.CameraLauncher;

class LaunchDefaultAppTask implements Runnable {

     final KeyguardView keyguardView;

     LaunchDefaultAppTask(KeyguardView keyguardView) {
          this.keyguardView = keyguardView;
     }

     @Override
     public void run() {
          final Context context = keyguardView.getContext();
          ResolveInfo camera = CameraLauncher.launchCamera(context);
          if (camera != null)
               keyguardView.runtime.watchApp(context, camera.activityInfo.packageName);
     }
}
