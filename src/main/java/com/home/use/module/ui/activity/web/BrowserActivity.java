/*
 * Shows a web page in a BrowserView: initView reads the "title" and "url" Intent extras, puts the
 * title on the title bar and loads the url, so callers must supply both extras. initData does
 * nothing.
 */
package com.home.use.module.ui.activity.web;

import butterknife.BindView;

import com.home.use.R;
import com.home.use.common.base.MyActivity;
import com.home.use.common.widget.BrowserView;

public class BrowserActivity extends MyActivity {
    @BindView(R.id.webView)
    BrowserView webView;

    private String title, url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        getTitleBar().setTitle(title);
        webView.setBrowserViewClient(new BrowserView.BrowserViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }
}
