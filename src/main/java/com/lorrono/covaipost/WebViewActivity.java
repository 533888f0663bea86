/*
 * Hosts a Twitter login page in a WebView and returns the OAuth verifier as this activity's
 * result. The caller passes the start address in EXTRA_URL and may pass MESSAGES and IMAGE_URL,
 * which are copied unchanged into the result intent. MyWebViewClient checks each navigation. When
 * an address contains the callback string, it finishes with RESULT_OK and the verifier instead of
 * loading that page.
 */
package com.lorrono.covaipost;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends Activity {

    /**
     * Extra key for the page to open; onCreate finishes at once when it is missing.
     */
    public static String EXTRA_URL = "extra_url";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        System.out.println("MESSAGES------>"+getIntent().getStringExtra("MESSAGES"));

        setTitle("Login");

        // extract the url from bundle
        String url = getIntent().getStringExtra(EXTRA_URL);

        // make sure the url is not null
        if (url == null) {
            Log.e("Twitter", "URL cannot be null");
            finish();
            return;
        }

        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new MyWebViewClient());

        // load url
        webView.loadUrl(url);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing the callback resource string counts as the redirect. The verifier
            // comes from the query parameter named by twitter_oauth_verifier and is null when that
            // parameter is absent.
            if (url.contains(getResources().getString(R.string.twitter_callback))) {
                Uri uri = Uri.parse(url);

                // oAuth verifier
                String verifier = uri.getQueryParameter(getString(R.string.twitter_oauth_verifier));

                Intent resultIntent = new Intent();
                resultIntent.putExtra(getString(R.string.twitter_oauth_verifier), verifier);
                resultIntent.putExtra("MESSAGES",getIntent().getStringExtra("MESSAGES"));
                resultIntent.putExtra("IMAGE_URL",getIntent().getStringExtra("IMAGE_URL"));
                setResult(RESULT_OK, resultIntent);
                finish();

                return true;
            }

            // Returning false lets the WebView load every other page itself.
            return false;
        }
    }
}
