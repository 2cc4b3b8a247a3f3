/*
 * Record for one item, mapped to JSON by Gson field names, where the keys _detail_url and _img
 * differ from their fields; toString writes the whole record back as JSON.
 */
package com.fx.app.jikem.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fx.base.json.JsonModel;
import com.fx.base.ui.JsonUtils;

import java.io.Serializable;

public class Zhi implements JsonModel, Serializable {

    public int id;
    public long uid;
    public String uname;
    public String title;
    public String info;
    public long post_time;
    @SerializedName(value = "_detail_url")
    public String detail_url;
    public String url;
    public String prices;
    @SerializedName(value = "_img")
    public String img;
    public int mall_id;
    public String malltite;

    /**
     * Adds the 元 suffix at most once: "129" becomes "129元", and a second call leaves it; null or
     * empty prices stay unchanged.
     */
    public void appendPriceUnit() {
        if (!TextUtils.isEmpty(prices)
                && !prices.endsWith("元")) {
            prices += "元";
        }
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
