/*
 * Serializable slot identified by its key, with a label and two ranges.
 */
package com.fx.app.geeklock.keyguard.slot.data.model;

import java.io.Serializable;

public class ScheduleSlot implements Serializable {

    public String key;

    public String label;

    public TimeRange range;

    public TimeRange temperatureRange;

    /**
     * Creates an empty range on the first call, so callers never receive null.
     */
    public TimeRange getRange() {
        if(null == range){
            range = new TimeRange();
        }

        return range;
    }
}
