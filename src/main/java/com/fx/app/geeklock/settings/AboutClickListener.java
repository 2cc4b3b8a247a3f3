/*
 * Settings click handler bound to one MainSettingsFragment; each click builds a new AboutFragment
 * and passes both to IntentUtils.replaceFragment, keeping no state between clicks.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.helper.IntentUtils;

class AboutClickListener implements View.OnClickListener {
        final MainSettingsFragment fragment;

        AboutClickListener(MainSettingsFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Replaces the settings screen with AboutFragment.
         */
        @Override
        public void onClick(View v) {
            IntentUtils.replaceFragment(fragment, new AboutFragment());
        }

    }
