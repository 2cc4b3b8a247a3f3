/*
 * Sends each script console message from the detail page to LogUtils together with its source line
 * number. The base WebChromeClient handling then decides the return value.
 */
package com.fx.app.jikem.ui;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.fx.base.log.LogUtils;

class DetailChromeClient extends WebChromeClient {

    final ZhiDetailView owner;
    DetailChromeClient(ZhiDetailView view){
        owner = view;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtils.log(1, consoleMessage.lineNumber(), consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }
}
