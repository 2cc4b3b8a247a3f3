/*
 * Process-wide registry that pairs each cross-view position with a page view and a listener that
 * drives it. setView and setListener can be called in either order. Each replaces the entry for
 * its position and then, once both halves are present, hands the listener to the view through
 * attachPresenter. init must run before the defaults are built, because the default listener is
 * created from the stored context.
 */
package com.fx.app.geeklock.keyguard.slot;

import android.content.Context;

import com.fx.app.geeklock.keyguard.widget.crossview.CrossPosition;
import com.fx.app.geeklock.keyguard.widget.crossview.PageView;
import com.fx.app.jikem.extension.KeyguardZhiPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 插槽位存储器，为每个插槽位绑定视图和控制器
 */
public class SlotRegistry {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static SlotRegistry instance;

    /**
     * The slot view hub.
     */
    private final Map<CrossPosition, PageView>   slotViewHub = new HashMap<CrossPosition,PageView>();

    /**
     * The slot controller hub.
     */
    private final Map<CrossPosition, SlotListener> slotControllerHub =
            new HashMap<CrossPosition, SlotListener>();

    /**
     * The context.
     */
    private Context context;

    private SlotRegistry(){

    }

    public static synchronized SlotRegistry getInstance(){
        if(null == instance){
            instance = new SlotRegistry();
        }

        return instance;
    }

    private void notifyBound(CrossPosition position){
        // Does nothing until both halves exist, and replacing either half attaches again with the
        // current pair.
        if(slotViewHub.containsKey(position) && slotControllerHub.containsKey(position)){
            slotViewHub.get(position).attachPresenter(slotControllerHub.get(position));
        }
    }

    /**
     * Only the LEFT position gets a default listener.
     */
    private void registerDefaults() {

        setListener(CrossPosition.LEFT,   new KeyguardZhiPresenter(context));
    }

    /**
     * Each call builds and attaches a fresh default LEFT listener.
     */
    public void init(Context context){
        this.context = context;

        registerDefaults();
    }

    public void setListener(CrossPosition position, SlotListener slotListener){
        if(slotControllerHub.containsKey(position)){
            slotControllerHub.remove(position);
        }

        slotControllerHub.put(position, slotListener);

        notifyBound(position);
    }

    public void setView(CrossPosition position,PageView slotView){
        if(slotViewHub.containsKey(position)){
            slotViewHub.remove(position);
        }

        slotViewHub.put(position,slotView);

        notifyBound(position);
    }

}
