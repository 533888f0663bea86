/*
 * Home screen that shows a horizontal strip of news categories above a grid of recent stories,
 * with a settings popup, a share dialog and a slide-out menu. When the app-wide caches on
 * CovaiPostApp are empty, it loads them in three steps: the category list and then recent news are
 * each fetched on a worker thread, and each thread posts a message to a main-looper Handler that
 * starts the next step. The third step binds both adapters or opens NetworkErrorActivity. The
 * Status field carries the fetch outcome between threads, and the preference "Selected_Pos" marks
 * the highlighted strip entry. The settings rows toggle the NOTIFICATION, HDIMAGE and NIGHTMODE
 * preferences, and onPause/onResume keep an IsAppRunning preference in step with
 * Utility.NOTI_FLAG.
 */
package com.lorrono.covaipost;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrono.covaipost.pushnotification.GetRegisterId;
import com.lorrono.covaipost.sidemenu.SlideMenu1;
import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.FeedItem;
import com.lorrono.covaipost.utils.ImageLoader;
import com.lorrono.covaipost.utils.ItemClickListener;
import com.lorrono.covaipost.utils.Itemdata;
import com.lorrono.covaipost.utils.NewsDetails;
import com.lorrono.covaipost.utils.Utility;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomePage extends Activity {
	public RecyclerView recycler_view;
	/**
	 * Bound first to the activity layout in onCreate, then rebound to the popup's checkboxes by
	 * showPopup, so the Menu1–Menu3 click cases act on whichever popup was opened last.
	 */
	CheckBox cNotification, cHdimage, cNightmode;
	/**
	 * Both are set only by showPopup; the Menu3 click case reads them to recolor the open popup.
	 */
	View mSettingView;
	LinearLayout mSettingLayout;
	/**
	 * Loaded once in onCreate from the app's assets; mwB is used for headings and mwR for body
	 * rows in both dialogs.
	 */
	Typeface mwR, mwB, mwI, mwBI;
	/**
	 * Rebuilt on every getValues run, one FeedItem per parsed story, in the same order as
	 * CovaiPostApp.recentNewsList.
	 */
	private List<FeedItem> feedsList;
	private Activity mContext;
	private ProgressDialog dlgProgress;
	ProgressBar progressBar;
	ArrayList<NewsDetails> obj;
	public RecyclerView mRecyclerView;
	public RecyclerView.Adapter mAdapterRC;
	RecyclerView.LayoutManager mLayoutManager;
	private MyRecyclerViewAdapter adapter;
	/**
	 * settingsDialog stays null until showPopup runs, and dialog until the share case of ClickMe
	 * runs; the click cases that dismiss them depend on that order.
	 */
	private Dialog settingsDialog, cldialog, dialog;
	/**
	 * Written by both fetch methods on worker threads and read by doBackgroundUpdate3 on the main
	 * thread. Only the category response can set it to "success", and any later failure in
	 * getValues overwrites it.
	 */
	String Status;
	/**
	 * Filled only when READ_PHONE_STATE is already granted at the time askForPermission runs.
	 */
	String deviceId;
	private Facebook facebook;
	ImageLoader imageLoader;
	private AsyncFacebookRunner mAsyncRunner;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Pixel size of the default display; the width sets the side padding of the settings popup.
	 */
	int mScreenWidth, mScreenHeight;
	/**
	 * Copy of the strip entries built alongside CovaiPostApp.Slideitems, searched by getPOs; this
	 * code only ever appends to it.
	 */
	ArrayList<Itemdata> items;
	private WebView webView;
	public GetRegisterId mGetRegisterId;
	TelephonyManager telephonyManager;
	private MenuDrawer mDrawer;
	private SharedPreferences covaipost_pref;
	private SharedPreferences.Editor covaipost_editor;
	/**
	 * Request code handed to askForPermission and echoed back to onRequestPermissionsResult.
	 */
	static final Integer PHONE = 0x8;
	/**
	 * Strip index of the category_id extra, computed in getValuesCategory once the category list
	 * is parsed.
	 */
	int pos=0;
	/**
	 * SlideMenu1.setMenu installs R.layout.newhome inside the drawer, so every findViewById below
	 * must follow it. The method then takes one of three paths: offline opens the error page, a
	 * filled recent-news cache is shown at once, and an empty cache starts the three-step fetch.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mDrawer = SlideMenu1.setMenu(this, R.layout.newhome);
		// With touch mode off, the drawer opens only through the menu image case in ClickMe.
		mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
		mDrawer.closeMenu();
		obj = new ArrayList<NewsDetails>();
		items = new ArrayList<Itemdata>();
		covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE",
				MODE_PRIVATE);
		covaipost_editor = covaipost_pref.edit();

		// Each new instance starts with the first strip entry highlighted; HLVAdapter writes a new
		// position just before it relaunches or leaves this page.
		CovaiPostApp.editor.putInt("Selected_Pos",0).commit();
		imageLoader = new ImageLoader(mContext);
		/** Ask For run time Permission **/
	    askForPermission(Manifest.permission.READ_PHONE_STATE, PHONE);
		
		// Run-time request for READ_PHONE_STATE; the result does not change what onCreate does
		// next.
		findViewById(R.id.layoutRecyclerView).setVisibility(View.VISIBLE);
		mGetRegisterId = new GetRegisterId(this);
		webView = (WebView) findViewById(R.id.webView);
		cNotification = (CheckBox) findViewById(R.id.checkBox1);
		cHdimage = (CheckBox) findViewById(R.id.checkBox2);
		cNightmode = (CheckBox) findViewById(R.id.checkBox3);

		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		recycler_view = (RecyclerView) findViewById(R.id.recycler_view1);
		mwR = Typeface.createFromAsset(getAssets(), "merriweather_regular.ttf");
		mwB = Typeface.createFromAsset(getAssets(), "merriweather_bold.ttf");
		mwI = Typeface.createFromAsset(getAssets(), "merriweather_italic.ttf");
		mwBI = Typeface.createFromAsset(getAssets(),
				"merriweather_bold_italic.ttf");

		facebook = new Facebook(APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(facebook);

		// These Display getters are deprecated but still return the screen size in pixels.
		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

		/** recentlayout **/
		mRecyclerView.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);
		int selectedPos = CovaiPostApp.sharedPreferences.getInt("Selected_Pos",0);
		mRecyclerView.scrollToPosition(selectedPos);

		GridLayoutManager gridLayoutManager;
		// Two spans per row. The lookup makes every third item (positions 0, 3, 6, …) take both
		// spans, so rows go one wide story, then two half-width stories, then a wide one again.
		gridLayoutManager = new GridLayoutManager(mContext, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return (position % 3 == 0 ? 2 : 1);
			}
		});
		recycler_view.setLayoutManager(gridLayoutManager);

		/**
		 * check internet connectivity
		 * */
		if (!CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
			mAdapterRC = new HLVAdapter(NewHomePage.this,CovaiPostApp.Slideitems);
			mRecyclerView.setAdapter(mAdapterRC);
			
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				String myValue = extras.getString("category_id");
				Intent i = new Intent(mContext, NetworkErrorActivity.class).putExtra("category_id",myValue);
				startActivity(i);
				finish();
			} else {
				Intent i = new Intent(mContext, NetworkErrorActivity.class);
				startActivity(i);
				finish();
			}

		} else {
			System.out.println("@@ SIZE :" + CovaiPostApp.recentNewsList.size());
			// A non-empty cache from earlier in the process is reused without a request;
			// onBackPressed and the TOP STORIES click clear it so that the next creation fetches
			// again.
			if (CovaiPostApp.recentNewsList.size() > 0) {
				SlideMenu1.refreshList(NewHomePage.this);
				adapter = new MyRecyclerViewAdapter(NewHomePage.this,CovaiPostApp.recentNewsList);
				recycler_view.setAdapter(adapter);
				mAdapterRC = new HLVAdapter(NewHomePage.this,CovaiPostApp.Slideitems);
				mRecyclerView.setAdapter(mAdapterRC);
			} else {
				// Starts step one; steps two and three follow through the handler.
				doBackgroundUpdate1();
			}
		}
		// Night mode is applied on every creation, because the Menu3 toggle recolors only the
		// instance that is showing.
		if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
			((LinearLayout) findViewById(R.id.first))
					.setBackgroundResource(R.color.nightmode_background);
			((RelativeLayout) findViewById(R.id.activity_main1))
					.setBackgroundResource(R.color.nightmode_newhome);
	
		} else {
			((RelativeLayout) findViewById(R.id.activity_main1))
					.setBackgroundResource(R.color.normalmode_newhome);
			((LinearLayout) findViewById(R.id.first))
					.setBackgroundResource(R.color.normalmode_background);

		}
	}

	/**
	 * Step one, run on the main thread. It shows a progress dialog, loads categories on a new
	 * thread, then posts STEP_ONE_COMPLETE. When offline it opens the error page and never creates
	 * the dialog.
	 */
	public void doBackgroundUpdate1() {
		if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
			dlgProgress = new ProgressDialog(mContext);
			dlgProgress.setMessage("Processing...");
			// Not cancelable, so the page stays blocked until the STEP_THREE_COMPLETE message
			// dismisses it.
			dlgProgress.setCancelable(false);
			dlgProgress.show();
			Thread thread1 = new Thread() {
				public void run() {
					getValuesCategory();
					// Message.obtain takes a message from the global pool instead of allocating
					// one.
					Message msg = Message.obtain();
					msg.what = STEP_ONE_COMPLETE;
					// The handler runs on the main looper, so step two starts on the UI thread
					// only after getValuesCategory has returned.
					handler.sendMessage(msg);
				}
			};
			thread1.start();
		} else {
			Intent intent = new Intent(mContext, NetworkErrorActivity.class);
			startActivity(intent);

		}
	}

	/**
	 * Step two, called by the handler on the main thread. It loads recent news on a new thread and
	 * then posts STEP_TWO_COMPLETE.
	 */
	public void doBackgroundUpdate2() {

		if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {

			Thread thread2 = new Thread() {

				public void run() {
					getValues();
					Message msg = Message.obtain();

					msg.what = STEP_TWO_COMPLETE;

					handler.sendMessage(msg);

				}

			};
			thread2.start();
		} else {
			Intent intent = new Intent(mContext, NetworkErrorActivity.class);
			startActivity(intent);
			// Offline here skips step three and goes straight to dismissing the progress dialog,
			// so no adapters are set.
			handler.sendEmptyMessage(STEP_THREE_COMPLETE);
		}
	}

	/**
	 * Step three, on the main thread. Status decides the outcome: "success" binds both adapters to
	 * the static lists filled in steps one and two; any other value, or null, opens the error
	 * page. Example: categories parse and Status becomes "success", then the news body is not
	 * JSON, so getValues sets "Network Connection Error" and this shows the error page. Unlike
	 * onCreate's offline path, this page is not finished.
	 */
	public void doBackgroundUpdate3() {
		if (Status != null) {
			if (Status.equalsIgnoreCase("success")) {
				SlideMenu1.refreshList(NewHomePage.this);
				adapter = new MyRecyclerViewAdapter(NewHomePage.this, CovaiPostApp.recentNewsList);
				recycler_view.setAdapter(adapter);
				mAdapterRC = new HLVAdapter(NewHomePage.this,CovaiPostApp.Slideitems);
				mRecyclerView.setAdapter(mAdapterRC);
				
			} else {
				Bundle extras = getIntent().getExtras();

				if (extras != null) {
					String myValue = extras.getString("category_id");
					Intent i = new Intent(mContext, NetworkErrorActivity.class).putExtra("category_id",myValue);
					startActivity(i);
				} else {
					Intent i = new Intent(mContext, NetworkErrorActivity.class);
					startActivity(i);
				}
			}
		} else {
			Intent intent = new Intent(mContext, NetworkErrorActivity.class);
			startActivity(intent);

		}

		// Sent on every branch, so the progress dialog is dismissed whatever the outcome.
		Message msg = Message.obtain();
		msg.what = STEP_THREE_COMPLETE;
		handler.sendMessage(msg);
	}

	/**
	 * background update handler to update the UI thread
	 **/
	private Handler handler = new Handler(Looper.getMainLooper()) {

		// Runs each step in order 1 → 2 → 3. Because every worker thread reports here only after
		// its fetch returns, the later steps see the lists and Status the earlier ones wrote.
		public void handleMessage(Message msg)

		{

			switch (msg.what) {

			case STEP_ONE_COMPLETE:
				doBackgroundUpdate2();
				break;

			case STEP_TWO_COMPLETE:
				doBackgroundUpdate3();
				break;

			case STEP_THREE_COMPLETE:

				// dlgProgress is only created in doBackgroundUpdate1, and onDestroy clears it when
				// the page closes before the chain ends.
				if (dlgProgress != null) {
					dlgProgress.dismiss();
				}

				break;

			}

		}

	};

	/**
	 * Distinct values are needed for the handler's switch; their order matches the step sequence.
	 */
	private static final int STEP_ONE_COMPLETE = 1;
	private static final int STEP_TWO_COMPLETE = 2;
	private static final int STEP_THREE_COMPLETE = 3;

	 // *** Getting data from server for category **//
	 
	public void getValuesCategory() {
		// Runs on a worker thread. It posts an empty "data1" form field to the API with query
		// "q=cat" and expects JSON with "status" and a "categoryList" array whose objects hold
		// category_name, category_id and category_img. On success it rebuilds
		// CovaiPostApp.Slideitems with a fixed TOP STORIES entry first.
		if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("data1", ""));
			InputStream is = null;

			try {
				// Apache HttpClient as bundled with older Android; each call builds a new client.
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						Utility.WEBAPI_URL + "q=cat");
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(post);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Status = "Network Connection Error";
				e.printStackTrace();
			}

			String result = null;
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				// Every line, including the first, gets "\n" appended, so the text always ends in
				// a newline; JSONObject skips that trailing whitespace.
				sb.append(reader.readLine() + "\n");
				String line = "0";
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

			} catch (Exception e) {
				Status = "Network Connection Error";
				e.printStackTrace();
			}

			try {
				// Connectivity is checked again before parsing; if it dropped, only the dialog is
				// dismissed, and it has to go through runOnUiThread because this is not the main
				// thread.
				if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
					if (result != null) {
						JSONObject jobj = new JSONObject(result);

						// A missing "status" key throws JSONException, which sets Status to the
						// connection error message.
						String status = jobj.getString("status");

						// Any status other than "success" leaves Status unchanged (null on a first
						// run), which doBackgroundUpdate3 also treats as an error.
						if (status.equalsIgnoreCase("success")) {
							Status = status;

							JSONArray jsonMainNode = jobj
									.getJSONArray("categoryList");
							System.out.println(jsonMainNode.length());

							// An empty array leaves Slideitems untouched and sets a Status that
							// step three treats as an error.
							if (jsonMainNode.length() > 0) {
								// Clearing first stops entries from piling up in the static list
								// when the page fetches again.
								CovaiPostApp.Slideitems.clear();

								// The fixed entry is always index 0. HLVAdapter matches its title
								// text to reload this page instead of opening NewsListPage.
								CovaiPostApp.Slideitems.add(new Itemdata("TOP STORIES",
														"coimbatore",
														"http://newsportal.example/cat_img/coimbatore.png"));
								items.add(new Itemdata("TOP STORIES", "coimbatore",
														"http://newsportal.example/cat_img/coimbatore.png"));


								// Server categories follow in server order, so a category's strip
								// index is its array index plus one; the server's first category
								// sits at index 1.
								for (int o = 0; o < jsonMainNode.length(); o++) {
									JSONObject catObj = jsonMainNode.getJSONObject(o);

									String category_name = catObj.getString("category_name");
									String category_id = catObj.getString("category_id");
									String category_img = catObj.getString("category_img");

									CovaiPostApp.Slideitems.add(new Itemdata(category_name,category_id, category_img));
									items.add(new Itemdata(category_name,category_id, category_img));

								}
							} else {
								Status = "No data available";
							}
							
							// Runs only on the success path, after items is filled, so getPOs can
							// find the launch category. Example: a category_id that matches the
							// server's third entry gives pos 3.
							Bundle extras = getIntent().getExtras();
							if (extras != null) {
								String myValue = extras.getString("category_id");
								System.out.println("VALUE------------------>"+myValue);
								if(myValue!=null)
									pos=getPOs(myValue);

							}

						}
					}

				} else {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (dlgProgress != null) {
								dlgProgress.dismiss();
							}
						}
					});
				}

			} catch (JSONException e) {
				Status = "Network Connection Error";
				e.printStackTrace();
			}
		} else {
			// Offline before any request: the error page is opened from the UI thread, while the
			// handler chain still continues to step two.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(mContext,
							NetworkErrorActivity.class);
					startActivity(intent);

				}
			});
		}

	}

	
	 // *** Getting data from server ***//
	 
	public void getValues() {
		// Runs on a worker thread. It posts to the API with query "q=recentnews" and turns each
		// object in "newsList" into a NewsDetails in CovaiPostApp.recentNewsList, with its id in
		// recentNewsIDList and a FeedItem in feedsList. Title and content arrive Base64-encoded.
		if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
			InputStream is = null;
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					1);
			nameValuePairs.add(new BasicNameValuePair("data1", ""));

			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						Utility.WEBAPI_URL + "q=recentnews");
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				HttpResponse response = httpclient.execute(post);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();
			} catch (Exception e) {
				Status = "Network Connection Error";
				e.printStackTrace();
			}

			// A failed read replaces the result with a non-JSON message; new JSONObject then
			// throws, and the catch sets Status so step three shows the error page.
			String result = "";
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				sb.append(reader.readLine() + "\n");
				String line = "0";
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				is.close();
				result = sb.toString();

			} catch (Exception e) {
				e.printStackTrace();
				result = "Network Connection Error";
			}

			try {
				if (CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
					if (result != null) {
						JSONObject jobj = new JSONObject(result);

						// A missing "newsList" key throws JSONException before the caches are
						// cleared, so the old entries survive.
						JSONArray newsList = jobj.getJSONArray("newsList");

						feedsList = new ArrayList<FeedItem>();

						// Both static lists are cleared and refilled together, so index i in one
						// matches index i in the other. An exception part way through leaves only
						// the stories parsed so far.
						CovaiPostApp.recentNewsList.clear();
						CovaiPostApp.recentNewsIDList.clear();

						for (int i = 0; i < newsList.length(); i++) {
							JSONObject newsObj = newsList.getJSONObject(i);

							String title = newsObj.getString("news_title");
							// Decoding uses the platform default charset, which is UTF-8 on
							// Android.
							byte[] data = Base64.decode(title, Base64.DEFAULT);
							String newsTitle = new String(data);
							System.out
									.println("NEWs Title..........."+ Html.fromHtml(newsTitle));
							// The UTF-8 round trip gives back the decoded text, so title now holds
							// the readable headline instead of the Base64 string.
							byte[] title1 = newsTitle.getBytes("UTF-8");
							title = new String(title1, "UTF-8");
							String news = newsObj.getString("news_content");
							String name = newsObj.getString("author");
							String time = newsObj.getString("news_time");
							String news_img = newsObj.getString("news_image");
							// Swaps one host prefix for another in the image URL, and the same is
							// done for the HD URL below; URLs without that prefix are left
							// unchanged.
							news_img =news_img.replace("http://dev-server.example/","http://203.0.113.25:9501/");
							

							String news_img_hd = newsObj.getString("news_image_hd");
							news_img_hd= news_img_hd.replace("http://dev-server.example/","http://203.0.113.25:9501/");
							String news_id = newsObj.getString("news_id");
							String news_url = newsObj.getString("news_url");
							String news_location = newsObj.getString("location_name");
							String news_time_diff = newsObj.getString("time_diff");
							// getInt and getString throw when a key is missing or has the wrong
							// type, which ends the loop. The optString calls below return ""
							// instead.
							int video_flag = newsObj.getInt("video_flag");
							String video_url = newsObj.getString("video_url");

							String cat_name = newsObj.optString("cat_name");
							String cat_id = newsObj.optString("cat_id");
							String audio_flag = newsObj.optString("audio_flag");
							String audio_url = newsObj.optString("audio_url");

							NewsDetails newsDetails = new NewsDetails();

							newsDetails.setNewsId(news_id);
							// An empty author gets a fixed header name, so the header is never
							// blank.
							if (name.equalsIgnoreCase("")) {
								newsDetails.setNameHeader("Example News Network");
							} else {
								newsDetails.setNameHeader(name);
							}

							newsDetails.setTimeHeader(time);
							newsDetails.setTitle(title);
							// The content is decoded the same way as the title; only NewsDetails
							// keeps it, not FeedItem.
							data = Base64.decode(news, Base64.DEFAULT);
							newsDetails.setNews(new String(data));
							newsDetails.setHdImage(news_img_hd);
							newsDetails.setImage(news_img);
							newsDetails.setNews_url(news_url);
							newsDetails.setNews_location(news_location);
							newsDetails.setVideo_flag(video_flag);
							newsDetails.setVideo_url(video_url);
							newsDetails.setTime(news_time_diff);
							newsDetails.setAudio_flag(audio_flag);
							newsDetails.setAudio_url(audio_url);
							newsDetails.setCat_name(cat_name);
							newsDetails.setCat_id(cat_id);

							CovaiPostApp.recentNewsList.add(newsDetails);
							CovaiPostApp.recentNewsIDList.add(news_id);

							// A FeedItem carries only what a list row needs: title, thumbnail,
							// location, relative time and category ids.
							FeedItem item = new FeedItem();
							item.setTitle(title);
							item.setThumbnail(news_img);
							item.setSubtitle(news_location);
							item.setTime(news_time_diff);
							item.setNews_id(news_id);
							item.setCat_id(cat_id);
							item.setCat_name(cat_name);
							
							feedsList.add(item);
						}
					}
				} else {
					// Connectivity dropped after the download: the dialog is dismissed on the UI
					// thread, while the handler chain still goes on to step three.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (dlgProgress != null) {
								dlgProgress.dismiss();
							}
						}
					});
				}
			} catch (JSONException e) {
				Status = "Network Connection Error";
				System.out.println(e.getMessage());
			} catch (UnsupportedEncodingException e) {
				Status = "Network Connection Error";
				e.printStackTrace();
			}
		} else {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(mContext,
							NetworkErrorActivity.class);
					startActivity(intent);

				}
			});
		}

	}

	 // *** onBackPressed **//
	 
	@Override
	public void onBackPressed() {
		// Clearing the caches makes the next launch fetch fresh data instead of reusing it in
		// onCreate. finishAffinity also closes the activities below this one in the task that
		// share its affinity.
		CovaiPostApp.recentNewsList.clear();
		CovaiPostApp.recentNewsIDList.clear();
		CovaiPostApp.editor.putInt("Selected_Pos",0).commit();
		finish();
		finishAffinity();
	}

	/** position retrieving from category id **/
	public int getPOs(String catID) {
		// Linear, case-insensitive search that returns the first matching index. It returns 0, the
		// fixed TOP STORIES entry, both when nothing matches and when the id equals that entry's
		// id. Example: ids ["top", "5", "7"] with catID "7" gives 2; catID "9" gives 0.
		int pos = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getCategoryId().equalsIgnoreCase(catID)) {
				pos = i;
				System.out.println("Cat_News----------->"+i);
				break;
			}
		}
		return pos;
	}

	// *** Dialog and settings onclick ***//

	public void ClickMe(View v) {
		// Dispatches clicks by view id for the page header and the two dialogs. Each case that
		// saves a setting commits at once, so other screens read the new value right away.
		SharedPreferences.Editor editor = covaipost_pref.edit();
		switch (v.getId()) {

		case R.id.imageView_menu:
			mDrawer.openMenu();
			break;

		case R.id.imageSetting:
			showPopup(this);

			break;

		case R.id.popupClose:
			// settingsDialog is null until the gear image has opened the popup once; this case
			// expects that to have happened.
			if (settingsDialog.isShowing()) {
				settingsDialog.dismiss();
			}
			break;

		case R.id.FacebookShare:
			// dialog is created by the share case below, so these buttons only work once that
			// dialog exists.
			dialog.dismiss();
			break;

		case R.id.TwitterShare:

			dialog.dismiss();
			break;

		// Builds a new share dialog on each click, applies the typefaces, shows the extra row only
		// when that app's package is installed, and uses colors for the current night mode.
		case R.id.RelativelayoutShare: {
			/******** Custom Alert Dialog *************/
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View promptsView = li.inflate(R.layout.custom_dialog, null);

			TextView textViewFacebookshr = (TextView) promptsView
					.findViewById(R.id.textViewFacebookshr);
			TextView textViewGoogleshare = (TextView) promptsView
					.findViewById(R.id.textViewGoogleshare);
			
			TextView textViewTwittershr = (TextView) promptsView
					.findViewById(R.id.textViewTwittershr);
			TextView textViewContent = (TextView) promptsView
					.findViewById(R.id.textViewContent);

			textViewContent.setTypeface(mwB);
			textViewFacebookshr.setTypeface(mwR);
			textViewGoogleshare.setTypeface(mwR);
			
			textViewTwittershr.setTypeface(mwR);

			// show the WhatsApp option only if WhatsApp is installed
			
			RelativeLayout r=(RelativeLayout)promptsView.findViewById(R.id.Watsapp);
		    boolean chk=Utility.isAppInstalled(mContext, "com.whatsapp");
		    if(chk)
		    	r.setVisibility(View.VISIBLE);
		    else
		    	r.setVisibility(View.GONE);
			
			// NIGHT MODE
			if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
				((LinearLayout) promptsView.findViewById(R.id.Relativemid))
						.setBackgroundResource(R.color.setting_night_modecolor);
				((TextView) promptsView.findViewById(R.id.textViewContent))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				((TextView) promptsView.findViewById(R.id.textViewFacebookshr))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				((TextView) promptsView.findViewById(R.id.textViewGoogleshare))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				
				((TextView) promptsView.findViewById(R.id.textViewTwittershr))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				// NORMAL MODE
			} else {
				((LinearLayout) promptsView.findViewById(R.id.Relativemid))
						.setBackgroundResource(R.color.setting_normal_modecolor);
				((TextView) promptsView.findViewById(R.id.textViewContent))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));
				((TextView) promptsView.findViewById(R.id.textViewFacebookshr))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));
				((TextView) promptsView.findViewById(R.id.textViewGoogleshare))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));
				((TextView) promptsView.findViewById(R.id.textViewTwittershr))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));

			}
			dialog = new Dialog(mContext);
			// ********* custom title bar ********//
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(promptsView);
			dialog.setCancelable(true);
			dialog.show();

		}

		break;

		case R.id.SettingLayoutFull:
			if (settingsDialog.isShowing()) {
				settingsDialog.dismiss();
			}
			break;

		case R.id.calegoryWasteSpace:
			if (cldialog.isShowing()) {
				cldialog.dismiss();
			}
			break;

		case R.id.Menu1:
			// SETTING LIST ITEM CLICK//
			if (cNotification.isChecked()) {
				cNotification.setChecked(false);
				editor.putBoolean("NOTIFICATION", false);
				editor.commit();
				System.out.println("Service  Running....in Notification Off");
				// Turning notifications off cancels the polling alarm; turning them on only stores
				// the flag, and nothing here restarts the alarm.
				alarmCancel();
				System.out.println("Service Stopped");
				Toast.makeText(getApplicationContext(), "Notifications OFF",
						Toast.LENGTH_SHORT).show();

			} else {
				cNotification.setChecked(true);
				editor.putBoolean("NOTIFICATION", true);
				editor.commit();
				System.out.println("Service Not Running....in Notification On");
				System.out.println("Service Started");
				Toast.makeText(getApplicationContext(), "Notifications ON",
						Toast.LENGTH_SHORT).show();

			}
			break;
			
		case R.id.Menu2:
			// SETTING LIST ITEM CLICK//
			try {
				// Stores only the HD flag; HD image URLs are chosen where the flag is read.
				if (cHdimage.isChecked()) {
					cHdimage.setChecked(false);
					editor.putBoolean("HDIMAGE", false);
					editor.commit();

					Toast.makeText(getApplicationContext(), "Hd Images OFF",
							Toast.LENGTH_SHORT).show();

				} else {
					cHdimage.setChecked(true);
					editor.putBoolean("HDIMAGE", true);
					editor.commit();
					Toast.makeText(getApplicationContext(), "Hd Images ON",
							Toast.LENGTH_SHORT).show();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		
		case R.id.Menu3:
			// SETTING LIST ITEM CLICK//
			if (cNightmode.isChecked()) {
				cNightmode.setChecked(false);
				editor.putBoolean("NIGHTMODE", false);
				editor.commit();
				mSettingLayout
						.setBackgroundResource(R.color.setting_normal_modecolor);

				((TextView) mSettingView
						.findViewById(R.id.textViewNotification))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewImagesHd))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewNightMode))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewRatethisApp))
						.setTextColor(getResources().getColor(
								R.color.setting_night_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				((ImageView) findViewById(R.id.imageView_head))
						.setImageResource(R.drawable.logo);
				((RelativeLayout) findViewById(R.id.activity_main1))
						.setBackgroundResource(R.color.normalmode_newhome);

				((LinearLayout) findViewById(R.id.first))
						.setBackgroundResource(R.color.normalmode_background);

				Toast.makeText(getApplicationContext(), "Normal Mode",
						Toast.LENGTH_SHORT).show();

			} else {
				cNightmode.setChecked(true);
				editor.putBoolean("NIGHTMODE", true);
				editor.commit();
				mSettingLayout
						.setBackgroundResource(R.color.setting_night_modecolor);

				((TextView) mSettingView
						.findViewById(R.id.textViewNotification))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewImagesHd))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				((TextView) mSettingView.findViewById(R.id.textViewNightMode))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewRatethisApp))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));
				((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));

				((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter))
						.setTextColor(getResources().getColor(
								R.color.setting_normal_modecolor));

				((LinearLayout) findViewById(R.id.first))
						.setBackgroundResource(R.color.nightmode_background);
				((RelativeLayout) findViewById(R.id.activity_main1))
						.setBackgroundResource(R.color.nightmode_newhome);
				Toast.makeText(getApplicationContext(), "Night Mode",
						Toast.LENGTH_SHORT).show();

			}
			break;

		// The market URI opens the store listing; the catch handles devices where no activity can
		// handle that URI.
		case R.id.Menu5:
			if (settingsDialog.isShowing()) {
				settingsDialog.dismiss();
			}
			if (CovaiPostApp.appContext.isOnline(mContext)) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.lorrono.covaipost&hl=en"));
					startActivity(intent);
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
				// Only called after the online check passes.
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

		}
	}// end of onClick function
		
	 // *** Setting Popup **//

	private void showPopup(Activity context) {

		// open default popup window
		LinearLayout popupll = (LinearLayout) context.findViewById(R.id.Spop);
		// Inflates the settings layout, restyles it, sets each checkbox from its stored preference
		// (false when absent), applies the night or normal colors, and shows a new dialog. It also
		// stores views for later use in ClickMe.
		LayoutInflater layoutInflaterAndroid = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = layoutInflaterAndroid.inflate(R.layout.popinflater,
				popupll);

		// Rebinding the fields points ClickMe's toggles at this popup's checkboxes instead of the
		// activity layout's.
		cNotification = (CheckBox) dialogView.findViewById(R.id.checkBox1);
		cHdimage = (CheckBox) dialogView.findViewById(R.id.checkBox2);
		cNightmode = (CheckBox) dialogView.findViewById(R.id.checkBox3);
		TextView settingHeader = (TextView) dialogView
				.findViewById(R.id.SettingsTitle);
		TextView textViewNotification = (TextView) dialogView
				.findViewById(R.id.textViewNotification);
		TextView textViewImagesHd = (TextView) dialogView
				.findViewById(R.id.textViewImagesHd);
		TextView textViewNightMode = (TextView) dialogView
				.findViewById(R.id.textViewNightMode);
		TextView textViewRatethisApp = (TextView) dialogView
				.findViewById(R.id.textViewRatethisApp);
		TextView textViewLikeusonFacebook = (TextView) dialogView
				.findViewById(R.id.textViewLikeusonFacebook);
		TextView textViewFollowusonTwitter = (TextView) dialogView
				.findViewById(R.id.textViewFollowusonTwitter);
		settingHeader.setTypeface(mwB);
		textViewNotification.setTypeface(mwR);
		textViewImagesHd.setTypeface(mwR);
		textViewNightMode.setTypeface(mwR);
		textViewRatethisApp.setTypeface(mwR);
		textViewLikeusonFacebook.setTypeface(mwR);
		textViewFollowusonTwitter.setTypeface(mwR);

		// A tenth of the screen width on each side; a 1080-pixel-wide screen gives 108 pixels of
		// left and right padding.
		int Setpad = mScreenWidth / 10;
		LinearLayout lpop = (LinearLayout) dialogView
				.findViewById(R.id.SettingLayoutFull);
		lpop.setPadding(Setpad, 0, Setpad, 0);
		// Kept so that the Menu3 case can recolor this popup while it is open.
		mSettingView = dialogView;
		mSettingLayout = (LinearLayout) dialogView.findViewById(R.id.Spop);
		settingsDialog = new Dialog(mContext);
		// ********* custom title bar ********//
		settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(dialogView);
		// The window is set to full width after setContentView so it is not shrunk to the default
		// dialog width; its height wraps the content.
		settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
		settingsDialog.setCanceledOnTouchOutside(true);
		settingsDialog.setCancelable(true);

		System.out.println("Notification service is running "
				+ isMyServiceRunning(NotificationService.class));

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

		// Night mode: dark popup background with light text, and the page background is switched
		// to match.
		if (covaipost_pref.getBoolean("NIGHTMODE", false)) { // NIGHT MODE

			cNightmode.setChecked(true);
			mSettingLayout.setBackgroundResource(R.color.setting_night_modecolor);

			((TextView) dialogView.findViewById(R.id.textViewNotification))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewImagesHd))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewNightMode))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));

			((TextView) dialogView.findViewById(R.id.textViewRatethisApp))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));

			((TextView) dialogView.findViewById(R.id.textViewLikeusonFacebook))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewFollowusonTwitter))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));

			((RelativeLayout) findViewById(R.id.activity_main1))
					.setBackgroundResource(R.color.nightmode_newhome);

		} else {
			cNightmode.setChecked(false);

			mSettingLayout.setBackgroundResource(R.color.setting_normal_modecolor);
			((TextView) dialogView.findViewById(R.id.textViewNotification))
					.setTextColor(getResources().getColor(
							R.color.setting_night_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewImagesHd))
					.setTextColor(getResources().getColor(
							R.color.setting_night_modecolor));

			((TextView) dialogView.findViewById(R.id.textViewNightMode))
					.setTextColor(getResources().getColor(
							R.color.setting_night_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewRatethisApp))
					.setTextColor(getResources().getColor(
							R.color.setting_night_modecolor));

			((TextView) dialogView.findViewById(R.id.textViewLikeusonFacebook))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));
			((TextView) dialogView.findViewById(R.id.textViewFollowusonTwitter))
					.setTextColor(getResources().getColor(
							R.color.setting_normal_modecolor));
			((RelativeLayout) findViewById(R.id.activity_main1))
					.setBackgroundResource(R.color.normalmode_newhome);

		}
		settingsDialog.show();

	}

	/**
	 * PendingIntent matching ignores extras and compares action, data and component, so a fresh
	 * Intent for the same receiver with request code 2 finds the alarm set elsewhere.
	 */
	public void alarmCancel() {
		// Cancels the polling alarm that NewsListPage.alarmStart set: the same request code and intent.
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this,
				2, new Intent(this, AlarmBroadcastReceiver.class), 0));
	}

	/**
	 * Compares class names against getRunningServices; since Android 8 that list covers only the
	 * caller's own services. Here the result is only written to the log.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up the installed Facebook app's version code; a missing app throws
	 * NameNotFoundException. Each branch and catch opens the same page through ACTION_VIEW.
	 */
	public void facebookLike() {

		try {
			int versionCode = getPackageManager().getPackageInfo(
					"com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/examplenewsportal"));
				startActivity(intent);

			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/examplenewsportal"));
				startActivity(intent);

			}
		} catch (PackageManager.NameNotFoundException e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/examplenewsportal"));
			startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.facebook.com/examplenewsportal"));
			startActivity(intent);

		}

	}
	
	/**
	 * Opens the Twitter profile with ACTION_VIEW, in whichever app handles the link.
	 */
	public void TwitterLike() {
		try {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/ExampleNewsPortal"));
			startActivity(intent);

		} catch (Exception e) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://twitter.com/ExampleNewsPortal"));
			startActivity(intent);

		}

	}

	/**
	 * Adapter for the category strip. It keeps the list it is given, so it shows the later
	 * contents of CovaiPostApp.Slideitems when that list is passed in.
	 */
	public class HLVAdapter extends
			RecyclerView.Adapter<HLVAdapter.ViewHolder> {
		Context context;
		ArrayList<Itemdata> catList;

		public HLVAdapter(Context context, ArrayList<Itemdata> items) {
			this.context = context;
			this.catList = items;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.grid_item1, parent, false);
			ViewHolder vh = new ViewHolder(v);
			return vh;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, final int position) {
			holder.tvCategory.setText(catList.get(position).getCategoryTitle());
			// Read on every bind, so only the entry stored as Selected_Pos shows its underline
			// view.
			int selectedPos = CovaiPostApp.sharedPreferences.getInt("Selected_Pos",0);
			System.out.println("Selected_Pos : "+ selectedPos);

			if (position == selectedPos) {
				holder.lineView.setVisibility(View.VISIBLE);
			} else {
				holder.lineView.setVisibility(View.GONE);

			}
			// A new listener on every bind, so a recycled holder always acts on the entry now
			// shown.
			holder.setClickListener(new ItemClickListener() {

				@Override
				public void onClick(View view, int position, boolean isLongClick) {

					// The fixed TOP STORIES entry clears the recent-news cache and restarts this
					// page, so onCreate fetches again. Any other entry clears the per-category
					// caches and opens NewsListPage with that category's id and title. Both paths
					// finish this page.
					if (catList.get(position).getCategoryTitle().equalsIgnoreCase("TOP STORIES")){
						CovaiPostApp.recentNewsList.clear();
						CovaiPostApp.recentNewsIDList.clear();
						CovaiPostApp.editor.putInt("Selected_Pos",position).commit();
						Intent i = new Intent(getApplication(),NewHomePage.class);
						startActivity(i);
						finish();

					} else {
						CovaiPostApp.arrNewsIDList.clear();
						CovaiPostApp.arrNewsList.clear();
						CovaiPostApp.editor.putInt("Selected_Pos",position).commit();
						Intent in = new Intent(getApplication(),NewsListPage.class);
						in.putExtra("category_id",catList.get(position).getCategoryId());
						in.putExtra("category_Name",catList.get(position).getCategoryTitle());
						startActivity(in);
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
		 * Forwards clicks and long clicks, with the holder's current position, to the listener set
		 * in onBindViewHolder.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnLongClickListener {
			public ImageView imgThumbnail;
			public TextView tvCategory;

			public CardView cardView;
			private ItemClickListener clickListener;
			private View lineView;

			public ViewHolder(View itemView) {
				super(itemView);
				imgThumbnail = (ImageView) itemView
						.findViewById(R.id.img_thumbnail);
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

			@Override
			public boolean onLongClick(View view) {
				// Returning true consumes the long click; the strip listener ignores the flag, so
				// a long press navigates just like a tap.
				clickListener.onClick(view, getPosition(), true);
				return true;
			}
		}
	}

	/**
	 * Adapter for the recent-news grid, reading NewsDetails from the list it is given.
	 */
	public class MyRecyclerViewAdapter extends
			RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

		private List<NewsDetails> feedItemList;

		private Context mContext;

		@SuppressWarnings("hiding")
		public MyRecyclerViewAdapter(Context context, List<NewsDetails> feedItemList) {
			this.feedItemList = feedItemList;
			this.mContext = context;
			
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.list_row, viewGroup, false);
			ViewHolder viewHolder = new ViewHolder(view);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(ViewHolder viewHolder, int i) {
			final NewsDetails feedItem = feedItemList.get(i);

			// Download image using picasso library
			if (!TextUtils.isEmpty(feedItem.getImage())) {
				Picasso.with(mContext).load(feedItem.getImage())
						.error(R.drawable.dummy_image_inner)
						.placeholder(R.drawable.dummy_image_inner)
						.into(viewHolder.imageView);
			}

			// Title, location and time may contain HTML, which is rendered through Html.fromHtml.
			viewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));
			viewHolder.subTitle.setText(Html.fromHtml(feedItem.getNews_location()));
			viewHolder.time.setText(Html.fromHtml(feedItem.getTime()));

			viewHolder.setClickListener(new ItemClickListener() {

				@Override
				public void onClick(View view, int position, boolean isLongClick) {
					// Long presses on a story do nothing.
					if (isLongClick) {

					} else {
						System.out.println("@@ Enter RecentNews_Flag : "+ "1");
						// RecentNewsDetailsActivity receives the grid position, the story's
						// category and id, and a RecentNews_Flag of 1.
						Intent recent_news_details = new Intent(getApplication(),RecentNewsDetailsActivity.class);
						recent_news_details.putExtra("pos", position);
						recent_news_details.putExtra("category_id",feedItem.getCat_id());
						recent_news_details.putExtra("category_Name",feedItem.getCat_name());
						recent_news_details.putExtra("News_id", feedItem.getNewsId());
						recent_news_details.putExtra("RecentNews_Flag", 1);
						
						System.out.println("@@ category_id"+ feedItem.getCat_id());
						System.out.println("@@ category_Name"+feedItem.getCat_name());
						System.out.println("@@ News_id  : "+feedItem.getNewsId());
						 startActivity(recent_news_details);
					}

				}

			});
		}

		@Override
		public int getItemCount() {
			return feedItemList.size();
		}

		public class ViewHolder extends RecyclerView.ViewHolder implements
				View.OnClickListener, View.OnLongClickListener {

			protected ImageView imageView;
			protected TextView textView;
			protected TextView time;
			protected TextView subTitle;
			private ItemClickListener clickListener;

			public ViewHolder(View view) {
				super(view);
				imageView = (ImageView) view.findViewById(R.id.thumbnail);
				textView = (TextView) view.findViewById(R.id.title);
				time = (TextView) view.findViewById(R.id.textView_time);
				subTitle = (TextView) view.findViewById(R.id.textView_subtitle);
				

				view.setOnClickListener(this);
				view.setOnLongClickListener(this);

			}

			public void setClickListener(ItemClickListener itemClickListener) {
				this.clickListener = itemClickListener;
			}

			@Override
			public void onClick(View view) {
				clickListener.onClick(view, getPosition(), false);
			}

			@Override
			public boolean onLongClick(View view) {
				clickListener.onClick(view, getPosition(), true);
				return true;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog from outliving its window, and clearing the field makes a
		// later STEP_THREE_COMPLETE skip it.
		if (dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	// run time permissions
	
	private void askForPermission(String permission, Integer requestCode) {
		// Both branches make the same request. deviceId is read from ANDROID_ID only when the
		// permission is already granted.
		if (ContextCompat.checkSelfPermission(NewHomePage.this, permission) != PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(NewHomePage.this, permission)) {
				ActivityCompat.requestPermissions(NewHomePage.this,new String[]{permission}, requestCode);
			} else {
				ActivityCompat.requestPermissions(NewHomePage.this,	new String[]{permission}, requestCode);
			}
		} else {
			deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		}

	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The result of this check is not used. An interrupted request delivers no permissions.
		if (permissions.length > 0) {
			ContextCompat.checkSelfPermission(this, permissions[0]);
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		System.out.println("On Pause");
		System.out.println("@@ NOTIFICATION 1 :"+covaipost_pref.getBoolean("NOTIFICATION", false));
		System.out.println("@@ IsAppRunning 1 :"+covaipost_pref.getBoolean("IsAppRunning", false));
		// Only while notifications are on: NOTI_FLAG equal to 1 keeps IsAppRunning true, and any
		// other value stores false. Example: onResume sets NOTI_FLAG to 0, so a pause with no
		// change in between stores false. With notifications off, the value onResume wrote stays.
		if(covaipost_pref.getBoolean("NOTIFICATION", false)){
			System.out.println("ONBACK_NOTI_FLAG......................."+Utility.NOTI_FLAG);
			if(Utility.NOTI_FLAG==1){
				covaipost_editor.putBoolean("IsAppRunning", true);
				covaipost_editor.commit();
				System.out.println("IsAppRunning true");
			}else{
				covaipost_editor.putBoolean("IsAppRunning", false);
				covaipost_editor.commit();
				System.out.println("IsAppRunning false");
			}
		}
		
		System.out.println("@@ NOTIFICATION 2 :"+covaipost_pref.getBoolean("NOTIFICATION", false));
		System.out.println("@@ IsAppRunning 2 :"+covaipost_pref.getBoolean("IsAppRunning", false));
		
		
		// Only logs which branch the stored flag picks.
		if(!covaipost_pref.getBoolean("IsAppRunning", false))
		{
			System.out.println("@@ NOTIF Enter :");
		}else{
			System.out.println("@@ NOTIF NOT ENTER ");
		}
		    
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume resets the flag and marks the app as running, undoing what onPause stored.
		Utility.NOTI_FLAG=0;
		System.out.println("ON Resume");
		
		covaipost_editor.putBoolean("IsAppRunning", true);
		covaipost_editor.commit();
		System.out.println("IsAppRunning true");
		
		// Google Play services check for push messaging
		mGetRegisterId.checkPlayServices();

		
	}
}
