/*
 * When the selector row is clicked, opens the selector for the apps to lock, using the fragment's
 * activity at click time.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.selector.AppSelectorManager;

class AppLockSelectorClickListener implements View.OnClickListener {
        final AppLockFragment owner;

        AppLockSelectorClickListener(AppLockFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            AppSelectorManager.getInstance().openAppLockSelector(owner.getActivity());
        }

    }
