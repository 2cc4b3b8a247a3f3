/*
 * Reopens the float guide window with false. This differs from the first-run call in
 * refreshSettingItems, which passes true and then records that the guide was shown.
 */
package com.fx.app.geeklock.settings;

import android.view.View;

import com.fx.app.geeklock.guide.GuideManager;

class ResetPermissionsClickListener implements View.OnClickListener {
    final MainSettingsFragment outerFragment;
    ResetPermissionsClickListener(MainSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(View v) {
        GuideManager.getInstance().showFloatGuideWindow(outerFragment.getActivity(), false);
    }
}
