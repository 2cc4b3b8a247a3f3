/*
 * On click, calls c.a with the fragment's activity, which is looked up at click time rather than
 * at construction.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.umeng.update.c;

class UpdateClickListener implements View.OnClickListener {
        final MainSettingsFragment fragment;

        UpdateClickListener(MainSettingsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            c.a(fragment.getActivity());
        }

    }
