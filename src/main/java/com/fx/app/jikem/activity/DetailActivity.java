/*
 * Opens the detail screen for one Zhi. startDetail puts only its id into the intent as the
 * "zhi_id" extra, and onCreate hands all the intent extras to a new DetailFragment as its
 * arguments, where that key is read back.
 */
package com.fx.app.jikem.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fx.app.geeklock.activity.BaseActivity;
import com.fx.app.jikem.model.Zhi;
import com.fx.app.jikem.ui.DetailFragment;

public class DetailActivity extends BaseActivity {

    public static void startDetail(Context context, Zhi zhi){
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("zhi_id", zhi.id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = new DetailFragment();
        fragment.setArguments(getIntent().getExtras());
        showFragment(fragment);
    }

}
