/*
 * Callbacks shared by the list and detail screens: row and detail-view listeners call these, and
 * each fragment leaves the ones its screen does not use as no-ops.
 */
package com.fx.app.jikem.ui;

import android.view.View;

import com.fx.app.geeklock.widget.recyclerview.ViewHolderFactory;
import com.fx.app.jikem.model.Zhi;

public interface ItemListener {

    int getItemLayout();
    ViewHolderFactory createFactory();
    void closeDetail(View view, Runnable callback);
    void openDetail(Zhi zhi);
    void openUrl(String url);
}
