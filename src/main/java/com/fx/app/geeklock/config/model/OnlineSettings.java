/*
 * Gson-mapped model of remotely delivered settings: a top-level version plus black and white app
 * lists. Each list is an AppList with its own version and an array of App entries, each identified
 * by package name. getDefault builds an instance whose two lists are non-null, so callers can read
 * them before any settings arrive.
 */
package com.fx.app.geeklock.config.model;

import com.google.gson.annotations.SerializedName;
import com.fx.base.json.JsonModel;

import java.io.Serializable;
import java.util.Arrays;

public class OnlineSettings implements JsonModel, Serializable {

    /**
     * The JSON keys black_list and white_list map onto these camelCase fields. The version fields
     * and the nested fields keep their Java names as JSON keys.
     */
    @SerializedName(value = "black_list")
    public AppList blackList;
    public int version;
    @SerializedName(value = "white_list")
    public AppList whiteList;

    public static class App implements JsonModel, Serializable {
        public String packageName;

        @Override
        public String toString() {
            return "App{" +
                    "packageName='" + packageName + '\'' +
                    '}';
        }
    }

    public static class AppList implements JsonModel, Serializable {
        public App[] apps;
        public int version;

        @Override
        public String toString() {
            return "AppList{" +
                    "apps=" + Arrays.toString(apps) +
                    ", version=" + version +
                    '}';
        }
    }

    public static OnlineSettings getDefault() {
        OnlineSettings settings = new OnlineSettings();
        settings.whiteList = new AppList();
        // Only the AppList objects are created here: their apps arrays stay null and their
        // versions stay 0, so readers must still null-check apps.
        settings.blackList = new AppList();
        return settings;
    }

    @Override
    public String toString() {
        return "Settings{" +
                "version=" + version +
                ", whiteList=" + whiteList +
                '}';
    }
}
