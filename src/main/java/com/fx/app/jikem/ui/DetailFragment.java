/*
 * Detail fragment that reads the "zhi_id" argument, looks the item up in ZhiManager, inflates a
 * ZhiDetailView and fills the root LinearLayout with it. As the view's ItemListener, it turns
 * close requests into finishing the activity and url requests into an external browser. The
 * list-only methods return empty values.
 */
package com.fx.app.jikem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fx.app.geeklock.helper.IntentUtils;
import com.fx.app.geeklock.settings.BaseSettingsFragment;
import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.R;
import com.fx.app.jikem.ZhiManager;
import com.fx.app.jikem.model.Zhi;

public class DetailFragment extends BaseSettingsFragment implements ItemListener {

    private ZhiDetailView detailView;

    @Override
    protected int getLayoutId() {
        return R.layout.jikem_detail_fragment;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        // This is the key DetailActivity.startDetail writes, since these arguments are that
        // intent's extras.
        int id = bundle.getInt("zhi_id");
        Zhi zhi = ZhiManager.getInstance().findById(id);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        detailView = (ZhiDetailView) inflater.inflate(R.layout.jikem_detail_view, null);

        // Must come before setModel, because setItemListener creates the WebView that setModel
        // uses.
        detailView.setItemListener(this);
        detailView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        detailView.setModel(zhi);

        LinearLayout container = (LinearLayout) rootView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.addView(detailView, params);

    }

    @Override
    public void refreshContent() {
        setupActionBar(R.string.jimem_detail_title, true);
    }

    /**
     * This screen has no list, so it supplies no item layout and no holder factory.
     */
    @Override
    public int getItemLayout() {
        return 0;
    }

    @Override
    public ViewHolderFactory createFactory() {
        return null;
    }

    /**
     * The callback is not run, so resetModel is never called from here; finishing the activity
     * ends the screen instead.
     */
    @Override
    public void closeDetail(View view, Runnable callback) {
        getActivity().finish();
    }

    @Override
    public void openDetail(Zhi zhi) {
        // do nothing
    }

    @Override
    public void openUrl(String url) {
        IntentUtils.openWebBrowse(getActivity(), url);
    }
}
