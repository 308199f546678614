/*
 * Shows a payment page in a WebView whose address comes in the starting intent, with a tinted
 * progress bar that fills as the page loads and hides at full load. A WebViewClient watches each
 * finished page, and two result pages end the activity and open User_Activity. The header back
 * button goes to the same screen. The system back key first walks back through the webview's own
 * history before leaving. The custom action bar is set up in initMenuBar, which onCreate calls
 * before the intent extras are read.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.views.BaseActivity;

public class WebviewActivity extends BaseActivity {


    @Bind(R.id.progress)
    ProgressBar progress;

    @Bind(R.id.webview)
    WebView webView;
    /**
     * Kept so the anonymous listeners below can build intents with this activity as their context.
     */
    Context mcontext;

    String url = "";
    String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mcontext = this;
        initMenuBar("Payment");
        // getStringExtra gives null when the caller did not put the extra, which replaces the
        // empty-string defaults above.
        url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");

        // SRC_IN keeps the drawable's shape but paints it in the given colour.
        progress.getProgressDrawable().setColorFilter(Color.parseColor("#faac1b"), PorterDuff.Mode.SRC_IN);

        // A range of 0 to 100 matches the progress values WebChromeClient reports, so setValue can
        // pass them straight through.
        progress.setProgress(0);
        progress.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);

        // Of the two style calls, the later one, inside overlay, is the style that stays.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Logs each page start under its own tag, so starts, finishes (url_2) and
                // overrides (url_3) can be told apart in the log.
                Log.d("url_1", url);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("url_2", url);
                // The prefix before the last slash is not used afterwards; a URL with no slash,
                // such as about:blank, keeps its whole text.
                int last_slash =  url.lastIndexOf("/");
                String _url = last_slash < 0 ? url : url.substring(0,last_slash);
                // Only addresses holding "movehome" are checked. The failed page is matched after
                // lowercasing, so a mixed-case form of its address still matches, while the
                // confirmed page must match exactly. Either one opens User_Activity and finishes
                // this activity.
                if(url.contains("movehome")){
                    if(url.toLowerCase().equals("http://app.movehome.example/doku/failed")){
                        Intent i = new Intent(mcontext, User_Activity.class);
                        startActivity(i);
                        finish();
                    } else if(url.equals("http://app.movehome.example/doku/confirmed")){
                        Intent i = new Intent(mcontext, User_Activity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("url_3", url);


                // Returning the default lets the WebView load every link itself instead of handing
                // it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.loadUrl(url);



    }

    /**
     * Forwards load progress to the bar and hides the bar once loading completes.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            setValue(newProgress);
            if (newProgress == 100) {
                // Nothing here makes the bar visible again, so later page loads in the same
                // activity show no progress.
                progress.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * The parameter shadows the field of the same name, which is why the field is reached through
     * this.
     */
    public void setValue(int progress) {

        this.progress.setProgress(progress);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMenuBar(String title) {
        ActionBar actionBar = getActionBar();
        // With only DISPLAY_SHOW_CUSTOM set, the default title and home icon are hidden, and the
        // inflated layout fills the bar.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        // From Lollipop on, the custom view sits inside a Toolbar whose default start inset would
        // leave a gap, so the insets are zeroed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();//first get parent toolbar of current action bar
            parent.setContentInsetsAbsolute(0, 0);// set padding programmatically to 0dp
        }
        // These views live in the action bar layout, but the activity's findViewById still reaches
        // them once the custom view is attached.
        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton) findViewById(R.id.bgBack);
        judul.setText(title);
        // The header back button skips the webview history and always returns to User_Activity.
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mcontext, User_Activity.class);
                startActivity(i);
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the webview are undone one by one. Only at the first page does the
        // key leave, and then User_Activity is opened in place of whatever screen was below.
        if (webView.canGoBack())
            webView.goBack();
        else {
            super.onBackPressed();
            Intent i = new Intent(mcontext, User_Activity.class);
            startActivity(i);
            finish();
        }
    }
}
