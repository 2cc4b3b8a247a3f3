package com.fx.app.geeklock.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fx.app.geeklock.selector.AppListCallback;
import com.fx.app.geeklock.selector.AppSelectorAdapter;
import com.fx.app.geeklock.selector.AppSelectorManager;
import com.fx.app.geeklock.widget.ExpandListSideBar;
import com.fx.app.geeklock.widget.OnLetterSelectedListener;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.XRecyclerView;
import com.fx.app.jikem.R;

import java.util.List;
import java.util.Map;

/**
 * Lists the apps that AppSelectorManager's callback accepts, grouped by sort letter, and hands
 * each tap to its listener. Leaving the screen resets the manager and returns RESULT_OK.
 */
public class SettingsAppSelectorActivity extends AppCompatActivity
        implements AppListCallback, OnLetterSelectedListener {

    private XRecyclerView<Item> listView;
    private Map<String, Integer> indexMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_app_selector_activity);
        setTitle(getIntent().getIntExtra("title", 0));

        AppSelectorManager manager = AppSelectorManager.getInstance();
        listView = (XRecyclerView<Item>) findViewById(R.id.app_selector_list);
        listView.addViewFactory(new AppSelectorAdapter(manager.getListener()));
        ExpandListSideBar sideBar = (ExpandListSideBar) findViewById(R.id.app_selector_side_bar);
        sideBar.setOnSelectedLetterChangedListener(this);

        manager.getLoader().loadApps(this, this);
    }

    @Override
    public void onAppsLoaded(List<Item> items, Map<String, Integer> indexMap) {
        this.indexMap = indexMap;
        listView.addItems(items);
    }

    /**
     * The arrow goes to the top; a letter goes to its group header, if it has one.
     */
    @Override
    public void onLetterSelected(String letter) {
        if (ExpandListSideBar.UP_ARROW.equals(letter)) {
            listView.scrollToOffset(0, 0);
        } else if (indexMap != null && indexMap.containsKey(letter)) {
            listView.scrollToOffset(indexMap.get(letter), 0);
        }
    }

    @Override
    public void finish() {
        AppSelectorManager.getInstance().reset();
        setResult(RESULT_OK);
        super.finish();
    }
}
