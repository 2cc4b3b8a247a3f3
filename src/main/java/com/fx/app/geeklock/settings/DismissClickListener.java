package com.fx.app.geeklock.settings;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
        final MainSettingsFragment fragment;

        DismissClickListener(MainSettingsFragment fragment) {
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
