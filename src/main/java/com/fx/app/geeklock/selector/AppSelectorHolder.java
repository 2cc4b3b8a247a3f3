/*
 * Holds one list row of four app cells and binds an AppSelectorItem to them, passing its listener
 * to the cells so their clicks reach it.
 */
package com.fx.app.geeklock.selector;

import android.view.ViewGroup;

import com.fx.app.geeklock.widget.recyclerview.ItemViewHolder;
import com.fx.app.jikem.R;

/**
 * View holder which bind App info with UI widget.
 */
public class AppSelectorHolder extends ItemViewHolder<AppSelectorItem> {

    private AppInfoCell appCell1;
    private AppInfoCell appCell2;
    private AppInfoCell appCell3;
    private AppInfoCell appCell4;

    AppSelectionListener listener;

    public AppSelectorHolder(ViewGroup parent, int layoutId, AppSelectionListener listener) {
        super(parent, layoutId);
        this.listener = listener;

        appCell1 = new AppInfoCell(this, findView(R.id.app_selector_appinfo_1));
        appCell2 = new AppInfoCell(this, findView(R.id.app_selector_appinfo_2));
        appCell3 = new AppInfoCell(this, findView(R.id.app_selector_appinfo_3));
        appCell4 = new AppInfoCell(this, findView(R.id.app_selector_appinfo_4));
    }

    @Override
    public void bind(AppSelectorItem data) {
        super.bind(data);

        // AppListLoader fills rows with one to four apps, so apps is not null; with three apps,
        // cells 1 to 3 show them and cell 4 gets null and turns invisible, keeping the row's cell
        // positions.
        int size = data.apps.size();
        // bind data. Cells without data are hidden.
        appCell1.bind(size >= 1 ? data.apps.get(0) : null);
        appCell2.bind(size >= 2 ? data.apps.get(1) : null);
        appCell3.bind(size >= 3 ? data.apps.get(2) : null);
        appCell4.bind(size == 4 ? data.apps.get(3) : null);
    }
}
