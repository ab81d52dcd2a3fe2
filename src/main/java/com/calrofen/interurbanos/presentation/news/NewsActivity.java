/*
 * Shows one web page, whose URL arrives as an intent extra, inside a WebView with a toolbar, a
 * progress bar and a failure view. openNews puts the URL in the intent, and onCreate and
 * onNewIntent both read it into the url field and load it. The WebViewClient keeps navigation to
 * that same URL inside the view and hands any other link to IntentUtils.openUrl. A load error for
 * the page itself hides the WebView and shows failureView. The share item sends the URL tagged
 * with a utm_source parameter, and a missing URL finishes the activity.
 */
package com.calrofen.interurbanos.presentation.news;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.calrofen.interurbanos.error.ErrorReporter;
import com.calrofen.interurbanos.presentation.BaseActivity;
import com.calrofen.interurbanos.presentation.linestyle.DefaultStyle;
import com.calrofen.interurbanos.presentation.linestyle.LineStyle;
import com.calrofen.interurbanos.util.IntentUtils;
import com.calrofen.londontimes.R;

public class NewsActivity extends BaseActivity {

  @BindView(R.id.failureView)
  View failureView;

  @BindView(R.id.webView)
  WebView webView;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  private String url;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The toolbar is set up before anything loads, and readUrlFromIntent must run before
    // loadUrlIntoWebView because the loader works only from the url field.
    setupToolbarAndWindow();
    readUrlFromIntent(getIntent());
    loadUrlIntoWebView();
    completeSetup();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_news;
  }

  private void readUrlFromIntent(final Intent intent) {
    final Bundle extras = intent.getExtras();
    if (extras != null) {
      // With no extras at all, url keeps its old value, so a bare new intent reloads the previous
      // page; extras without this key set url to null and the activity finishes.
      url = extras.getString(ARGUMENT_KEY_URL);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void loadUrlIntoWebView() {
    if (url != null) {

      WebSettings webSettings = webView.getSettings();
      webSettings.setBuiltInZoomControls(false);
      webSettings.setLoadWithOverviewMode(true);
      webSettings.setDatabaseEnabled(false);
      // JavaScript and DOM storage are on while the database API is off; the SetJavaScriptEnabled
      // suppression covers this line.
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      ErrorReporter.reportKeyValue("NewsActivity", "loading news " + url);
      // Both clients are installed before loadUrl so that the progress and errors of this first
      // load reach them.
      webView.setWebChromeClient(createWebChromeClient());
      webView.setWebViewClient(createWebViewClient());

      webView.loadUrl(url);
    } else {
      finish();
    }
  }

  WebChromeClient createWebChromeClient() {
    return new WebChromeClient() {
      public void onProgressChanged(WebView view, int progress) {
        // The null check covers views cleared by the binding's unbind, and isFinishing skips
        // updates for an activity that is closing.
        if (progressBar != null && !isFinishing()) {
          progressBar.setProgress(progress);
          // Progress runs from 0 to 100, and 100 marks a finished load, so the bar is hidden then.
          if (progress == 100) {
            progressBar.setVisibility(View.INVISIBLE);
          }
        }
      }
    };
  }

  WebViewClient createWebViewClient() {
    return new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The older callback has no main-frame flag, so only a failure whose URL equals the loaded
        // page swaps in the failure view; failed images or scripts are ignored.
        if (url.equals(failingUrl)) {
          ErrorReporter.reportKeyValue("NewsActivity", "onReceivedError: errorCode:" + errorCode);
          if (webView != null) {
            webView.setVisibility(View.GONE);
            failureView.setVisibility(View.VISIBLE);
          }
        }
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // The SDK check guards isForMainFrame, which the request object offers only from Lollipop
        // on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (req.isForMainFrame()) {
            if (webView != null) {
              ErrorReporter.reportKeyValue("NewsActivity", "onReceivedError: errorCode:" + rerr.getErrorCode());
              webView.setVisibility(View.GONE);
              failureView.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP)
      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // An HTTP error status for the page itself, such as a 404 page, counts as a failure,
          // while errors on subresources are ignored.
          if (request.isForMainFrame()) {
            ErrorReporter.reportKeyValue("NewsActivity", "onReceivedHttpError");
            if (webView != null) {
              webView.setVisibility(View.GONE);
              failureView.setVisibility(View.VISIBLE);
            }
          }
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // The parameter shadows the field, hence NewsActivity.this.url. Returning false lets the
        // WebView load the news page itself, while any other link opens through
        // IntentUtils.openUrl and returns true so the WebView stays on the article.
        if (NewsActivity.this.url.equals(url)) {
          return false;
        }
        IntentUtils.openUrl(webView.getContext(), url);
        return true;
      }

    };
  }

  private void setupToolbarAndWindow() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    LineStyle defaultStyle = new DefaultStyle();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = this.getWindow();
      // setStatusBarColor and setNavigationBarColor take effect only with this flag added and
      // translucent status cleared.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // A colour resource id above 0 counts as set. An unset dark colour leaves the status bar as
      // it is, while an unset line colour falls back to a black navigation bar.
      if (defaultStyle.getDarkColor() > 0) {
        window.setStatusBarColor(getResources().getColor(defaultStyle.getDarkColor()));
      }
      if (defaultStyle.getLineColor() > 0) {
        window.setNavigationBarColor(getResources().getColor(defaultStyle.getLineColor()));
      } else {
        window.setNavigationBarColor(getResources().getColor(android.R.color.black));
      }
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_news, menu);
    return true;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Thanks to the flags in openNews, opening another article while this one is on top arrives
    // here, so the new URL is read and loaded into the same WebView.
    readUrlFromIntent(intent);
    loadUrlIntoWebView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.action_share:
        shareUrl();
        return true;
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void shareUrl() {
    // A URL ending in /story is shared as /story?utm_source=Android#share; a query already in the
    // URL keeps its parameters.
    IntentUtils.shareText(this, Uri.parse(url).buildUpon().appendQueryParameter("utm_source", "Android")
        .fragment("share").build().toString());
  }

  /**
   * The same key is written by openNews and read by readUrlFromIntent.
   */
  private final static String ARGUMENT_KEY_URL = "ARGUMENT_KEY_URL";

  public static void openNews(Context context, String url) {
    Bundle arguments = new Bundle();
    arguments.putString(ARGUMENT_KEY_URL, url);
    Intent intent = new Intent(context, NewsActivity.class);
    intent.putExtras(arguments);
    // CLEAR_TOP with SINGLE_TOP reuses a running instance, which then receives the intent through
    // onNewIntent.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
    ErrorReporter.reportKeyValue("NewsActivity", "Opening news " + url);
  }

}
