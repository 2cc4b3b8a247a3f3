/*
 * Serializable schedule holding a configuration item and slots keyed by date string.
 */
package com.fx.app.geeklock.keyguard.slot.data.model;

import com.fx.app.geeklock.helper.TimeFormatter;

import java.io.Serializable;
import java.util.Date;

public class DailySchedule implements Serializable {

    public String date;

    public LockItem config;

    public ScheduleSlot[] slots;

    /**
     * Looks up the slot whose key equals today's date as yyyy-MM-dd in the default time zone.
     */
    public ScheduleSlot getToday(){
        String key = TimeFormatter.formatDate(new Date());

        return findSlot(key);

    }

    /**
     * Scans in array order, so the first match wins; a null array or no match returns null.
     */
    public ScheduleSlot findSlot(String key){
        if(null != slots){
            for(ScheduleSlot slot:slots){
                if(slot.key.equals(key)) return slot;
            }
        }

        return null;
    }
}
