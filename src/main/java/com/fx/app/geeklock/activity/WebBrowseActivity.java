package com.fx.app.geeklock.activity;

import android.app.Activity;
import android.os.Bundle;

import com.fx.app.geeklock.widget.WebBrowse;
import com.fx.app.jikem.R;

/**
 * Hosts WebBrowse on the "key_web_url" extra. Back steps through the page history, then closes.
 */
public class WebBrowseActivity extends Activity {

    private WebBrowse browse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browse);
        browse = (WebBrowse) findViewById(R.id.web_browse);
        // The widget closes itself on its own back key; closing finishes this activity.
        browse.setOnClose(this::finish);
        browse.loadUrl(getIntent().getStringExtra("key_web_url"));
    }

    @Override
    public void onBackPressed() {
        if (!browse.goBack()) {
            browse.close();
        }
    }
}
