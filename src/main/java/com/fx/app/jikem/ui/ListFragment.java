/*
 * Main list fragment that adds a ZhiRefreshLayout, with itself as the ItemListener, to the root
 * LinearLayout and starts a refresh at once. Rows come from ZhiViewHolderFactory with
 * jikem_main_item_view. Tapping a row opens DetailActivity, and the buy button opens the item's
 * url in a browser. The fragment also swaps the action bar title for a centered custom view and
 * adds a settings menu entry.
 */
package com.fx.app.jikem.ui;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.fx.app.geeklock.activity.SettingsMainActivity;
import com.fx.app.geeklock.helper.IntentUtils;
import com.fx.app.geeklock.settings.BaseSettingsFragment;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;
import com.fx.app.jikem.activity.DetailActivity;
import com.fx.app.jikem.extension.ZhiRefreshLayout;
import com.fx.app.jikem.model.Zhi;

public class ListFragment extends BaseSettingsFragment implements ItemListener {

    private ZhiRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.jikem_fragment;
    }

    @Override
    protected void initView(View rootView) {

        LinearLayout container = (LinearLayout) rootView;
        refreshLayout = new ZhiRefreshLayout(getActivity(), this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(refreshLayout, params);

        // Loading starts as soon as the layout is attached, each time initView runs.
        refreshLayout.refresh();
    }

    @Override
    public void refreshContent() {
        // The title and up arrow are hidden, so only the inflated custom view shows, centered by
        // the gravity on its layout params.
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View abView = inflater.inflate(R.layout.jikem_actionbar_view, null);

        android.support.v7.app.ActionBar.LayoutParams params = new android.support.v7.app.ActionBar.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        getSupportActionBar().setCustomView(abView, params);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
    }

    @Override
    public int getItemLayout() {
        return R.layout.jikem_main_item_view;
    }

    @Override
    public ViewHolderFactory createFactory() {
       // Each call returns a new factory bound to this fragment, so its holders report clicks
       // here.
       return new ZhiViewHolderFactory(this);
    }

    @Override
    public void closeDetail(View view, Runnable callback) {
        // do nothing
    }

    @Override
    public void openDetail(Zhi zhi) {
        DetailActivity.startDetail(getActivity(), zhi);
    }

    @Override
    public void openUrl(String url) {
        IntentUtils.openWebBrowse(getActivity(), url);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rs;
        switch (item.getItemId()) {

            // Starts the settings screen and returns false, which leaves the event unconsumed.
            case R.id.action_settings:
                SettingsMainActivity.startSettings(getActivity());
                rs = false;
                break;

            default:
                rs = super.onOptionsItemSelected(item);
                break;

        }
        return rs;
    }
}
