/*
 * Serializable pair of integer start and end values.
 */
package com.fx.app.geeklock.keyguard.slot.data.model;

import java.io.Serializable;

public class TimeRange implements Serializable {

    public int start;
    public int end;

}
