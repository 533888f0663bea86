/*
 * Shows one category's news stories as swipeable pages, under a horizontal strip of categories,
 * with a settings popup, a rotating ad banner and share actions for several services. onCreate
 * first checks connectivity and the Twitter keys. It then reads the category and story id from the
 * intent and starts one of two loading tasks. NewsLoadingTask reuses the story list already held
 * in CovaiPostApp; NotificationNewsTask fetches the category from the web API and refills that
 * shared list. Both build ViewpageAdapter over CovaiPostApp.arrNewsList and jump to the requested
 * story. The settings popup, the pages and the lifecycle callbacks share state through the
 * COVAIPOST_PREFERENCE keys NOTIFICATION, HDIMAGE, NIGHTMODE, IsAppRunning and view_image_index,
 * while the app-wide Selected_Pos decides the highlighted category and where Back goes.
 */
package com.lorrono.covaipost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrono.covaipost.adapter.AdsFlipperData;
import com.lorrono.covaipost.adapter.ImageLoaderAds;
import com.lorrono.covaipost.pushnotification.GetRegisterId;
import com.lorrono.covaipost.sidemenu.SlideMenu1;
import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.ImageLoader;
import com.lorrono.covaipost.utils.ImageLoader_Hd;
import com.lorrono.covaipost.utils.ItemClickListener;
import com.lorrono.covaipost.utils.Itemdata;
import com.lorrono.covaipost.utils.NewsDetails;
import com.lorrono.covaipost.utils.Utility;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONObject;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

@SuppressWarnings("deprecation")
public class MainActivity1 extends Activity {
	Typeface mwR, mwB, mwI, mwBI;
	Activity mContext;
	/**
	 * Screen size in pixels, read once in onCreate; showPopup uses the width to size the settings
	 * dialog's side padding.
	 */
	int mScreenWidth, mScreenHeight;
	private Dialog dialog;
	private FrameLayout mCustomViewContainer;
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	public static final String YT_API_KEY = "ENTER_YOUR_KEY_HERE";
	/**
	 * Replaced by a fresh MyWebChromeClient each time a video page is built, so it belongs to the
	 * most recently instantiated video page.
	 */
	private MyWebChromeClient mWebChromeClient = null;
	ArrayList<Itemdata> items;
	ImageView btnMenu;
	CheckBox cNotification, cHdimage, cNightmode;
	private Dialog settingsDialog;
	LinearLayout mSettingLayout;
	View mSettingView;
	ImageView imageAd;
	ArrayList<NewsDetails> list;
	private SharedPreferences covaipost_pref;
	private Editor covaipost_editor;
	/**
	 * Category id, category title and story id from the starting intent; onBackPressed passes the
	 * first two back to the page it opens.
	 */
	String catid = "", cattitle = "", news_id = "";
	ViewpageAdapter adapter;
	ViewPager viewPager;
	ImageLoader imageLoader;
	ImageLoader_Hd imageLoader_hd;
	/**
	 * Scratch fields that NotificationNewsTask overwrites for every story while parsing; each
	 * value is copied into a NewsDetails before the next iteration.
	 */
	String stringFromBase, news, image, hdImage, newsId, nameHeader, timeHeader, location_name, news_url;
	private WebView video_web;
	String video_url;
	/**
	 * Index of the page to open: the intent's pos extra at first, replaced by the story's index in
	 * CovaiPostApp.arrNewsIDList when a loading task finds the id there.
	 */
	int c_position;
	LinearLayout newsDescriptionLayout;
	/**
	 * Result string of AdDataRequest.AdsLoading; pages show the ad banner only when it equals
	 * success, ignoring case, and otherwise clear AdDataRequest.adsObj.
	 */
	String isAdsLoded = "";
	private int adsId = 0;
	/**
	 * Shared by both loading tasks; their onPostExecute builds the pager only while this dialog is
	 * non-null and showing, which is how onDestroy stops a late result from touching views.
	 */
	private ProgressDialog dlgProgress;
	// For Twitter
	private static final String PREF_USER_NAME = "twitter_user_name";
	private static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
	private static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
	private static final String PREF_NAME = "sample_twitter_pref";
	private static final String PREF_KEY_TWITTER_LOGIN = "is_twitter_loggedin";
	/**
	 * Static, so it holds the Twitter login keys (token, token secret, login flag, user name) for
	 * every instance; it is opened from the sample_twitter_pref file.
	 */
	private static SharedPreferences mSharedPreferences;
	/**
	 * Set by each share button; onActivityResult acts only when it is Twitter, which separates the
	 * Twitter login result from the Google+ share result.
	 */
	String share_option = "General";
	/**
	 * Page URL of the ad last picked for the banner; a click on imageAd opens it in ViewPage.
	 */
	String adBrowserUrl = "";
	// Twitter
	private static Twitter twitter;
	private static RequestToken requestToken;
	private ProgressDialog pDialog;
	private String consumerKey = null;
	private String consumerSecret = null;
	private String callbackUrl = null;
	private String oAuthVerifier = null;
	/**
	 * Request code used when opening WebViewActivity for the Twitter login.
	 */
	public static final int WEBVIEW_REQUEST_CODE = 100;
	private MenuDrawer mDrawer;
	
	// RecyclerView
	public RecyclerView mRecyclerView;
	public RecyclerView.Adapter mAdapterRC;
	RecyclerView.LayoutManager mLayoutManager;
	
	public GetRegisterId mGetRegisterId;
	
	public RecyclerView recycler_view;
	/**
	 * Set to 1 on the first onPageScrolled of a drag and back to 0 on each scroll-state change; it
	 * only decides whether that first scroll is logged.
	 */
	int viewPager_flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen is requested before the content view is set up by SlideMenu1.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// SlideMenu1 wraps the story layout in a menu drawer; with touch mode none the drawer
		// opens only from the imageView_menu button handled in ClickMe.
		mDrawer = SlideMenu1.setMenu(this, R.layout.new_detail_page_activity);
		mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		mContext = this;
		list = new ArrayList<NewsDetails>();
		setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Shared preference
		covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
		covaipost_editor = covaipost_pref.edit();
		mSharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		// Offline start hands the category id, when extras exist, to NetworkErrorActivity and
		// finishes; the category strip setup after this if/else still runs in both branches.
		if (!CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
			Bundle mExtras = getIntent().getExtras();
			if (mExtras != null) {
				String cat_id = mExtras.getString("category_id");
				startActivity(new Intent(mContext, NetworkErrorActivity.class).putExtra("category_id", cat_id));
				finish();
			} else {
				startActivity(new Intent(mContext, NetworkErrorActivity.class));
				finish();
			}
		} else {
			// twitter
			initTwitterConfigs();
			// Without both Twitter consumer values from resources the activity ends here, before
			// any loading task starts.
			if (TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(consumerSecret)) {
				Toast.makeText(this, "Twitter key and secret not configured", Toast.LENGTH_SHORT).show();
				finish();
				return;
			}
			mSharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
			setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			imageLoader = new ImageLoader(mContext);
			imageLoader_hd = new ImageLoader_Hd(mContext);
			viewPager = (ViewPager) findViewById(R.id.myviewpager);
			btnMenu = (ImageView) findViewById(R.id.imageMenu);
			imageAd = (ImageView) findViewById(R.id.imageAd);
			items = new ArrayList<Itemdata>();
			mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
			mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
			// The permissive thread policy lets network calls run on the main thread, which the
			// Twitter login and Instagram share clicks do.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			// Kept for onResume, which calls checkPlayServices on every resume.
			mGetRegisterId = new GetRegisterId(this);
			// get data category id and category title from News_List
			catid = getIntent().getExtras().getString("category_id");
			cattitle = getIntent().getExtras().getString("category_Name");
			news_id = getIntent().getExtras().getString("News_id");
			c_position = getIntent().getExtras().getInt("pos", 0);
			System.out.println("@@_____************____catid_________>" + catid);
			System.out.println("@@____***********_____c_title_________>" + cattitle);
			System.out.println("@@____***********_____news_id_________>" + news_id);
			// A positive Notification_Flag means the screen was opened from a notification, so
			// NotificationNewsTask fetches the category fresh; otherwise NewsLoadingTask expects
			// CovaiPostApp.arrNewsList to be filled already by the list page.
			int notification_flag = getIntent().getExtras().getInt("Notification_Flag", 0);
			System.out.println("@@ Notification_Flag : " + notification_flag);
			if (notification_flag > 0) {
				new NotificationNewsTask().execute(catid, cattitle, news_id);
			} else {
				new NewsLoadingTask().execute(catid, cattitle, news_id);
			}
			// The recommended way to navigate using swipes:
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				// This method will be invoked when the current page is scrolled.
				public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
					// The page index is put into the app-wide editor without a commit, so it is
					// written only when a later commit is made through CovaiPostApp.editor, such
					// as the Selected_Pos commits.
					CovaiPostApp.editor.putInt("Pos", pos);
					if (viewPager_flag == 0) {
						System.out.println("@@ PageScrolled V_Flag : " + viewPager_flag);
						viewPager_flag = 1;
						System.out.println("@@ PageScrolled : " + pos);
					}
				}

