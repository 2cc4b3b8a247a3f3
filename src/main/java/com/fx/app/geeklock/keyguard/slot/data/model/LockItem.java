/*
 * Serializable display item with an order, texts, an icon URL, a temperature and two style values.
 */
package com.fx.app.geeklock.keyguard.slot.data.model;

import java.io.Serializable;

public class LockItem implements Serializable {

    public int order;
    public String title;
    public String subtitle;
    public ItemStyle style;
    public ItemStyle airQuality;
    public String description;
    public int temperature;
    public String iconUrl;

}
