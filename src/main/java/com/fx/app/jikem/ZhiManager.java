/*
 * Keeps one in-memory list of items, newest first, and fills it from a web endpoint in two
 * directions. loadNewer sends the first item's post time, and its callback inserts the reply at
 * the front. loadOlder sends the last item's post time, and its callback appends the reply.
 * handleResult does the merge and reports each fresh batch, or null, to the caller's listener.
 * getInstance returns null until init has run.
 */
package com.fx.app.jikem;

import android.content.Context;

import com.fx.app.jikem.model.Zhi;
import com.fx.http.HttpClientProvider;
import com.fx.http.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

public class ZhiManager {

    private Context context;
    /**
     * Shared with both load callbacks; MoreLoadCallback reads its size to choose the insert index.
     */
    final ArrayList<Zhi> items;

    public ZhiManager(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    private static ZhiManager instance;

    public static ZhiManager getInstance() {
        return instance;
    }

    /**
     * Synchronized so two concurrent first calls cannot create two managers; later calls keep the
     * first context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ZhiManager(context);
        }
    }

    /**
     * A batch counts only when status is 1 and the array is non-null; for example, three items
     * with index 0 become items 0 to 2, ahead of the old ones. The listener gets only the new
     * batch, not the whole list.
     */
    final void handleResult(HttpResult<Zhi[]> result, int index, OnZhiLoadedListener listener) {
        if (result.status == 1 && result.result != null) {
            List<Zhi> list = new ArrayList<>();
            for (Zhi zhi : result.result) {
                list.add(zhi);
            }
            items.addAll(index, list);
            listener.onLoaded(list);
        } else {
            listener.onLoaded(null);
        }
    }

    /**
     * Linear scan that returns the first item with a matching id, or null if none matches.
     */
    public Zhi findById(int id) {
        for (Zhi zhi : items) {
            if (zhi.id == id) {
                return zhi; // 找到并返回数据
            }
        }
        return null;
    }

    /**
     * When the list is non-empty, hands over the live list itself and sends no request; otherwise
     * it loads from the server.
     */
    public void getZhis(OnZhiLoadedListener listener) {
        if (items.size() > 0) {
            listener.onLoaded(items);
        } else {
            loadNewer(listener);
        }
    }

    public void loadNewer(OnZhiLoadedListener listener) {
        // 找到最上面的一条数据，按照它的时间，请求更新的数据
        Zhi newerZhi = items.size() == 0 ? null : items.get(0);
        // A value of 0 marks an empty list and selects the base endpoint, which still receives
        // last=0 as a parameter.
        long post_time = newerZhi == null ? 0 : newerZhi.post_time;
        String url;
        if (post_time == 0) {
            url = "http://content.example/api/zhi/"; // 第一次集合中无知乎数据，直接请求到最新的
        } else {
            url = "http://content.example/api/zhi/last";
        }
        HttpClientProvider.newRequest().url(url)
                .param("last", post_time).build()
                .enqueue(new InitialLoadCallback(this, listener));
    }

    public void loadOlder(OnZhiLoadedListener listener) {
        // 找到最下面的一条数据，按照它的时间，请求更老的数据
        Zhi olderZhi = items.size() == 0 ? null : items.get(items.size() - 1);
        // 没有数据时直接回调空结果
        if (olderZhi == null) {
            listener.onLoaded(null);
        } else {
            HttpClientProvider.newRequest().url("http://content.example/api/zhi/more")
                    .param("last", olderZhi.post_time).build()
                    .enqueue(new MoreLoadCallback(this, listener));
        }
    }
}