				// This method will be invoked when a new page becomes selected.
				public void onPageSelected(int pos) {
					System.out.println("@@ PageSelected : " + pos);
					System.out.println("@@ PageSelected V_Flag : " + viewPager_flag);
					viewPager.setCurrentItem(pos);
				}

				// This method will be invoked when the scroll state is changed.
				public void onPageScrollStateChanged(int pos) {
					System.out.println("@@ PageScrollStateChanged : " + pos);
					// A change in scroll state ends the drag, so the next onPageScrolled logs
					// again.
					viewPager_flag = 0;
				}
			});
			// On the first run flag_note is 0, so notifications are switched on once and flag_note
			// becomes 1; after that the user's own choice in the settings popup is kept.
			int flag_note = covaipost_pref.getInt("flag_note", 0);
			System.out.println("flag_note------>" + flag_note);
			if (flag_note == 0) {
				covaipost_editor.putBoolean("NOTIFICATION", true);
				covaipost_editor.putInt("flag_note", 1);
				covaipost_editor.commit();
			}
		}
		findViewById(R.id.layoutRecyclerView).setVisibility(View.VISIBLE);
		// Store reference to RecyclerView in xml.
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		mRecyclerView.setHasFixedSize(true);
		// Use default provided horizontal LinearLayoutManager.
		mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Instantiate the adapter for the RecyclerView.
		mAdapterRC = new HLVAdapter(this, CovaiPostApp.Slideitems);
		mRecyclerView.setAdapter(mAdapterRC);
		// Scrolls the strip so the selected category is in view; Selected_Pos 0 is the TOP STORIES
		// entry that loadCat always puts first.
		int Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
		mRecyclerView.scrollToPosition(Pos);
	}

	public void onResume() {
		super.onResume();
		// NOTI_FLAG is cleared on every resume, so onPause later marks the app as not running
		// unless other code sets the flag to 1 again.
		Utility.NOTI_FLAG = 0;
		System.out.println("ON Resume");
		covaipost_editor.putBoolean("IsAppRunning", true);
		covaipost_editor.commit();
		System.out.println("IsAppRunning true");
		// Runs on every resume, so the check is repeated each time the screen returns to the
		// front.
		mGetRegisterId.checkPlayServices();
	}

	public void onPause() {
		super.onPause();
		// IsAppRunning changes here only while notifications are enabled; it stays true when
		// NOTI_FLAG is 1 and becomes false otherwise. The check after this only logs.
		if (covaipost_pref.getBoolean("NOTIFICATION", false)) {
			if (Utility.NOTI_FLAG == 1) {
				covaipost_editor.putBoolean("IsAppRunning", true);
				covaipost_editor.commit();
				System.out.println("IsAppRunning true");
			} else {
				covaipost_editor.putBoolean("IsAppRunning", false);
				covaipost_editor.commit();
				System.out.println("IsAppRunning false");
			}
		}
		if (covaipost_pref.getBoolean("IsAppRunning", false)) {
			System.out.println("@@ NOTIF NOT ENTER ");
		} else {
			System.out.println("@@ NOTIF Enter :");
		}
	}

	/**
	 * Single click handler dispatched by view id. The Menu1 to Menu3 cases use checkbox and view
	 * fields that showPopup assigns, so they rely on the settings popup having been opened first.
	 */
	public void ClickMe(View v) {
		switch (v.getId()) {
			// Each toggle inverts the checkbox and commits the matching preference at once, so the
			// pages read the new value the next time they are built.
			case R.id.Menu1:
				if (cNotification.isChecked()) {
					cNotification.setChecked(false);
					covaipost_editor.putBoolean("NOTIFICATION", false);
					covaipost_editor.commit();
					Toast.makeText(getApplicationContext(), "Notifications OFF", Toast.LENGTH_SHORT).show();
				} else {
					cNotification.setChecked(true);
					covaipost_editor.putBoolean("NOTIFICATION", true);
					covaipost_editor.commit();
					Toast.makeText(getApplicationContext(), "Notifications ON", Toast.LENGTH_SHORT).show();
				}
				break;
			// adapter is null until a loading task succeeds; the surrounding catch absorbs that
			// case. Because ViewpageAdapter returns POSITION_NONE, notifyDataSetChanged rebuilds
			// every page with the new image quality.
			case R.id.Menu2:
				try {
					if (cHdimage.isChecked()) {
						cHdimage.setChecked(false);
						covaipost_editor.putBoolean("HDIMAGE", false);
						covaipost_editor.commit();
						Toast.makeText(getApplicationContext(), "Hd Images OFF", Toast.LENGTH_SHORT).show();
						adapter.notifyDataSetChanged();
					} else {
						cHdimage.setChecked(true);
						covaipost_editor.putBoolean("HDIMAGE", true);
						covaipost_editor.commit();
						Toast.makeText(getApplicationContext(), "Hd Images ON", Toast.LENGTH_SHORT).show();
						adapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Night mode inverts the popup's colours: the background takes one colour resource and
			// most labels take the other. The Facebook and Twitter rows keep the normal-mode
			// colour in both modes.
			case R.id.Menu3:
				if (cNightmode.isChecked()) {
					cNightmode.setChecked(false);
					covaipost_editor.putBoolean("NIGHTMODE", false);
					covaipost_editor.commit();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					mSettingLayout.setBackgroundResource(R.color.setting_normal_modecolor);
					((TextView) mSettingView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					Toast.makeText(getApplicationContext(), "Normal Mode", Toast.LENGTH_SHORT).show();
				} else {
					cNightmode.setChecked(true);
					covaipost_editor.putBoolean("NIGHTMODE", true);
					covaipost_editor.commit();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					mSettingLayout.setBackgroundResource(R.color.setting_night_modecolor);
					((TextView) mSettingView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					Toast.makeText(getApplicationContext(), "Night Mode", Toast.LENGTH_SHORT).show();
				}
				break;
			// Menu5, Menu6 and Menu8 close the popup first and then open their target only when
			// CovaiPostApp reports the device online.
			case R.id.Menu5:
				if (settingsDialog.isShowing()) {
					settingsDialog.dismiss();
				}
				if (CovaiPostApp.appContext.isOnline(mContext)) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorrono.covaipost&hl=en")));
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println(e);
					}
				}
				break;
			case R.id.Menu6:
				if (settingsDialog.isShowing()) {
					settingsDialog.dismiss();
				}
				if (CovaiPostApp.appContext.isOnline(mContext)) {
					facebookLike();
				}
				break;
			case R.id.Menu8:
				if (settingsDialog.isShowing()) {
					settingsDialog.dismiss();
				}
				if (CovaiPostApp.appContext.isOnline(mContext)) {
					TwitterLike();
				}
				break;
			// Closing the banner also advances the ad rotation. For example, with 3 ads and a
			// stored index of 1, ad 1's URL is taken and 2 is stored; with a stored index of 3 the
			// index wraps to 0, ad 0's URL is taken and 1 is stored.
			case R.id.addClose:
				findViewById(R.id.addViewLayout).setVisibility(LinearLayout.GONE);
				if (AdDataRequest.adsList.size() > 0) {
					int image_index = covaipost_pref.getInt("view_image_index", 0);
					System.out.println("@@@@ adList size : " + AdDataRequest.adsList.size() + "    <=       image_index : " + image_index);
					if (image_index < AdDataRequest.adsList.size()) {
						System.out.println("@@ Enter  : IF");
						adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
						System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
						covaipost_editor.putInt("view_image_index", image_index + 1);
						covaipost_editor.commit();
					} else {
						System.out.println("@@ Enter  : ELSE IF");
						covaipost_editor.putInt("view_image_index", 0);
						covaipost_editor.commit();
						image_index = covaipost_pref.getInt("view_image_index", 0);
						adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
						System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
						covaipost_editor.putInt("view_image_index", image_index + 1);
						covaipost_editor.commit();
					}
				}
				break;
			// adBrowserUrl is empty until a page or the close button has picked an ad, in which
			// case ViewPage gets an empty Page_Url.
			case R.id.imageAd:
				System.out.println("@@ adBrowserUrl : " + adBrowserUrl);
				startActivity(new Intent(this, ViewPage.class).putExtra("Page_Url", adBrowserUrl));
				break;
			case R.id.imageSetting:
				showPopup(this);
				break;
			case R.id.popupClose:
				if (settingsDialog.isShowing()) {
					settingsDialog.dismiss();
				}
				break;
			// Only path to the side menu, because onCreate turns off touch opening of the drawer.
			case R.id.imageView_menu:
				mDrawer.openMenu();
				break;
			default:
				break;
		}
	}

	/**
	 * Every branch, including a missing Facebook app (NameNotFoundException) and any other
	 * failure, opens the same page with ACTION_VIEW; the version check does not change the target.
	 */
	public void facebookLike() {
		int versionCode;
		try {
			versionCode = getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) {// newer versions of fb app
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenews")));
			} else {// older versions of fb app
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenews")));
			}
		} catch (PackageManager.NameNotFoundException e) {// facebook is not installed. open the browser
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenews")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenews")));
		}
	}

	/**
	 * The catch repeats the same startActivity call, so if it fails a second time that exception
	 * leaves the method.
	 */
	public void TwitterLike() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNews")));
		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNews")));
		}
	}

	/**
	 * Builds a new settings dialog on every call and reassigns cNotification, cHdimage,
	 * cNightmode, mSettingView and mSettingLayout, which ClickMe then uses for the popup on
	 * screen.
	 */
	private void showPopup(Activity context) {
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.Spop);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.popinflater, viewGroup);
		cNotification = (CheckBox) layout.findViewById(R.id.checkBox1);
		cHdimage = (CheckBox) layout.findViewById(R.id.checkBox2);
		cNightmode = (CheckBox) layout.findViewById(R.id.checkBox3);
		// Font Set
		((TextView) layout.findViewById(R.id.SettingsTitle)).setTypeface(mwB);
		((TextView) layout.findViewById(R.id.textViewNotification)).setTypeface(mwR);
		((TextView) layout.findViewById(R.id.textViewImagesHd)).setTypeface(mwR);
		((TextView) layout.findViewById(R.id.textViewNightMode)).setTypeface(mwR);
		((TextView) layout.findViewById(R.id.textViewRatethisApp)).setTypeface(mwR);
		((TextView) layout.findViewById(R.id.textViewLikeusonFacebook)).setTypeface(mwR);
		((TextView) layout.findViewById(R.id.textViewFollowusonTwitter)).setTypeface(mwR);
		// Side padding is a tenth of the screen width: on a 1080-pixel-wide screen each side gets
		// 108 pixels.
		int mainLayoutwidth = mScreenWidth / 10;
		((LinearLayout) layout.findViewById(R.id.SettingLayoutFull)).setPadding(mainLayoutwidth, 0, mainLayoutwidth, 0);
		mSettingView = layout;
		mSettingLayout = (LinearLayout) layout.findViewById(R.id.Spop);
		// A transparent window background and no title let the inflated layout draw its own frame;
		// touching outside or pressing Back dismisses the dialog.
		settingsDialog = new Dialog(mContext);
		settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(layout);
		settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		settingsDialog.setCanceledOnTouchOutside(true);
		settingsDialog.setCancelable(true);
		// The service check only feeds this log line.
		System.out.println("Notification service is running " + isMyServiceRunning(NotificationService.class));
		// Checkbox states come from the preferences with false as the default, so keys never
		// written show as unchecked.
		if (covaipost_pref.getBoolean("NOTIFICATION", false)) {
			cNotification.setChecked(true);
		} else {
			cNotification.setChecked(false);
		}
		if (covaipost_pref.getBoolean("HDIMAGE", false)) {
			cHdimage.setChecked(true);
		} else {
			cHdimage.setChecked(false);
		}
		if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
			cNightmode.setChecked(true);
			mSettingLayout.setBackgroundResource(R.color.setting_night_modecolor);
			((TextView) layout.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
		} else {
			cNightmode.setChecked(false);
			mSettingLayout.setBackgroundResource(R.color.setting_normal_modecolor);
			((TextView) layout.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
			((TextView) layout.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
			((TextView) layout.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
			((TextView) layout.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
			((TextView) layout.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
			((TextView) layout.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
		}
		settingsDialog.show();
	}

	/**
	 * Returns true when any running service reported by ActivityManager has the same fully
	 * qualified class name; Integer.MAX_VALUE asks for the whole list.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Downloads the URL with a GET into attachment.jpg at the external storage root, replacing any
	 * earlier file of that name. Errors are only printed, so the returned File can be empty or
	 * partly written; it is null only if the failure comes before the File is created.
	 */
	public File String_to_File(String path) {
		File file = null;
		try {
			File root = Environment.getExternalStorageDirectory();
			file = new File(root, "attachment.jpg");
			if (file.exists())
				file.delete();
			file.createNewFile();
			FileOutputStream out = new FileOutputStream(file);
			HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
			c.setRequestMethod("GET");
			c.setDoOutput(false);
			c.connect();
			InputStream is = c.getInputStream();
			int len = 0;
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, which ends the copy 1 KB at a time.
			while ((len = is.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			is.close();
		} catch (Exception e) {
			System.out.print(e);
		}
		return file;
	}

	/**
	 * Values come from string resources. oAuthVerifier is not a verifier itself but the name of
	 * the intent extra that carries it back from WebViewActivity.
	 */
	private void initTwitterConfigs() {
		consumerKey = getString(R.string.twitter_consumer_key);
		consumerSecret = getString(R.string.twitter_consumer_secret);
		callbackUrl = getString(R.string.twitter_callback);
		oAuthVerifier = getString(R.string.twitter_oauth_verifier);
	}

	/**
	 * Handles only the Twitter login result: requestCode is not checked, so the Google+ share
	 * result, which uses the page position as its code, is told apart by share_option.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			System.out.println("Share_Option : " + share_option);
			if (share_option.equalsIgnoreCase("Twitter")) {
				// data must carry extras here; the verifier is read under the key name held in
				// oAuthVerifier.
				String verifier = data.getExtras().getString(oAuthVerifier);
				try {
					// Uses the static instance and request token set by the Twitter share click;
					// if either is missing or the exchange fails, the catch only logs and nothing
					// is posted.
					AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, verifier);
					long userID = accessToken.getUserId();
					final User user = twitter.showUser(userID);
					String userName = user.getName();
					// Stores the token so later Twitter shares post directly without the WebView
					// login.
					saveTwitterInfo(accessToken);
					String messages = data.getExtras().getString("MESSAGES");
					String ImageUrl = data.getExtras().getString("IMAGE_URL");
					// Posts the story link and image URL that came back in the MESSAGES and
					// IMAGE_URL extras of the returned data.
					new updateTwitterStatus().execute(messages, ImageUrl);
				} catch (Exception e) {
					Log.e("Twitter Login Failed", e.getMessage());
					e.printStackTrace();
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Writes token, token secret, login flag and display name in one commit; if showUser fails
	 * nothing is stored and the next share starts the login again.
	 */
	private void saveTwitterInfo(AccessToken accessToken) {
		long userID = accessToken.getUserId();
		User user;
		try {
			user = twitter.showUser(userID);
			String username = user.getName();
			Editor e = mSharedPreferences.edit();
			e.putString(PREF_KEY_OAUTH_TOKEN, accessToken.getToken());
			e.putString(PREF_KEY_OAUTH_SECRET, accessToken.getTokenSecret());
			e.putBoolean(PREF_KEY_TWITTER_LOGIN, true);
			e.putString(PREF_USER_NAME, username);
			e.commit();
		} catch (TwitterException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Splits the URL and rebuilds it through the multi-argument URI constructor, which
	 * percent-encodes characters not allowed in a URI. For example, a path segment a b.jpg becomes
	 * a%20b.jpg. Returns null on any failure.
	 */
	private URL ConvertToUrl(String url) {
		URL u = null;
		try {
			URL url1 = new URL(url);
			URI uri = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef());
			u = uri.toURL();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return u;
	}

	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		// Inserts the bitmap into the shared MediaStore images collection with the title Title and
		// returns the resulting content Uri as parsed from the returned string.
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Loading path for a screen opened from a list page: it reuses CovaiPostApp.arrNewsList
	 * instead of fetching, and only locates the story, loads ads and, when needed, categories.
	 */
	private class NewsLoadingTask extends AsyncTask<String, String, String> {
		public String Status;
		private Looper mLooper;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling offline skips doInBackground and onPostExecute, so no pager is built and
			// no progress dialog appears.
			if (!CovaiPostApp.appContext.isOnline(mContext)) {
				cancel(true);
			} else {
				dlgProgress = new ProgressDialog(mContext);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dlgProgress.setCancelable(false);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("Please wait while loading...");
				dlgProgress.show();
			}
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				// The worker thread gets a Looper if it has none, so code called from here that
				// requires a Looper on the current thread can run.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				mLooper = Looper.myLooper();
				String catId = param[0];
				System.out.println("@@CAT------>" + catId);
				// selectedPos is only logged in this task; param[1] must be non-null.
				int selectedPos = getPOs(param[1].toUpperCase());
				System.out.println("@@ SELECTION POS : " + selectedPos + "    SELECTION NAME : " + param[1]);
				list.clear();
				Status = "success";
				// Reuse the news list already loaded by the list page
				if (CovaiPostApp.arrNewsList.size() > 0) {
					System.out.println("@@ RecentNewsList Size : " + CovaiPostApp.arrNewsList.size());
					System.out.println("@@ RecentNewsIDList Size : " + CovaiPostApp.arrNewsIDList.size());
					boolean isRecentlyNews = CovaiPostApp.arrNewsIDList.contains(news_id);
					System.out.println("@@ News ArrayList contain " + news_id + "? : " + isRecentlyNews);
					// Maps the story id to its page. For example, ids [a, b, c] with news_id c
					// give c_position 2; an id not in the list leaves the intent's pos value.
					int pos = CovaiPostApp.arrNewsIDList.indexOf(news_id);
					if (pos == -1) {
						System.out.println("@@ News ArrayList does not contain " + news_id);
						System.out.println("@@ IF");
					} else {
						System.out.println("@@ News ArrayList contains " + news_id + " at index :" + pos);
						c_position = pos;
						System.out.println("@@ IF ELSE ");
					}
					isAdsLoded = AdDataRequest.AdsLoading(mContext);
				} else {
					// An empty shared list yields No data available, so onPostExecute leaves the
					// pager without an adapter.
					Status = "No data available";
					list.clear();
				}
				// Categories are fetched only while the strip's list is empty.
				if (CovaiPostApp.Slideitems.size() <= 0) {
					loadCat();
				}
			} catch (Exception e) {
				// Any exception, including a null category name, turns into the Network Connection
				// Error status.
				Log.e("Exception", e.getMessage(), e);
				Status = "Network Connection Error";
			}
			return Status;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// loadCat may have filled the strip's list on the background thread.
			mAdapterRC.notifyDataSetChanged();
			// The pager is built only if the progress dialog is still showing, which is not the
			// case after onDestroy; the adapter gets the shared list itself, so later changes to
			// it reach the pager.
			if (dlgProgress != null && dlgProgress.isShowing()) {
				dlgProgress.dismiss();
				if (result.equalsIgnoreCase("success")) {
					adapter = new ViewpageAdapter(mContext, CovaiPostApp.arrNewsList);
					viewPager.setAdapter(adapter);
					viewPager.setCurrentItem(c_position);
				}
			}
		}
	}

	/**
	 * Loading path for a screen opened from a notification: it fetches the category's stories,
	 * replaces the shared id and story lists, locates the requested story and then rebuilds the
	 * category strip and side menu.
	 */
	private class NotificationNewsTask extends AsyncTask<String, String, String> {
		public String Status;
		private Looper mLooper;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Offline cancel behaves as in NewsLoadingTask: no background work and no
			// onPostExecute.
			if (!CovaiPostApp.appContext.isOnline(mContext)) {
				cancel(true);
			} else {
				dlgProgress = new ProgressDialog(mContext);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dlgProgress.setCancelable(false);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("Please wait while loading...");
				dlgProgress.show();
			}
		}

		@Override
		protected String doInBackground(String... param) {
			try {
				// Same Looper preparation as in NewsLoadingTask, for code that needs a Looper on
				// this worker thread.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				mLooper = Looper.myLooper();
				String catId = param[0];
				System.out.println("@@CAT------>" + catId);
				int selectedPos = getPOs(param[1].toUpperCase());
				System.out.println("@@ SELECTION POS : " + selectedPos + "    SELECTION NAME : " + param[1]);
				///// News Page Selected Position /////
				CovaiPostApp.editor.putInt("Selected_Pos", selectedPos).commit();
				// The committed Selected_Pos makes the strip highlight this category and sends
				// Back to the list page when it is above 0. The request is a GET to WEBAPI_URL
				// with q=ptype and the category id.
				StringBuffer web = CovaiPostApp.appContext.getData(mContext, Utility.WEBAPI_URL + "q=ptype&cid=" + catId, "");
				System.out.println("@@URL------>" + Utility.WEBAPI_URL + "q=ptype&cid=" + catId);
				System.out.println("@@ Response : " + web.toString());
				// The response must be a JSON object with a status field and, on success, a
				// newsList array; malformed JSON falls into the catch as a Network Connection
				// Error.
				JSONObject data = new JSONObject(web.toString());
				String Name = data.getString("status");
				// A status other than success is returned as the task status itself, so the
				// existing shared lists are kept and no pager is built.
				if (Name.equalsIgnoreCase("success")) {
					// The shared lists are cleared only after the server reports success, so a
					// failed fetch does not wipe the stories of an earlier screen.
					list.clear();
					CovaiPostApp.arrNewsIDList.clear();
					CovaiPostApp.arrNewsList.clear();
					Status = Name;
					JSONArray jary = data.getJSONArray("newsList");
					System.out.println("jary----------->" + jary.length());
					if (jary.length() > 0) {
						for (int i = 0; i < jary.length(); i++) {
							System.out.println("I....." + i);
							JSONObject jObj = jary.getJSONObject(i);
							String title = jObj.getString("news_title");
							// Titles arrive Base64-encoded; the decoded bytes become a String in
							// the platform default charset.
							stringFromBase = new String(Base64.decode(title, Base64.DEFAULT));
							System.out.println("NEWs Title..........." + Html.fromHtml(stringFromBase));
							byte[] myByte = stringFromBase.getBytes("UTF-8");
							stringFromBase = new String(myByte, "UTF-8");
							System.out.println("NEWs Title1..........." + Html.fromHtml("\u00a9" + stringFromBase));
							news = jObj.getString("news_content");
							nameHeader = jObj.getString("author");
							timeHeader = jObj.getString("news_time");
							// Both image URLs go through the same plain string replace of a host
							// prefix before they are stored.
							image = jObj.getString("news_image").replace("http://dev.example/", "http://203.0.113.10:9501/");
							hdImage = jObj.getString("news_image_hd").replace("http://dev.example/", "http://203.0.113.10:9501/");
							newsId = jObj.getString("news_id");
							news_url = jObj.getString("news_url");
							location_name = jObj.getString("location_name");
							String time = jObj.getString("time_diff");
							// audio_flag and audio_url are optional and read as empty strings when
							// absent. video_flag and video_url are required, and a story without
							// them aborts the whole task as a Network Connection Error.
							String auido_flag = jObj.optString("audio_flag");
							String audio_url = jObj.optString("audio_url");
							int video_flag = jObj.getInt("video_flag");
							String video_url = jObj.getString("video_url");
							System.out.println("@_image...." + image);
							System.out.println("@_hdImage...." + hdImage);
							System.out.println("@_video_flag...." + video_flag);
							System.out.println("@_video_url...." + video_url);
							System.out.println("@_location_name...." + location_name);
							System.out.println("@_newlistlength...." + jObj.length());
							System.out.println("@_audio_flag...." + auido_flag);
							System.out.println("@_audio_url...." + audio_url);
							NewsDetails ss = new NewsDetails();
							ss.setNewsId(newsId);
							// An empty author falls back to a fixed network name for the page
							// header.
							if (nameHeader.equalsIgnoreCase("")) {
								ss.setNameHeader("Example News Network");
							} else {
								ss.setNameHeader(nameHeader);
							}
							ss.setTimeHeader(timeHeader);
							ss.setTitle(stringFromBase);
							// The story body is Base64-decoded the same way as the title.
							ss.setNews(new String(Base64.decode(news, Base64.DEFAULT)));
							ss.setHdImage(hdImage);
							ss.setImage(image);
							ss.setNews_url(news_url);
							ss.setNews_location(location_name);
							ss.setVideo_flag(video_flag);
							ss.setVideo_url(video_url);
							ss.setTime(time);
							ss.setAudio_flag(auido_flag);
							ss.setAudio_url(audio_url);
							// Ids and stories are appended together, so an index in arrNewsIDList
							// is the same page index in arrNewsList; the c_position lookup below
							// depends on this.
							CovaiPostApp.arrNewsIDList.add(newsId);
							CovaiPostApp.arrNewsList.add(ss);
						}
						if (CovaiPostApp.arrNewsList.size() > 0) {
							System.out.println("@@ RecentNewsList Size : " + CovaiPostApp.arrNewsList.size());
							System.out.println("@@ RecentNewsIDList Size : " + CovaiPostApp.arrNewsIDList.size());
							boolean isRecentlyNews = CovaiPostApp.arrNewsIDList.contains(news_id);
							System.out.println("@@ News ArrayList contain " + news_id + "? : " + isRecentlyNews);
							int pos = CovaiPostApp.arrNewsIDList.indexOf(news_id);
							if (pos == -1) {
								System.out.println("@@ News ArrayList does not contain " + news_id);
								System.out.println("@@ IF");
							} else {
								System.out.println("@@ News ArrayList contains " + news_id + " at index :" + pos);
								c_position = pos;
								System.out.println("@@ IF ELSE ");
							}
							// Ads are loaded only when at least one story was parsed; isAdsLoded
							// keeps its earlier value otherwise.
							isAdsLoded = AdDataRequest.AdsLoading(mContext);
						} else {
							Status = "No data available";
							list.clear();
						}
					} else {
						// An empty newsList yields No data available after the shared lists have
						// already been cleared.
						Status = "No data available";
						list.clear();
					}
					if (CovaiPostApp.Slideitems.size() <= 0) {
						loadCat();
					}
				} else {
					Status = Name;
				}
			} catch (Exception e) {
				Log.e("Exception", e.getMessage(), e);
				Status = "Network Connection Error";
			}
			return Status;
		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			// loadCat may have filled the strip's list on the background thread.
			mAdapterRC.notifyDataSetChanged();
			if (dlgProgress != null && dlgProgress.isShowing()) {
				dlgProgress.dismiss();
				if (result.equalsIgnoreCase("success")) {
					adapter = new ViewpageAdapter(mContext, CovaiPostApp.arrNewsList);
					viewPager.setAdapter(adapter);
					viewPager.setCurrentItem(c_position);
					// After a successful load the side menu is refreshed and the strip gets a new
					// adapter over Slideitems, scrolled to the Selected_Pos committed above.
					SlideMenu1.refreshList(MainActivity1.this);
					mAdapterRC = new HLVAdapter(MainActivity1.this, CovaiPostApp.Slideitems);
					mRecyclerView.setAdapter(mAdapterRC);
					int Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
					mRecyclerView.scrollToPosition(Pos);
				}
			}
		}
	}

	/**
	 * Fetches the category list with q=cat and, on success with a non-empty array, replaces
	 * CovaiPostApp.Slideitems with a fixed TOP STORIES entry followed by the server's categories
	 * in order. It is called from worker threads, so the strip adapter is notified later on the
	 * main thread. A failed status or an empty array leaves Slideitems as it was.
	 */
	public void loadCat() {
		try {
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			StringBuffer web = CovaiPostApp.appContext.getData(mContext, Utility.WEBAPI_URL + "q=cat", "");
			JSONObject data = new JSONObject(web.toString());
			String Name = data.getString("status");
			if (Name.equalsIgnoreCase("success")) {
				JSONArray jary = data.getJSONArray("categoryList");
				System.out.println(jary.length());
				if (jary.length() > 0) {
					// Index 0 is always TOP STORIES, which is why Selected_Pos 0 means the home
					// page in onBackPressed and in the strip's click handler.
					CovaiPostApp.Slideitems.clear();
					CovaiPostApp.Slideitems.add(new Itemdata("TOP STORIES", "coimbatore", "http://news.example/cat_img/coimbatore.png"));
					// items is appended to without clearing, so repeated loads add the categories
					// again to this list.
					items.add(new Itemdata("TOP STORIES", "coimbatore", "http://news.example/cat_img/coimbatore.png"));
					for (int i = 0; i < jary.length(); i++) {
						JSONObject jObj = jary.getJSONObject(i);
						String category_name = jObj.getString("category_name");
						String category_id = jObj.getString("category_id");
						String category_img = jObj.getString("category_img");
						CovaiPostApp.Slideitems.add(new Itemdata(category_name, category_id, category_img));
						items.add(new Itemdata(category_name, category_id, category_img));
					}
				}
			}
		} catch (Exception e) {
			Log.e("Exception", e.getMessage(), e);
		}
	}
	
	/**
	 * Returns the index of the first category whose title matches name, ignoring case, or 0 when
	 * none matches, which is also the TOP STORIES index. For example, with [TOP STORIES, SPORTS]
	 * and name SPORTS the result is 1.
	 */
	public int getPOs(String name) {
		int pos = 0;
		for (int i = 0; i < CovaiPostApp.Slideitems.size(); i++) {
			if(CovaiPostApp.Slideitems.get(i).getCategoryTitle().equalsIgnoreCase(name)) {
				System.out.println("Cat_News----------->"+i);
				pos = i;
				break;
			}
		}
		return pos;
	}
	/**
	 * Back never returns to the previous activity: it opens a new page and finishes this one,
	 * passing the category id and title.
	 */
	@Override
	public void onBackPressed() {
		System.out.println("@@ Three Enter onBackPressed");
		int Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
		// A Selected_Pos above 0 means a real category, so Back goes to that category's list; 0
		// means TOP STORIES and goes to the home page.
		if (Pos >0 ) {
			Intent intent = new Intent(this, NewsListPage.class);
			System.out.println("------------>" + catid);
			System.out.println("------------>" + cattitle);
			intent.putExtra("category_id", catid);
			intent.putExtra("category_Name", cattitle);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, NewHomePage.class);
			System.out.println("------------>" + catid);
			System.out.println("------------>" + cattitle);
			intent.putExtra("category_id", catid);
			intent.putExtra("category_Name", cattitle);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Builds one story page per entry of the given list, which is the shared
	 * CovaiPostApp.arrNewsList, so its size is the page count.
	 */
	public class ViewpageAdapter extends PagerAdapter {
		Context context;
		ArrayList<NewsDetails> list;
		LayoutInflater inflater;
		ImageView mSpecImg, mSpecImg_hd;
		Typeface mwR, mwB, mwI, mwBI;
		TextView textNewsContent, textNewstime, textNewsTitle, textHeaderTitle;

		ViewpageAdapter(Context applicationContext, ArrayList<NewsDetails> arr) {
			this.context = applicationContext;
			this.list = arr;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, which is
		 * how HD and night mode changes reach pages already on screen.
		 */
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}

		/**
		 * Each call writes the activity fields video_web and newsDescriptionLayout, so they refer
		 * to the page instantiated last, and the ViewPager also builds neighbouring pages ahead of
		 * time. The four typefaces are loaded from assets again for every page.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View itemView = inflater.inflate(R.layout.pageritem, container, false);
			mwR = Typeface.createFromAsset(context.getAssets(), "merriweather_regular.ttf");
			mwB = Typeface.createFromAsset(context.getAssets(), "merriweather_bold.ttf");
			mwI = Typeface.createFromAsset(context.getAssets(), "merriweather_italic.ttf");
			mwBI = Typeface.createFromAsset(context.getAssets(), "merriweather_bold_italic.ttf");
			mSpecImg = (ImageView) itemView.findViewById(R.id.specImg);
			mSpecImg_hd = (ImageView) itemView.findViewById(R.id.specImg_hd);
			video_web = (WebView) itemView.findViewById(R.id.webView_video);
			newsDescriptionLayout = (LinearLayout) itemView.findViewById(R.id.news_bg);
			textNewsContent = (TextView) itemView.findViewById(R.id.textNewsContent);
			textNewsContent.setTypeface(mwR);
			textNewsContent.setMovementMethod(LinkMovementMethod.getInstance());
			textNewstime = (TextView) itemView.findViewById(R.id.textNewstime);
			textNewsTitle = (TextView) itemView.findViewById(R.id.textNewsTitle);
			textNewsTitle.setTypeface(mwBI);
			textHeaderTitle = (TextView) itemView.findViewById(R.id.textNewsSub);
			textHeaderTitle.setTypeface(mwB);
			// Content, media and ads are filled only when the list has stories; the notification
			// bookkeeping and colour setup below run either way.
			if (list.size() > 0) {
				textNewsTitle.setText(list.get(position).getTitle());
				textNewsContent.setText(list.get(position).getNews());
				textNewstime.setText(list.get(position).time);
				textHeaderTitle.setText(list.get(position).getNameHeader());
				// With HD off a story with video_flag 0 shows the normal image; any other flag
				// value hides both images and plays video_url in the page's WebView.
				if (!covaipost_pref.getBoolean("HDIMAGE", false)) {
					System.out.println("&& ENTER 1");
					if (list.get(position).getVideo_flag() == 0) {
						imageLoader.DisplayImage(list.get(position).getImage(), mSpecImg);
						mSpecImg_hd.setVisibility(View.GONE);
						mSpecImg.setVisibility(View.VISIBLE);
					} else {
						System.out.println("@@@test5" + list.get(position).getVideo_url());
						video_web.setVisibility(View.VISIBLE);
						mWebChromeClient = new MyWebChromeClient();
						video_web.setWebChromeClient(mWebChromeClient);
						// Returning false lets the WebView itself load every link clicked inside
						// the video page.
						video_web.setWebViewClient(new WebViewClient() {
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								return false;
							}
						});
						// JavaScript is turned on for the embedded video page; the custom chrome
						// client handles its fullscreen requests.
						video_web.getSettings().setJavaScriptEnabled(true);
						video_web.loadUrl(list.get(position).getVideo_url());
						mSpecImg_hd.setVisibility(View.GONE);
						mSpecImg.setVisibility(View.GONE);
					}
				} else {
					System.out.println("&& ENTER 2");
					// The HD branch mirrors the normal one, using the HD image and the HD loader.
					if (list.get(position).getVideo_flag() == 0) {
						imageLoader_hd.DisplayImage(list.get(position).getHdImage(), mSpecImg_hd);
						mSpecImg_hd.setVisibility(View.VISIBLE);
						mSpecImg.setVisibility(View.GONE);
					} else {
						video_web.setVisibility(View.VISIBLE);
						mWebChromeClient = new MyWebChromeClient();
						video_web.setWebChromeClient(mWebChromeClient);
						video_web.setWebViewClient(new WebViewClient() {
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								return false;
							}
						});
						video_web.getSettings().setJavaScriptEnabled(true);
						video_web.loadUrl(list.get(position).getVideo_url());
						mSpecImg_hd.setVisibility(View.GONE);
						mSpecImg.setVisibility(View.GONE);
					}
				}
				// The banner is shown only when ads loaded and both ad lists are non-empty. The
				// image at view_image_index is shown without advancing the index; closing the
				// banner advances it.
				if (isAdsLoded.equalsIgnoreCase("success")) {
					System.out.println("isAdsLoded.equalsIgnoreCase --->success");
					if (AdDataRequest.adsObj.size() > 0) {
						adsId = 0;
						if (AdDataRequest.adsList.size() > 0) {
							((RelativeLayout) findViewById(R.id.addViewLayout)).setVisibility(View.VISIBLE);
							// The banner layout belongs to the activity layout, so all pages share
							// one banner.
							int image_index = covaipost_pref.getInt("view_image_index", 0);
							System.out.println("@@@@ adList size : " + AdDataRequest.adsList.size() + "    <=       image_index : " + image_index);
							// An index past the end wraps to 0. For example, with 2 ads and a
							// stored index of 2, the index is reset and ad 0 is shown.
							if (image_index < AdDataRequest.adsList.size()) {
								System.out.println("@@ 1 Enter  : IF");
								imageLoader.DisplayImage(AdDataRequest.adsList.get(image_index).getImageUrl(), imageAd);
								adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
								System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
							} else {
								System.out.println("@@ 1 Enter  : ELSE IF");
								covaipost_editor.putInt("view_image_index", 0);
								covaipost_editor.commit();
								image_index = covaipost_pref.getInt("view_image_index", 0);
								imageLoader.DisplayImage(AdDataRequest.adsList.get(image_index).getImageUrl(), imageAd);
								adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
								System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
							}
						} else {
							((RelativeLayout) findViewById(R.id.addViewLayout)).setVisibility(View.GONE);
						}
					}
				} else {
					// A failed ad load clears the ad objects, so later pages skip the banner until
					// ads load successfully again.
					AdDataRequest.adsObj.clear();
					System.out.println("isAdsLoded.equalsIgnoreCase --->fail");
				}
			}
			// Repeats the IsAppRunning update from onPause each time a page is built.
			if (covaipost_pref.getBoolean("NOTIFICATION", false)) {
				if (Utility.NOTI_FLAG == 1) {
					covaipost_editor.putBoolean("IsAppRunning", true);
					covaipost_editor.commit();
					System.out.println("IsAppRunning true");
				} else {
					covaipost_editor.putBoolean("IsAppRunning", false);
					covaipost_editor.commit();
					System.out.println("IsAppRunning false");
				}
			}
			if (covaipost_pref.getBoolean("IsAppRunning", false)) {
				System.out.println("@@ NOTIF NOT ENTER ");
			} else {
				System.out.println("@@ NOTIF Enter :");
			}
			// Sets the image and its visibility a second time according to HDIMAGE; video stories
			// are left with the WebView.
			if (list.get(position).getVideo_flag() != 0) {
				// A video story keeps its WebView in place of the image.
			} else if (!covaipost_pref.getBoolean("HDIMAGE", false)) {
				mSpecImg_hd.setVisibility(View.GONE);
				mSpecImg.setVisibility(View.VISIBLE);
				imageLoader.DisplayImage(list.get(position).getImage(), mSpecImg);
			} else {
				mSpecImg_hd.setVisibility(View.VISIBLE);
				mSpecImg.setVisibility(View.GONE);
				imageLoader_hd.DisplayImage(list.get(position).getHdImage(), mSpecImg_hd);
			}
			// Night mode swaps the page background and the title, body and time colours; the
			// header title keeps its colour in both modes.
			if (!covaipost_pref.getBoolean("NIGHTMODE", false)) {
				newsDescriptionLayout.setBackgroundResource(R.color.normalmode_background);
				textNewsTitle.setTextColor(getResources().getColor(R.color.title_head));
				textNewsContent.setTextColor(getResources().getColor(R.color.normalmode_subtext));
				textNewstime.setTextColor(getResources().getColor(R.color.normalmode_subtext));
			} else {
				newsDescriptionLayout.setBackgroundResource(R.color.nightmode_background);
				textNewsTitle.setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
				textNewsContent.setTextColor(getResources().getColor(R.color.nightmode_subtext));
				textNewstime.setTextColor(getResources().getColor(R.color.nightmode_subtext));
			}
			((RelativeLayout) itemView.findViewById(R.id.RelativelayoutShare)).setOnClickListener(new View.OnClickListener() {
				// Builds and shows a new share dialog per click; the dialog field is assigned
				// below before the dialog is shown, so each share row's dismiss closes the current
				// dialog.
				public void onClick(View v) {
					LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout1 = layoutInflater.inflate(R.layout.custom_dialog, null);
					((TextView) layout1.findViewById(R.id.textViewContent)).setTypeface(mwB);
					((TextView) layout1.findViewById(R.id.textViewFacebookshr)).setTypeface(mwR);
					((TextView) layout1.findViewById(R.id.textViewGoogleshare)).setTypeface(mwR);
					((TextView) layout1.findViewById(R.id.textViewTwittershr)).setTypeface(mwR);
					((TextView) layout1.findViewById(R.id.textViewWatsapp)).setTypeface(mwR);
					// The WhatsApp and Instagram rows are shown only when that package is
					// installed on the device.
					if (Utility.isAppInstalled(mContext, "com.whatsapp")) {
						((RelativeLayout) layout1.findViewById(R.id.Watsapp)).setVisibility(RelativeLayout.VISIBLE);
					} else {
						((RelativeLayout) layout1.findViewById(R.id.Watsapp)).setVisibility(RelativeLayout.GONE);
					}
					if (Utility.isAppInstalled(mContext, "com.instagram.android")) {
						((RelativeLayout) layout1.findViewById(R.id.Instagram)).setVisibility(RelativeLayout.VISIBLE);
					} else {
						((RelativeLayout) layout1.findViewById(R.id.Instagram)).setVisibility(RelativeLayout.GONE);
					}
					// The share dialog follows the same night and normal colour swap as the
					// settings popup.
					if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
						((LinearLayout) layout1.findViewById(R.id.Relativemid)).setBackgroundResource(R.color.setting_night_modecolor);
						((TextView) layout1.findViewById(R.id.textViewContent)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
						((TextView) layout1.findViewById(R.id.textViewFacebookshr)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
						((TextView) layout1.findViewById(R.id.textViewGoogleshare)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
						((TextView) layout1.findViewById(R.id.textViewTwittershr)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
						((TextView) layout1.findViewById(R.id.textViewWatsapp)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
					} else {
						((LinearLayout) layout1.findViewById(R.id.Relativemid)).setBackgroundResource(R.color.setting_normal_modecolor);
						((TextView) layout1.findViewById(R.id.textViewContent)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
						((TextView) layout1.findViewById(R.id.textViewFacebookshr)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
						((TextView) layout1.findViewById(R.id.textViewGoogleshare)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
						((TextView) layout1.findViewById(R.id.textViewTwittershr)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
						((TextView) layout1.findViewById(R.id.textViewWatsapp)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
					}
					((RelativeLayout) layout1.findViewById(R.id.FacebookShare)).setOnClickListener(new View.OnClickListener() {
						// Each share row dismisses the dialog, records share_option where one is
						// used, and acts only while online; the Facebook, Google+ and Twitter rows
						// also commit notification_flag false.
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							share_option = "Facebook";
							if (CovaiPostApp.appContext.isOnline(mContext)) {
								covaipost_editor.putBoolean("notification_flag", false);
								covaipost_editor.commit();
								// The Facebook share dialog gets a fixed title, the story URL and
								// the story's normal-size image URL.
								ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle("the example news").setContentUrl(Uri.parse(list.get(position).getNews_url())).setContentDescription("").setImageUrl(Uri.parse(list.get(position).getImage())).build();
								ShareDialog.show(MainActivity1.this, content);
							}
						}
					});
					((RelativeLayout) layout1.findViewById(R.id.GoogleplusShare)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							share_option = "Googleplus";
							if (CovaiPostApp.appContext.isOnline(mContext)) {
								covaipost_editor.putBoolean("notification_flag", false);
								covaipost_editor.commit();
								Intent shareIntent = new PlusShare.Builder(mContext).setType("text/plain").setText(list.get(position).getTitle()).setContentUrl(Uri.parse(list.get(position).getNews_url())).getIntent();
								// The page position is used as the request code; onActivityResult
								// ignores this result because share_option is not Twitter.
								startActivityForResult(shareIntent, position);
							}
						}
					});
					((RelativeLayout) layout1.findViewById(R.id.TwitterShare)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							share_option = "Twitter";
							if (CovaiPostApp.appContext.isOnline(mContext)) {
								covaipost_editor.putBoolean("notification_flag", false);
								covaipost_editor.commit();
								// A stored login posts at once with the story URL as the tweet
								// text and the image URL as media. Otherwise a request token is
								// fetched for callbackUrl and WebViewActivity is opened for login,
								// carrying the text and image so onActivityResult can post after
								// login.
								if (mSharedPreferences.getBoolean(PREF_KEY_TWITTER_LOGIN, false)) {
									new updateTwitterStatus().execute(list.get(position).getNews_url(), list.get(position).getImage());
								} else if (!mSharedPreferences.getBoolean(PREF_KEY_TWITTER_LOGIN, false)) {
									// A new Twitter instance is made for each login attempt and
									// kept in the static field so onActivityResult can finish the
									// exchange.
									ConfigurationBuilder builder = new ConfigurationBuilder();
									builder.setOAuthConsumerKey(consumerKey);
									builder.setOAuthConsumerSecret(consumerSecret);
									Configuration configuration = builder.build();
									TwitterFactory factory1 = new TwitterFactory(configuration);
									twitter = factory1.getInstance();
									try {
										requestToken = twitter.getOAuthRequestToken(callbackUrl);
										final Intent intent = new Intent(mContext, WebViewActivity.class);
										intent.putExtra(WebViewActivity.EXTRA_URL, requestToken.getAuthenticationURL());
										intent.putExtra("MESSAGES", list.get(position).getNews_url());
										intent.putExtra("IMAGE_URL", list.get(position).getImage());
										startActivityForResult(intent, WEBVIEW_REQUEST_CODE);
									} catch (TwitterException e) {
										e.printStackTrace();
									}
								}
							}
						}
					});
					((RelativeLayout) layout1.findViewById(R.id.Watsapp)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (CovaiPostApp.appContext.isOnline(mContext)) {
								Intent sendIntent = new Intent();
								sendIntent.setAction(Intent.ACTION_SEND);
								// setPackage sends the link straight to WhatsApp; if it cannot be
								// resolved, a toast asks the user to install it.
								sendIntent.setPackage("com.whatsapp");
								sendIntent.putExtra(Intent.EXTRA_TEXT, list.get(position).getNews_url());
								sendIntent.setType("text/plain");
								sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								try {
									startActivity(sendIntent);
								} catch (ActivityNotFoundException ex) {
									Toast.makeText(mContext, "Please install whatsapp from playstore.", Toast.LENGTH_LONG).show();
								}
							}
						}
					});
					((RelativeLayout) layout1.findViewById(R.id.Instagram)).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (CovaiPostApp.appContext.isOnline(mContext)) {
								// The image is downloaded here on the main thread before the share
								// intent is built.
								URL appImg = ConvertToUrl(list.get(position).getImage());
								// Without the image (a bad URL or a failed download) the story goes
								// out with its title and link alone.
								Bitmap bitmap = null;
								if (appImg != null) {
									try (InputStream in = appImg.openConnection().getInputStream()) {
										bitmap = BitmapFactory.decodeStream(in);
									} catch (IOException de) {
										de.printStackTrace();
									}
								}
								// The intent declares an image type and carries the title and
								// link; the image goes in EXTRA_STREAM only when the download
								// worked.
								final Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("image/*");
								if (bitmap != null) {
									intent.putExtra(android.content.Intent.EXTRA_STREAM, getImageUri(MainActivity1.this, bitmap));
								}
								intent.putExtra(android.content.Intent.EXTRA_SUBJECT, list.get(position).getTitle());
								intent.putExtra(Intent.EXTRA_TEXT, list.get(position).getNews_url());
								// Restricting the intent to the Instagram package limits the
								// chooser to that app; a failure to resolve shows an install
								// toast.
								intent.setPackage("com.instagram.android");
								try {
									startActivity(Intent.createChooser(intent, "Select"));
								} catch (ActivityNotFoundException ex) {
									Toast.makeText(mContext, "Please install Instagram from playstore.", Toast.LENGTH_LONG).show();
								}
							}
						}
					});
					dialog = new Dialog(mContext);
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(layout1);
					dialog.setCancelable(true);
					dialog.show();
				}
			});
			// The page is added to the container before it is returned, and isViewFromObject
			// relies on this returned view being the page object.
			container.addView(itemView);
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Page roots are cast to LinearLayout, so the root of pageritem must be a
			// LinearLayout.
			container.removeView((LinearLayout) object);
		}
	}
	/**
	 * Dismissing and nulling the progress dialog makes a loading task that ends later skip all
	 * view updates in its onPostExecute.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if (dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}
	/**
	 * Posts a tweet from the stored access token: the first argument is the status text, the
	 * second an image URL that is downloaded and attached as media.
	 */
	class updateTwitterStatus extends AsyncTask<String, String, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(MainActivity1.this);
			pDialog.setMessage("Posting to twitter...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... args) {
			String status = args[0];
			String Image_url = args[1];
			try {
				// Builds a separate Twitter client from the consumer values and the saved token
				// and token secret; it does not use the static login instance.
				ConfigurationBuilder builder = new ConfigurationBuilder();
				builder.setOAuthConsumerKey(consumerKey);
				builder.setOAuthConsumerSecret(consumerSecret);
				String accessToken = mSharedPreferences.getString(PREF_KEY_OAUTH_TOKEN, "");
				String accessTokenSecret = mSharedPreferences.getString(PREF_KEY_OAUTH_SECRET, "");
				AccessToken access = new AccessToken(accessToken, accessTokenSecret);
				Twitter twitter = new TwitterFactory(builder.build()).getInstance(access);
				StatusUpdate statusUpdate = new StatusUpdate(status);
				System.out.println("IMAGE URL : " + Image_url);
				File dir_image = String_to_File(Image_url);
				statusUpdate.setMedia(String_to_File(Image_url));
				twitter4j.Status response = twitter.updateStatus(statusUpdate);
				Log.d("Status", response.getText());
			} catch (TwitterException e) {
				// Error in updating status
				Log.d("Failed to post!", e.getMessage());
				// Only TwitterException is caught and reported as false; other exceptions are not
				// caught here.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean posted) {
			// dismiss the dialog after updating status
			pDialog.dismiss();
			// The Boolean from doInBackground picks the toast text.
			Toast.makeText(MainActivity1.this, posted ? "Posted to Twitter!" : "Failed to post to Twitter!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Horizontal category strip over the list it is given, CovaiPostApp.Slideitems in this
	 * activity; the entry at Selected_Pos is underlined, and a click leaves this screen for the
	 * chosen category.
	 */
	public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {

		Context context;
		ArrayList<Itemdata> catList;

		public HLVAdapter(Context context, ArrayList<Itemdata> catList) {
			this.context = context;
			this.catList = catList;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
			// Inflate the view from grid_item1.xml
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item1, parent, false);
			ViewHolder vh = new ViewHolder(view);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int position) {
			// Set the category title to the TextView of the ViewHolder
			viewHolder.tvCategory.setText(catList.get(position).getCategoryTitle());
			// Selected_Pos is read again for each bound row, so rows bound after a commit show the
			// new underline.
			int Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
			System.out.println("Selected_Pos : "  + Pos);
			if (position == Pos) {
				viewHolder.lineView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.lineView.setVisibility(View.GONE);
			}
			// A new listener is set on each bind; the position it acts on comes from the holder at
			// click time, not from this bind call.
			viewHolder.setClickListener(new ItemClickListener() {
				@Override
				public void onClick(View view, int position, boolean isLongClick) {
					// TOP STORIES, always at index 0, clears the recent-news lists and opens the
					// home page. Any other category clears the shared story lists, so its list
					// page starts empty, and opens that category with its id and name.
					if (catList.get(position).getCategoryTitle().equalsIgnoreCase("TOP STORIES")) {
						CovaiPostApp.recentNewsList.clear();
						CovaiPostApp.recentNewsIDList.clear();
						CovaiPostApp.editor.putInt("Selected_Pos", position).commit();
						Intent intent = new Intent(getApplication(), NewHomePage.class);
						startActivity(intent);
						finish();
					} else {
						CovaiPostApp.arrNewsIDList.clear();
						CovaiPostApp.arrNewsList.clear();
						CovaiPostApp.editor.putInt("Selected_Pos", position).commit();
						Intent intent = new Intent(getApplication(), NewsListPage.class);
						intent.putExtra("category_id", catList.get(position).getCategoryId());
						intent.putExtra("category_Name", catList.get(position).getCategoryTitle());
						startActivity(intent);
						finish();
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return catList.size();
		}

		/**
		 * Holds one strip row; plain and long clicks both go to the listener set in
		 * onBindViewHolder, with isLongClick telling them apart.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

			public TextView tvCategory;
			public ImageView imgThumbnail;
			public CardView cardView;
			private View lineView;
			private ItemClickListener clickListener;

			public ViewHolder(View itemView) {
				super(itemView);
				imgThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
				tvCategory = (TextView) itemView.findViewById(R.id.tv_species);
				cardView = (CardView) itemView.findViewById(R.id.cardView);
				lineView = itemView.findViewById(R.id.lineView);
				itemView.setOnClickListener(this);
				itemView.setOnLongClickListener(this);
			}

			public void setClickListener(ItemClickListener itemClickListener) {
				this.clickListener = itemClickListener;
			}

			@Override
			public void onClick(View view) {
				clickListener.onClick(view, getPosition(), false);
			}

			/**
			 * Returning true consumes the long press, so no plain click follows it.
			 */
			@Override
			public boolean onLongClick(View view) {
				clickListener.onClick(view, getPosition(), true);
				return true;
			}
		}
	}

	public class AdsFlipViewerListBaseAdapter extends BaseAdapter {
		private final ArrayList<AdsFlipperData> itemDetailsArrayList;
		private final LayoutInflater l_Inflater;
		ImageLoaderAds mImageLoaderAds;
		private final Context mContext;
		int pos = 0;

		public AdsFlipViewerListBaseAdapter(Context mcontext, ArrayList<AdsFlipperData> itemDetailsArrayList) {
			this.itemDetailsArrayList = itemDetailsArrayList;
			l_Inflater = LayoutInflater.from(mcontext);
			mContext = mcontext;
			mImageLoaderAds = new ImageLoaderAds(mContext);
		}

		@Override
		public int getCount() {
			return itemDetailsArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return itemDetailsArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row's tagged holder when one is passed in; the ad image is reloaded on
		 * every call because a recycled row shows a different position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = l_Inflater.inflate(R.layout.ads_flipper_view, parent, false);
				holder = new ViewHolder();
				holder.adsImage = (ImageView) convertView.findViewById(R.id.imageFlipAds);
				pos = position;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			mImageLoaderAds.DisplayImage(itemDetailsArrayList.get(position).getImageUrl(), holder.adsImage);
			return convertView;
		}

		private class ViewHolder {
			ImageView adsImage;
		}
	}

	/**
	 * Plays video fullscreen by replacing the whole content view with a black container around the
	 * view the WebView provides, and puts the drawer back when fullscreen ends.
	 */
	public class MyWebChromeClient extends WebChromeClient {
		/**
		 * Full-size layout parameters are shared by the container and the video view.
		 */
		FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			System.out.println("@@ WEBVIEW CHECKING");
			// Only one fullscreen view at a time: a second request is declined by calling its
			// callback's onCustomViewHidden at once.
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			// Hides the video_web field, which is the WebView of the page instantiated last,
			// before the fullscreen container becomes the content view.
			video_web.setVisibility(View.GONE);
			mCustomViewContainer = new FrameLayout(MainActivity1.this);
			mCustomViewContainer.setLayoutParams(LayoutParameters);
			mCustomViewContainer.setBackgroundResource(android.R.color.black);
			view.setLayoutParams(LayoutParameters);
			mCustomViewContainer.addView(view);
			mCustomView = view;
			mCustomViewCallback = callback;
			mCustomViewContainer.setVisibility(View.VISIBLE);
			setContentView(mCustomViewContainer);
		}

		@Override
		public void onHideCustomView() {
			// Without a fullscreen view there is nothing to restore, so repeated hide calls do
			// nothing.
			if (mCustomView == null) {
				return;
			}
			// Hide the custom view.
			mCustomView.setVisibility(View.GONE);
			// Remove the custom view from its container.
			mCustomViewContainer.removeView(mCustomView);
			mCustomView = null;
			mCustomViewContainer.setVisibility(View.GONE);
			// Tells the WebView that fullscreen has ended before the normal content comes back.
			mCustomViewCallback.onCustomViewHidden();
			video_web.setVisibility(View.VISIBLE);
			// Restores the drawer that SlideMenu1.setMenu returned in onCreate as the content
			// view, which brings back the pager and strip.
			setContentView(mDrawer);
		}
	}
}
