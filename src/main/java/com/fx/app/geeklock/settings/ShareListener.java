/*
 * Passed to the share config in shareApp. Both callbacks have empty bodies, so share events change
 * nothing here.
 */
package com.fx.app.geeklock.settings;

class ShareListener implements com.umeng.socialize.b.b.i {
    final MainSettingsFragment outerFragment;
    ShareListener(MainSettingsFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
