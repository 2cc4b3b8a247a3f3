/*
 * Wallpaper settings screen: a recycler list with one settings header row followed by thirteen
 * built-in wallpaper tiles. Every choice ends in applyWallpaper, which gives WallpaperLoader a
 * type code, a data string and the shared updateTask. The codes are 0 for the desktop wallpaper, 1
 * for a tile's drawable name and 3 for a picked image's URI text.
 */
package com.fx.app.geeklock.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.fx.app.geeklock.wallpaper.WallpaperLoader;
import com.fx.app.geeklock.widget.recyclerview.Item;
import com.fx.app.geeklock.widget.recyclerview.XRecyclerView;
import com.fx.app.jikem.R;

import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment extends BaseSettingsFragment {

    ImageView wallpaperPreview;
    XRecyclerView wallpaperList;

    /**
     * One task instance serves every load, and it posts the toast through this fragment's handler.
     */
    Runnable updateTask=new WallpaperUpdateTask(this);

    void applyWallpaper(int type, String data) {
        WallpaperLoader.getInstance().load(type, data, updateTask);
    }

    private void loadBuiltInWallpapers() {
        String packageName = getActivity().getPackageName();
        List<Item> items = new ArrayList<>();
        Resources resources = getResources();
        // i runs from 1 to 13, giving names build_in_wallpaper_1 to build_in_wallpaper_13;
        // getIdentifier returns 0 for a name with no drawable.
        for (int i = 1; i < 14; i++) {
            String name = "build_in_wallpaper_" + i;
            int id = resources.getIdentifier(name, "drawable", packageName);
            WallpaperItem item = new WallpaperItem(this, id, name);
            items.add(item);
        }
        wallpaperList.addItems(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_wallpaper_fragment;
    }

    @Override
    protected void initView(View rootView) {
        setupActionBar(R.string.settings_wallpaper_title, true);
        wallpaperList = (XRecyclerView) rootView.findViewById(R.id.wallpaper_recycler_view);
        wallpaperList.addViewFactory(new WallpaperAdapterFactory(this));
        // Added before the tiles so that it is the first row.
        wallpaperList.addItem(new WallpaperHeaderItem(this));
        loadBuiltInWallpapers();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            if (requestCode == 100) {
                uri = data.getData();
                // Keeps only the read and write grant bits of the result flags;
                // takePersistableUriPermission uses them to keep access to the picked document
                // across restarts.
                int modeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getActivity().getContentResolver().takePersistableUriPermission(uri, modeFlags);
            } else if (requestCode == 101) {
                uri = data.getData();
            }
            applyWallpaper(3, uri.toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
