package com.fx.app.geeklock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows the guide layout given by "layout_id" at "layout_gravity", and closes on its "close_id"
 * view.
 */
public class GuideViewerActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        FrameLayout root = new FrameLayout(this);
        View guide = getLayoutInflater().inflate(intent.getIntExtra("layout_id", 0), root, false);
        ((FrameLayout.LayoutParams) guide.getLayoutParams()).gravity =
                intent.getIntExtra("layout_gravity", Gravity.CENTER);
        root.addView(guide);
        setContentView(root);
        guide.findViewById(intent.getIntExtra("close_id", 0)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
