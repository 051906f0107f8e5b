/*
 * Shows a title and a URL on a screen built on RxToolBar. startActivity packs both into intent
 * extras; initViews sets the layout before the base class wires its views; initDatum then reads
 * the extras to set the title and load the page.
 */
package com.ls.rxgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ls.game.rxtoolbar.RxToolBar;
import com.ls.rxgame.R;

/**
 * Shows a page (privacy policy, user agreement...) under a title bar with a back button.
 */
public class WebViewActivity extends RxToolBar {

    private WebView webView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A context that is not an Activity, such as the Application, has no task of its own, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // RxToolBar.onCreate runs initViews first, and it needs iv_back from this layout.
        setContentView(R.layout.activity_web_view);
        super.initViews();
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initDatum() {
        setTitle(getIntent().getStringExtra("title"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // Without the url extra the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
