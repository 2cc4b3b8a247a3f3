/*
 * Receives the result of a request for older items and has the manager insert them after
 * everything it holds. On an I/O failure, the base class handles the failure first and then the
 * listener gets null.
 */
package com.fx.app.jikem;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.fx.app.jikem.model.Zhi;
import com.fx.http.JsonCallback;
import com.fx.http.model.HttpResult;

import java.io.IOException;

class MoreLoadCallback extends JsonCallback<Zhi[]> {

    final ZhiManager manager;
    final OnZhiLoadedListener callback;

    MoreLoadCallback(ZhiManager manager, OnZhiLoadedListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Request call, IOException e) {
        super.onFailure(call, e);
        callback.onLoaded(null); // 加载失败
    }

    @Override
    public void onSuccess(Response response, HttpResult<Zhi[]> result) {
        // The size is read when the response arrives, not when the request was sent.
        manager.handleResult(result, manager.items.size(), callback);
    }
}
