/*
 * Shows a web page on a screen with a back button; the title comes from the "title" extra and the
 * page from the "url" extra, both set by UIHelper.showWebView.
 */
package com.zennelio.phonelive.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennelio.phonelive.R;
import com.zennelio.phonelive.base.BaseActivity;
import com.zennelio.phonelive.utils.StringUtils;

/**
 * 网页 (UIHelper.showWebView): shows the title and loads the URL; an empty URL loads nothing.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(url)) {
            WebView webView = (WebView) findViewById(R.id.wv_content);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
