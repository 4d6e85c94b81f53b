/*
 * Hosts a WebView whose page events drive three views: a progress bar shown during loads, a
 * swipe-refresh spinner cleared when a page finishes, and a two-page ViewAnimator whose second
 * page shows a load error. onCreate wires these views together, and the inner client switches them
 * as the WebView reports events. Back navigation walks the page history before it closes the
 * screen.
 */
package web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.BaseScreenBinding;

import base.BaseActivity;

import nl.bribelor.torrerio.R;

/**
 * The in-app browser: shows the page of the "url" extra under a toolbar titled with the "title"
 * extra. Links open in the same view; a page that fails to load shows a message with a retry
 * button, and a swipe down reloads.
 */
public class KnowledgeBaseActivity extends BaseActivity<BaseScreenBinding> {
    public WebView webView;
    public ViewAnimator viewFlipper;
    public ProgressBar progressBar;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view lookups below need the layout from getLayoutResId to be in place once this call
        // returns.
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(view -> finish());

        viewFlipper = findViewById(R.id.view_flipper_0281);
        progressBar = findViewById(R.id.progress_bar_021f);
        refreshLayout = findViewById(R.id.refresh_layout);
        webView = findViewById(R.id.web_view);

        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient that does not override shouldOverrideUrlLoading makes followed links
        // load in this view rather than in another app.
        webView.setWebViewClient(new PageClient());
        refreshLayout.setOnRefreshListener(webView::reload);
        findViewById(R.id.action_button_0085).setOnClickListener(view -> {
            // Child 0 is the page; it is shown again before the reload so that a successful retry
            // is visible.
            viewFlipper.setDisplayedChild(0);
            webView.reload();
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while one exists, and closes the screen only from the
        // first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keeps links in this view and follows the loading: progress while a page loads, the message
     * page when the main page fails.
     */
    public final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failure of the page itself switches to the message; a failing image or script
            // leaves the page shown.
            if (request.isForMainFrame()) {
                ((TextView) findViewById(R.id.message_text_0287)).setText(error.getDescription());
                viewFlipper.setDisplayedChild(1);
            }
        }
    }
}
