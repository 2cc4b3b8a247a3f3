/*
 * Base for the settings fragments. It inflates the layout a subclass names in getLayoutId, keeps
 * the created view and a main-thread handler, and calls the subclass's initView once the activity
 * is created. The order matters: onViewCreated sets rootView and handler before onActivityCreated
 * passes rootView to initView, and postDelayed depends on that handler. On resume, on pause and
 * when visibility changes, it passes the concrete class's simple name to b_2.
 */
package com.fx.app.geeklock.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.a.b_2;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected abstract int getLayoutId();

    private Handler handler;

    /**
     * Runs the task on the main thread after delay milliseconds; the handler only exists once
     * onViewCreated has run.
     */
    public void postDelayed(Runnable task,long delay){
        handler.postDelayed(task,delay);
    }

    public View findView(int resId) {
        return getView().findViewById(resId);
    }

    protected abstract void initView(View view);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            b_2.a(this.getClass().getSimpleName());
        } else {
            b_2.b(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView=view;
        handler=new Handler(Looper.getMainLooper());
    }
}
