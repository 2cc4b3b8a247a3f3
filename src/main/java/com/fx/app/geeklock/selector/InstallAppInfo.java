/*
 * Data for one launchable app in the selector: icon, package, label, the group letter used for
 * sorting and grouping, and the mutable selected flag toggled on click.
 */
package com.fx.app.geeklock.selector;

import android.graphics.drawable.Drawable;

import com.fx.base.ui.SortLetterUtils;

/**
 * Information about an installed App with launch Activity.
 */
public class InstallAppInfo {
    public String packageName;
    public String label;
    public String sortLetter;
    public boolean selected;
    
    private Drawable icon;

    public InstallAppInfo(Drawable icon, String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        // The letter comes from the label's first character only, so the label must be non-null
        // and non-empty or substring throws.
        this.sortLetter = SortLetterUtils.getSortLetter(label.substring(0,1));
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return "InstallAppInfo{" +
                "packageName='" + packageName + '\'' +
                ", label='" + label + '\'' +
                ", sortLetter='" + sortLetter + '\'' +
                ", selected=" + selected +
                '}';
    }
}
