/*
 * Serializable wrapper around a single integer style value.
 */
package com.fx.app.geeklock.keyguard.slot.data.model;

import java.io.Serializable;

public class ItemStyle implements Serializable{

    public int value;

}
