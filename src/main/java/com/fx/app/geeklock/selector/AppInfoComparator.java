/*
 * Orders InstallAppInfo objects by their sortLetter alone for sorting the app list, through one
 * shared instance.
 */
package com.fx.app.geeklock.selector;

import java.util.Comparator;

/**
 * Compare two App Info objects.
 */
public class AppInfoComparator implements Comparator {
    private static AppInfoComparator instance = new AppInfoComparator();

    public static AppInfoComparator getInstance() {
        return instance;
    }

    public int compareItems(InstallAppInfo lhs, InstallAppInfo rhs) {
        return compareBySortLetter(lhs, rhs);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((InstallAppInfo) o1, (InstallAppInfo) o2);
    }

    /**
     * Always put the '#' group first.
     */
    public static int compareBySortLetter(InstallAppInfo lhs, InstallAppInfo rhs) {
        // Equal letters return 0, and the stable Collections.sort in AppListLoader then keeps
        // their query order. Otherwise "#" precedes every letter, e.g. "#" before "A", and other
        // letters compare as strings.
        if (rhs.sortLetter.equals(lhs.sortLetter)) {
            return 0;
        } else if (rhs.sortLetter.equals("#")) {
            return 1; // all are greater than '#'
        } else if (lhs.sortLetter.equals("#")) {
            return -1; // '#' is less than all others
        } else {
            return lhs.sortLetter.compareTo(rhs.sortLetter);
        }
    }
}
