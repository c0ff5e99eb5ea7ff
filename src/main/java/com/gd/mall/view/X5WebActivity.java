/*
 * Shows a web page in a WebView built in code under the app's title bar, with a 2 dp progress bar
 * laid over the top edge of the page. startActivity packs the address and optional title into the
 * intent. ContentView builds the view and wires both clients, and initAllMembersView then reads
 * the extras and loads the page, so ContentView must run first for webView to exist. The
 * WebViewClient keeps http and https loads in the view and hands other schemes to the system. The
 * WebChromeClient drives the bar and, when no title was given, copies the page's title. Back steps
 * through the page history before closing.
 */
package com.gd.mall.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.gd.mall.basic.TitleBarBasicActivity;

/**
 * <p>描述：应用内网页</p>
 * Opens a web page (活动、签到抽奖、物流查询 …) under the app's title bar. The title is the one
 * given, or else the page's own. Links to other web pages open in the same view and the back key
 * goes back through them; links with other schemes (tel:, app links) are handed to the system.
 * Page script can reach {@link JavaScripInterface} as "android".
 */
public class X5WebActivity extends TitleBarBasicActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private WebView webView;
    private ProgressBar progressBar;
    private boolean fixedTitle;

    /**
     * Passes a null title, so the page's own title is shown.
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, null);
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, X5WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View ContentView() {
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // 2 dp converted to pixels, e.g. 6 px at density 3.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The interface object gets this activity as its context and is reachable from page script
        // under the name "android".
        webView.addJavascriptInterface(new JavaScripInterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web addresses itself. A null url is
                // handled here too, so it never reaches Uri.parse.
                if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // Returning true tells the WebView not to load the link itself, whether or not an
                // app was found to open it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    showMessage("未找到可以打开此链接的应用");
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress reaches 100 when the page is done, so the bar hides then; onPageStarted
                // and onPageFinished also show and hide it.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed in by the caller wins over the document's title. Empty titles,
                // which can arrive before the page sets one, are skipped.
                if (!fixedTitle && !TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        return root;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        super.initAllMembersView(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty or missing title extra means the page's title is used. The bar stays blank
        // until onReceivedTitle fills it.
        fixedTitle = !TextUtils.isEmpty(title);
        setTitle(fixedTitle ? title : "");
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            showMessage("链接地址为空");
            // Without an address there is nothing to show, so the screen closes right after the
            // message.
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void leftIconOnClick() {
        // The title bar's back icon acts like the back key, so it also walks back through the page
        // history first.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped, taken out of its parent before destroy() and the field cleared,
        // so a later onBackPressed sees null and skips it.
        if (webView != null) {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
