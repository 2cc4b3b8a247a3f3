/*
 * On click, builds a new a_2 from the stored context and calls its e method; the fragment field is
 * kept but not read here.
 */
package com.fx.app.geeklock.settings;

import android.content.Context;
import android.view.View;

import com.umeng.fb.a_2;

class FeedbackClickListener implements View.OnClickListener {
    final MainSettingsFragment fragment;
    final Context context;
    FeedbackClickListener(MainSettingsFragment fragment,Context context) {
        this.fragment = fragment;
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        a_2 feedbackAgent = new a_2(context);
        feedbackAgent.e();
    }

}
