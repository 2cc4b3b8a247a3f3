package com.fx.app.geeklock.selector;

import android.view.View;

/**
 * Handle App info selection.
 */
class AppInfoClickListener implements View.OnClickListener {

    final AppInfoCell cell;
    final AppSelectorHolder holder;

    AppInfoClickListener(AppInfoCell cell, AppSelectorHolder holder) {
        this.cell = cell;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Empty cells in a short row hold no app and ignore clicks.
        if (cell.appInfo == null) return;

        // 1. change selection status
        cell.appInfo.selected = !cell.appInfo.selected;
        // 2. notify the selection listener
        cell.holder.listener.onAppSelected(cell.appInfo);
        // 3. update the view
        cell.bgView.setVisibility(cell.appInfo.selected ? View.VISIBLE : View.GONE);
    }
}
