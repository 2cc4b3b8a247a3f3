/*
 * Settings click handler holding one MainSettingsFragment; each click leaves the whole share
 * action to that fragment, and nothing is kept between clicks.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
        final MainSettingsFragment fragment;

        ShareClickListener(MainSettingsFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Delegates to the fragment's shareApp.
         */
        @Override
        public void onClick(View v) {
            fragment.shareApp();
        }

    }
