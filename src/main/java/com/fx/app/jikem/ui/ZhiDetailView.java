/*
 * Shows one Zhi through a local HTML page in a WebView, with a back button and a browse button.
 * setItemListener must run first, because it wires the child views and starts loading the page.
 * When the page finishes, DetailWebViewClient calls loadModel and sets loaded. A model set earlier
 * is therefore pushed at that point, and later models are pushed at once. Page script calls back
 * through the "bridge" object to read the model as JSON, format times and close the view.
 */
package com.fx.app.jikem.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fx.app.geeklock.helper.TimeFormatter;
import com.fx.app.jikem.R;
import com.fx.app.jikem.model.Zhi;
import com.fx.base.ui.JavascriptUtils;

public class ZhiDetailView extends LinearLayout {

    Zhi zhi;
    private WebView webView;
    private Button browseButton;
    ItemListener listener;
    /**
     * Set by DetailWebViewClient after the page finishes loading; until then setModel only stores
     * the model.
     */
    boolean loaded;

    public ZhiDetailView(Context context) {
        super(context);
    }

    public ZhiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhiDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the inflated child views, so it runs from setItemListener, not from the constructors;
     * webView is null until then.
     */
    private void initViews(){

        setFocusable(true);
        setClickable(true);

        // The back button is optional in the layout; without it, only the back key and page script
        // can close the view.
        View closeButton = this.findViewById(R.id.img_btn_back);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }

        webView = (WebView) this.findViewById(R.id.zhi_web_info);
        browseButton = (Button) this.findViewById(R.id.zhi_btn_browse);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // Exposes this view's @JavascriptInterface methods to page script as "bridge"; the page
        // can only use them because JavaScript is enabled above.
        webView.addJavascriptInterface(this, "bridge");

        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.setOnKeyListener(new KeyCloseListener(this));

        webView.loadUrl("file:///android_asset/zhi_detail/index.html");

        browseButton.setOnClickListener(new BrowseClickListener(this));
    }

    final void loadModel(){
        JavascriptUtils.evaluate(webView, "loadModel();", null);
    }

    public void resetModel(){
        zhi = null;
        JavascriptUtils.evaluate(webView, "resetModel();", null);
    }

    public void setModel(Zhi zhi){

        this.zhi = zhi;
        // This changes the shared Zhi object, but appendPriceUnit leaves an existing suffix, so
        // binding the same item again does not double it.
        this.zhi.appendPriceUnit();

        // Before the first page finish, only the field is set; once loaded, the model is pushed at
        // once and the page scrolls back to the top.
        if (loaded){
            loadModel();
            webView.scrollTo(0, 0);
        }
        webView.requestFocus();
    }

    /**
     * Reached from page script as well as from the back button and back key; setItemListener must
     * have set the listener.
     */
    @JavascriptInterface
    public void close() {
        listener.closeDetail(this, new CloseRunnable(this));
    }

    /**
     * Needs a model; after resetModel the zhi field is null.
     */
    @JavascriptInterface
    public String getModel(){
        return this.zhi.toString();
    }

    @JavascriptInterface
    public String getTime(long time){
        return TimeFormatter.formatTimeDistance(getContext(), time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean rs;
        // Covers the back key while this view has focus, as KeyCloseListener does for the WebView;
        // any other key falls through to LinearLayout.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.close();
            rs = true;
        }
        else{
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    public void setItemListener(ItemListener listener){
        // Views are wired before the listener is stored, and nothing calls the listener during
        // initViews.
        initViews();
        this.listener = listener;
    }
}
