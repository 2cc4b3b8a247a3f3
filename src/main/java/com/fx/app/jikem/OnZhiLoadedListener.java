/*
 * Callback through which each load reports its new items, or null on failure.
 */
package com.fx.app.jikem;

import com.fx.app.jikem.model.Zhi;

import java.util.List;

public interface OnZhiLoadedListener {
    // 返回空则表示加载失败，否则返回加载到的实体
    public void onLoaded(List<Zhi> list);
}
