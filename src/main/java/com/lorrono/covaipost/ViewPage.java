/*
 * Shows the web page whose address arrives in the Page_Url extra, inside a MenuDrawer built by
 * SlideMenu1.setMenu. MyWebViewClient keeps every followed link inside the same WebView and shows
 * a progress bar from the start of each page load until it finishes. The menu opens only through
 * the menu icon, because touch gestures on the drawer are turned off. Back closes the screen
 * rather than stepping back through page history.
 */
package com.lorrono.covaipost;

import android.annotation.TargetApi;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrono.covaipost.sidemenu.SlideMenu1;

import net.simonvt.menudrawer.MenuDrawer;

public class ViewPage extends Activity {
	private MenuDrawer mDrawer;
	private WebView webView;
	private ProgressBar progress;
	private Activity mContext;
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link in this WebView and returns true, so it is not handed to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progress.setVisibility(View.GONE);
			progress.setProgress(100);
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDrawer = SlideMenu1.setMenu(this, R.layout.viewwebview);
		// TOUCH_MODE_NONE disables swiping the menu open, leaving myClickHandler as the only way
		// in.
		mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		mContext =this;
			webView = (WebView) findViewById(R.id.webView11);
			// getExtras returns null when the intent carries no extras, so callers must always
			// pass Page_Url.
			String url =getIntent().getExtras().getString("Page_Url");
			 System.out.println("Page_Url---->"+url);
			 WebSettings settings = webView.getSettings();
			 // Overview mode with a wide viewport makes pages laid out for desktop fit the screen
			 // width on load.
			 settings.setLoadWithOverviewMode(true);
			 settings.setUseWideViewPort(true);
			webView.setWebViewClient(new MyWebViewClient());
	        progress = (ProgressBar) findViewById( R.id.progressBar );
			
			// JavaScript is on so pages that build their content with scripts still render.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
	
			findViewById(R.id.imageSetting).setVisibility(View.GONE);
		System.out.println("URL : "+url);
			// load url
			webView.loadUrl(url);
			
		
	}
	
	/**
	 * onClick method
	 * 
	 * @param v
	 */
	public void myClickHandler(View v) {
		switch (v.getId()) {
		case R.id.imageView_menu:
			mDrawer.openMenu();
			break;
		
		}
	}
	 public void onBackPressed() {
		 // Finishing without consulting WebView history means back always leaves this screen.
		 finish();	}
	 
	 
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
	    public void startManagingCursor(Cursor c){
	        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	            super.startManagingCursor(c);
	        }
	    }
}
