/*
 * Set of package names behind one list, which NotificationFilter.storeFor picks by filter type.
 */
package com.fx.app.geeklock.notification.filter;

public interface RuleStore {
    void add(String packageName);

    void remove(String packageName);

    boolean contains(String packageName);
}
