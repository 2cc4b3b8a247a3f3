/*
 * Adds action bar and back handling to the base fragment. The action bar is taken from the hosting
 * activity, which must be a ToolbarActivity, and the home button pops the fragment back stack.
 * refreshContent runs when the view is created and whenever the fragment is shown again.
 */
package com.fx.app.geeklock.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.fx.app.geeklock.activity.ToolbarActivity;
import com.fx.app.jikem.R;

public abstract class BaseSettingsFragment extends BaseFragment {

    public void setupActionBar(int title, boolean backArrow) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(backArrow);
        actionBar.setTitle(title);
        if (backArrow) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow_p);
        }
    }

    /**
     * Pops only when the back stack has an entry; with an empty stack the home press does nothing
     * here.
     */
    protected void handleBack(MenuItem item) {
        int entryCount = this.getFragmentManager().getBackStackEntryCount();
        if (entryCount > 0) {
            this.getFragmentManager().popBackStack();
        }
    }

    protected ActionBar getSupportActionBar() {
        ToolbarActivity activity = (ToolbarActivity) getActivity();
        return activity.getSupportActionBar();
    }

    /**
     * Empty hook for subclasses that reload their data whenever they are shown.
     */
    public void refreshContent() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshContent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                handleBack(item);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
        // Needed so that onOptionsItemSelected receives the home item.
        setHasOptionsMenu(true);
    }
}
