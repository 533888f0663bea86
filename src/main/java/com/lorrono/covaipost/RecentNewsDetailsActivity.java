/*
 * Shows the stories of the shared CovaiPostApp.recentNewsList one per swipeable page, opened at
 * the story whose ID the launching intent names, with a horizontal category strip that leads to
 * other list screens. onCreate reads the category and story extras and starts NewsLoadingTask.
 * That task finds the story's index in CovaiPostApp.recentNewsIDList, loads ads and, when the
 * strip is empty, the category list, then binds ViewpageAdapter and jumps to that page. Each page
 * picks a normal or HD image or an embedded video, night-mode colours and a rotating ad from
 * COVAIPOST_PREFERENCE, and its share button opens a dialog of share targets. Twitter sharing
 * without a saved login goes through WebViewActivity and finishes in onActivityResult, so the
 * static twitter and requestToken fields must survive that round trip.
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
import android.content.pm.ActivityInfo;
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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * The content view is set by SlideMenu1.setMenu inside a MenuDrawer. Most fields are shared state
 * between onCreate, the two inner adapters, the async tasks and the click handlers rather than
 * passed as arguments, so the order in which those run matters.
 */
public class RecentNewsDetailsActivity extends Activity {
    /**
     * Same object as this, set in onCreate; used as the Context for dialogs, image loaders and
     * connectivity checks, including from inner classes.
     */
    Activity mContext;
    Typeface mwR, mwB, mwI, mwBI;
    LinearLayout mSettingLayout;
    View mSettingView;
    private Dialog dialog;
    /**
     * Check boxes of the settings popup; they are only assigned inside showPopup, so the Menu1 to
     * Menu3 cases of ClickMe rely on the popup having been opened at least once.
     */
    CheckBox cNotification, cHdimage, cNightmode;
    /**
     * Filled by loadCat with the same entries as CovaiPostApp.Slideitems, but loadCat appends to
     * it without clearing first.
     */
    ArrayList<Itemdata> items;
    /**
     * COVAIPOST_PREFERENCE holds NOTIFICATION, HDIMAGE, NIGHTMODE, IsAppRunning, flag_note and the
     * ad rotation index view_image_index, all read and written across this class.
     */
    private SharedPreferences covaipost_pref;
    private SharedPreferences.Editor covaipost_editor;
    /**
     * Page to open first: starts as the intent's pos extra (default 0) and is replaced by the
     * story's index in recentNewsIDList when NewsLoadingTask finds the ID there.
     */
    int c_position;
    public GetRegisterId mGetRegisterId;
    private ProgressDialog pDialog;
    /**
     * Created fresh by each showPopup call; the Menu5, Menu6, Menu8 and popupClose cases call
     * isShowing on it, so they assume the popup was opened first.
     */
    private Dialog settingsDialog;
    ImageLoader imageLoader;

    ImageLoader_Hd imageLoader_hd;

    ViewPager viewPager;
    /**
     * Display size in pixels taken once in onCreate; showPopup derives the popup's side padding
     * from the width.
     */
    int mScreenWidth, mScreenHeight;
    /**
     * Stays null until NewsLoadingTask finishes with success, which is why the settings cases
     * check for null or catch exceptions before calling notifyDataSetChanged.
     */
    ViewpageAdapter adapter;
    /**
     * Created and shown by NewsLoadingTask.onPreExecute; onPostExecute binds the pager only while
     * it is still showing, and onDestroy dismisses and nulls it.
     */
    private ProgressDialog dlgProgress;
    /**
     * Cleared at the start of each load; the pager itself is bound to CovaiPostApp.recentNewsList,
     * not to this list.
     */
    ArrayList<NewsDetails> list;

    public RecyclerView recycler_view;
    ImageView btnMenu;
    /**
     * Root view built by SlideMenu1.setMenu; MyWebChromeClient sets it back as the activity
     * content when a full-screen video closes.
     */
    private MenuDrawer mDrawer;
    ImageView imageAd;

    /**
     * Reassigned by every instantiateItem call, so it refers to the WebView of the page built most
     * recently, which the pager may have built as a neighbour of the visible page.
     */
    WebView video_web;

    String stringFromBase;
    String news_url, video_url;

    // SlideShow
    public RecyclerView mRecyclerView;
    /**
     * Adapter of the category strip, bound to CovaiPostApp.Slideitems; NewsLoadingTask notifies it
     * after the load because loadCat may have rebuilt that list.
     */
    public RecyclerView.Adapter mAdapterRC;
    RecyclerView.LayoutManager mLayoutManager;
    // SlideShow

    String image;
    String hdImage;

    String nameHeader;
    String news;
    /**
     * Like video_web, overwritten for each page built, so it only ever points at the latest page's
     * text area.
     */
    LinearLayout newsDescriptionLayout;
    String timeHeader;
    String location_name;
    // for AdsData List
    String isAdsLoded = "";
    private int adsId = 0;
    // for AdsData List
    String newsId;
    String catid = "";
    String cattitle = "";

    /**
     * ID of the story to open, from the News_id extra; NewsLoadingTask looks it up in
     * CovaiPostApp.recentNewsIDList to pick the start page.
     */
    String news_id = "";

    /**
     * Set by the Facebook, Google+ and Twitter share rows before they leave the app;
     * onActivityResult completes the Twitter login only when this reads Twitter.
     */
    String share_option = "General";

    /**
     * Link of the ad last shown by instantiateItem; the imageAd click opens it in ViewPage, and it
     * stays empty until a page has displayed an ad.
     */
    String adBrowserUrl = "";

    // For Twitter
    private static Twitter twitter;
    /**
     * Static so that the request token fetched before WebViewActivity starts is still present in
     * onActivityResult, where it is exchanged for an access token together with the returned
     * verifier.
     */
    private static RequestToken requestToken;
    /**
     * Holds the Twitter access token, token secret, login flag and user name under PREF_NAME; the
     * saved login flag decides whether a share posts directly or starts the login.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Filled from string resources by initTwitterConfigs; onCreate closes the page when the key or
     * the secret is empty.
     */
    private String consumerKey = null;
    private String consumerSecret = null;
    private String callbackUrl = null;
    /**
     * Holds the name of the extra under which WebViewActivity's result carries the verifier, read
     * in onActivityResult with data.getExtras().getString(oAuthVerifier).
     */
    private String oAuthVerifier = null;
    private static final String PREF_NAME = "sample_twitter_pref";
    private static final String PREF_KEY_OAUTH_TOKEN = "oauth_token";
    private static final String PREF_KEY_OAUTH_SECRET = "oauth_token_secret";
    private static final String PREF_KEY_TWITTER_LOGIN = "is_twitter_loggedin";
    private static final String PREF_USER_NAME = "twitter_user_name";
    /**
     * Request code for the Twitter login screen; onActivityResult decides what to do from
     * share_option and the result code, not from this value.
     */
    public static final int WEBVIEW_REQUEST_CODE = 100;

    // For open website in web view
    private MyWebChromeClient mWebChromeClient = null;
    /**
     * Non-null exactly while a full-screen video view is shown; onShowCustomView uses it to refuse
     * a second one and onHideCustomView to ignore a hide with nothing shown.
     */
    private View mCustomView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;


    /**
     * Builds the page along one of two paths. Offline, it forwards to NetworkErrorActivity and
     * finishes; online, it loads the Twitter settings, reads the intent extras, starts
     * NewsLoadingTask and wires the pager. The category strip set-up after the if-else runs on
     * both paths.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setMenu installs R.layout.new_detail_page_activity inside the drawer, so every
        // findViewById call below works only after this line.
        mDrawer = SlideMenu1.setMenu(RecentNewsDetailsActivity.this, R.layout.new_detail_page_activity);
        // TOUCH_MODE_NONE stops edge swipes from opening the drawer, leaving horizontal swipes to
        // the pager and the strip; the menu opens only through ClickMe's imageView_menu case.
        mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);

        mContext = this;
        list = new ArrayList<NewsDetails>();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // session management pref
        covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
        // Editor for Shared preferences
        covaipost_editor = covaipost_pref.edit();
        mSharedPreferences = getSharedPreferences(PREF_NAME,
                RecentNewsDetailsActivity.MODE_PRIVATE);
        // check connection
        if (!CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String category_id = extras.getString("category_id");
                startActivity(new Intent(mContext, NetworkErrorActivity.class)
                        .putExtra("category_id", category_id));
                finish();
            } else {
                startActivity(new Intent(mContext, NetworkErrorActivity.class));
                finish();
            }
        } else {
            // The keys must be loaded here because the emptiness check on the next line reads
            // them.
            initTwitterConfigs();
            if (TextUtils.isEmpty(consumerKey) || TextUtils.isEmpty(consumerSecret)) {
                Toast.makeText(this, "Twitter key and secret not configured",
                        Toast.LENGTH_SHORT).show();
                // The page closes here, so the category strip set-up at the end of onCreate is
                // skipped and no news is loaded.
                finish();
                return;
            }
            mSharedPreferences = getSharedPreferences(PREF_NAME,
                    RecentNewsDetailsActivity.MODE_PRIVATE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            imageLoader = new ImageLoader(mContext);
            imageLoader_hd = new ImageLoader_Hd(mContext);
            viewPager = (ViewPager) findViewById(R.id.myviewpager);
            btnMenu = (ImageView) findViewById(R.id.imageMenu);
            imageAd = (ImageView) findViewById(R.id.imageAd);
            items = new ArrayList<Itemdata>();
            // Raw display size in pixels, for example 1080 by 1920 on a full-HD phone in portrait.
            Display display = getWindowManager().getDefaultDisplay();
            mScreenWidth = display.getWidth();
            mScreenHeight = display.getHeight();

            // The permissive policy allows network calls on the main thread, which several paths
            // here make: the Twitter request-token fetch, the access-token exchange in
            // onActivityResult and the Instagram image download.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            // onResume calls checkPlayServices on this object, so it must exist before onResume
            // runs on the online path.
            mGetRegisterId = new GetRegisterId(RecentNewsDetailsActivity.this);
            // getString returns null for a missing key, so absent category or story extras reach
            // the loader and the back button as null; pos falls back to 0.
            catid = getIntent().getExtras().getString("category_id");
            cattitle = getIntent().getExtras().getString("category_Name");
            news_id = getIntent().getExtras().getString("News_id");
            c_position = getIntent().getExtras().getInt("pos", 0);

            System.out.println("@@_____************____catid_________>" + catid);
            System.out.println("@@____***********_____c_title_________>" + cattitle);
            System.out.println("@@____***********_____news_id_________>" + news_id);

            // Runs in the background; the pager stays empty until onPostExecute binds the adapter.
            // Only the first argument is read, for logging, while the story lookup uses the
            // news_id field.
            NewsLoadingTask myTask = new NewsLoadingTask();
            myTask.execute(catid, cattitle, news_id);

            viewPager.addOnPageChangeListener(new OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // Stages the scrolled position on the shared editor without committing it
                    // here, on every scroll callback.
                    CovaiPostApp.editor.putInt("Pos", position);

                    System.out.println("@@ Pos POS " + position);

                }

                @Override
                public void onPageSelected(int position) {
                    System.out.println("@@ onPageSelected");
                    System.out.println("@@ PageSelected : " + position);
                    viewPager.setCurrentItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    System.out.println("@@ onPageScrollStateChanged");
                    System.out.println("@@ PageScrollStateChanged : " + state);

                }
            });

            // When application first time open
            int checked_flag = covaipost_pref.getInt("flag_note", 0);
            System.out.println("flag_note------>" + checked_flag);
            if (checked_flag == 0) {
                covaipost_editor.putBoolean("NOTIFICATION", true);
                covaipost_editor.putInt("flag_note", 1);
                covaipost_editor.commit();
            }
        }
        // Horizontal category strip; index 0 is the fixed TOP STORIES entry that loadCat puts
        // first.
        findViewById(R.id.layoutRecyclerView).setVisibility(View.VISIBLE);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // slide show
        mAdapterRC = new HLVAdapter(this, CovaiPostApp.Slideitems);
        mRecyclerView.setAdapter(mAdapterRC);

        // Selected_Pos is the strip index last tapped, saved by HLVAdapter's click handler; for
        // example 3 scrolls so the fourth entry is in view.
        int Selected_Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
        mRecyclerView.scrollToPosition(Selected_Pos);

    }

    /**
     * Clears Utility.NOTI_FLAG and marks the app as running each time the page comes to the front;
     * onPause may turn the mark off again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utility.NOTI_FLAG = 0;
        System.out.println("ON Resume");

        covaipost_editor.putBoolean("IsAppRunning", true);
        covaipost_editor.commit();
        System.out.println("IsAppRunning true");
        mGetRegisterId.checkPlayServices();
    }

    /**
     * With notifications on, IsAppRunning stays true only when NOTI_FLAG is 1; for example
     * NOTIFICATION true and NOTI_FLAG 0 store false. With notifications off, the true written by
     * onResume is left in place.
     */
    @Override
    public void onPause() {
        super.onPause();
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

        if (!covaipost_pref.getBoolean("IsAppRunning", false)) {
            System.out.println("@@ NOTIF Enter :");
        } else {
            System.out.println("@@ NOTIF NOT ENTER ");
        }
    }

    /**
     * Click handler for views that name it from their layouts; it dispatches on the view id,
     * covering the drawer button, the ad banner and its close button, and the rows of the settings
     * popup.
     */
    public void ClickMe(View m) {
        switch (m.getId()) {
            case R.id.imageView_menu:
                mDrawer.openMenu();
                break;
            case R.id.addClose:
                // Hides the banner and advances the stored ad index, so the next page built shows
                // the following ad.
                findViewById(R.id.addViewLayout).setVisibility(View.GONE);
                if (AdDataRequest.adsList.size() > 0) {
                    int image_index = covaipost_pref.getInt("view_image_index", 0);
                    System.out.println("@@@@ adList size : " + AdDataRequest.adsList.size() + "    <=       image_index : " + image_index);
                    // Example with three ads: a stored index of 1 becomes 2; a stored 3, already
                    // past the end, is reset to 0 and then saved as 1, so the next page shows ad
                    // 1.
                    if (image_index < AdDataRequest.adsList.size()) {
                        System.out.println("@@ Enter  : IF");
                        covaipost_editor.putInt("view_image_index", image_index + 1);
                        covaipost_editor.commit();
                    } else {
                        System.out.println("@@ Enter  : ELSE IF");
                        covaipost_editor.putInt("view_image_index", 0);
                        covaipost_editor.commit();
                        image_index = covaipost_pref.getInt("view_image_index", 0);
                        covaipost_editor.putInt("view_image_index", image_index + 1);
                        covaipost_editor.commit();
                    }
                }
                break;
            case R.id.imageAd:

                System.out.println("@@ adBrowserUrl : " + adBrowserUrl);
                // Opens the current ad's link in the app's ViewPage screen; adBrowserUrl is empty
                // until a page has shown an ad.
                startActivity(new Intent(RecentNewsDetailsActivity.this, ViewPage.class).putExtra("Page_Url", adBrowserUrl));

                break;
            case R.id.imageSetting:
                showPopup(RecentNewsDetailsActivity.this);
                break;
            case R.id.Menu1:
                // Tapping a row flips its check box and the matching preference together, keeping
                // the popup and COVAIPOST_PREFERENCE in step.
                if (cNotification.isChecked()) {
                    cNotification.setChecked(false);
                    covaipost_editor.putBoolean("NOTIFICATION", false);
                    covaipost_editor.commit();
                    Toast.makeText(getApplicationContext(), "Notifications OFF",
                            Toast.LENGTH_SHORT).show();
                } else {
                    cNotification.setChecked(true);
                    covaipost_editor.putBoolean("NOTIFICATION", true);
                    covaipost_editor.commit();
                    Toast.makeText(getApplicationContext(), "Notifications ON",
                            Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.Menu2:
                // adapter is null until news has loaded; the catch keeps the saved preference in
                // that case. Notifying rebuilds every page, because getItemPosition returns
                // POSITION_NONE, so open pages switch between the normal and HD image sets.
                try {
                    if (cHdimage.isChecked()) {
                        cHdimage.setChecked(false);
                        covaipost_editor.putBoolean("HDIMAGE", false);
                        covaipost_editor.commit();
                        Toast.makeText(getApplicationContext(), "Hd Images OFF",
                                Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    } else {
                        cHdimage.setChecked(true);
                        covaipost_editor.putBoolean("HDIMAGE", true);
                        covaipost_editor.commit();
                        Toast.makeText(getApplicationContext(), "Hd Images ON",
                                Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.Menu3:
                // Switching mode repaints open pages through the adapter and recolours the popup
                // that is still on screen; the Facebook and Twitter rows keep the normal-mode
                // colour in both modes, matching showPopup.
                if (cNightmode.isChecked()) {
                    cNightmode.setChecked(false);
                    covaipost_editor.putBoolean("NIGHTMODE", false);
                    covaipost_editor.commit();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mSettingLayout
                            .setBackgroundResource(R.color.setting_normal_modecolor);
                    ((TextView) mSettingView.findViewById(R.id.textViewNotification))
                            .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewImagesHd))
                            .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewNightMode))
                            .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewRatethisApp))
                            .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));


                    Toast.makeText(getApplicationContext(), "Normal Mode",
                            Toast.LENGTH_SHORT).show();
                } else {
                    cNightmode.setChecked(true);
                    covaipost_editor.putBoolean("NIGHTMODE", true);
                    covaipost_editor.commit();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mSettingLayout
                            .setBackgroundResource(R.color.setting_night_modecolor);
                    ((TextView) mSettingView.findViewById(R.id.textViewNotification))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewImagesHd))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewNightMode))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewRatethisApp))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    ((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter))
                            .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    Toast.makeText(getApplicationContext(), "Night Mode",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Menu5:
                // Rows that leave the app close the popup first, so it isn't left open behind the
                // launched screen.
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                // Opens this package's store listing through the market scheme; the catch covers
                // devices with no app registered for that scheme.
                if (CovaiPostApp.appContext.isOnline(mContext)) {
                    try {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="
                                        + "com.lorrono.covaipost" + "&hl=en")));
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
            case R.id.popupClose:
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                break;

            default:

                break;
        }

    }

    /**
     * Opens the page whether or not the Facebook app is installed; the package lookup only decides
     * which of two identical launches runs.
     */
    public void facebookLike() {
        try {
            // Check if Facebook App is installed or not
            int versionCode = getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0).versionCode;
            // Both cases open the Facebook page in the browser
            if (versionCode >= 3002850) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/exampledaily")));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/exampledaily")));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Facebook App is not installed, launch Facebook URL in web
            // browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/exampledaily")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/exampledaily")));
        }
    }

    /**
     * Launches the account page in whatever app handles the web address.
     */
    public void TwitterLike() {
        try {
            // Launch Twitter URL in web browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleDaily")));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/ExampleDaily")));
        }
    }

    // Settings
    private void showPopup(final Activity context) {
        // Builds a new settings dialog on each call: inflates popinflater, keeps its check boxes
        // and root for ClickMe, and sets box states and colours from the saved preferences before
        // showing it.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null parent, LayoutInflater.inflate attaches the new layout to that parent
        // and returns the parent, so the lookups below then search that parent.
        LinearLayout viewGroup = (LinearLayout) context
                .findViewById(R.id.Spop);
        View layout = layoutInflater.inflate(R.layout.popinflater, viewGroup);
        cNotification = (CheckBox) layout.findViewById(R.id.checkBox1);
        cHdimage = (CheckBox) layout.findViewById(R.id.checkBox2);
        cNightmode = (CheckBox) layout.findViewById(R.id.checkBox3);

        ((TextView) layout.findViewById(R.id.SettingsTitle)).setTypeface(mwB);
        ((TextView) layout.findViewById(R.id.textViewNotification)).setTypeface(mwR);
        ((TextView) layout.findViewById(R.id.textViewImagesHd)).setTypeface(mwR);
        ((TextView) layout.findViewById(R.id.textViewNightMode)).setTypeface(mwR);
        ((TextView) layout.findViewById(R.id.textViewRatethisApp)).setTypeface(mwR);
        ((TextView) layout.findViewById(R.id.textViewLikeusonFacebook)).setTypeface(mwR);
        ((TextView) layout.findViewById(R.id.textViewFollowusonTwitter)).setTypeface(mwR);
        // Side padding is a tenth of the screen width on each side, e.g. 1080 px gives 108 px left
        // and right.
        int width = mScreenWidth / 10;
        ((LinearLayout) layout.findViewById(R.id.SettingLayoutFull)).setPadding(width, 0, width, 0);
        mSettingView = layout;
        // mSettingView and mSettingLayout let ClickMe's night-mode case recolour this popup while
        // it is open.
        mSettingLayout = (LinearLayout) layout.findViewById(R.id.Spop);
        settingsDialog = new Dialog(mContext);
        // A transparent window background means only the inflated layout's own background
        // shows.
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to be called before setContentView, so these two lines must
        // keep this order.
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(layout);
        // Applied after setContentView so the dialog spans the screen width while its height
        // follows the content.
        settingsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        settingsDialog.setCanceledOnTouchOutside(true);
        settingsDialog.setCancelable(true);
        // Only logs whether NotificationService is among the running services; the result changes
        // nothing in the popup.
        System.out.println("Notification service is running "
                + this.isMyServiceRunning(NotificationService.class));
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
        // Night mode uses the night colour as background with normal-colour text, and normal mode
        // the reverse, except the Facebook and Twitter rows, which keep the normal colour in both.
        if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
            cNightmode.setChecked(true);
            mSettingLayout
                    .setBackgroundResource(R.color.setting_night_modecolor);
            ((TextView) layout.findViewById(R.id.textViewNotification))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewImagesHd))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewNightMode))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewRatethisApp))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewLikeusonFacebook))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewFollowusonTwitter))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
        } else {
            cNightmode.setChecked(false);
            mSettingLayout
                    .setBackgroundResource(R.color.setting_normal_modecolor);

            ((TextView) layout.findViewById(R.id.textViewNotification))
                    .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

            ((TextView) layout.findViewById(R.id.textViewImagesHd))
                    .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

            ((TextView) layout.findViewById(R.id.textViewNightMode))
                    .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

            ((TextView) layout.findViewById(R.id.textViewRatethisApp))
                    .setTextColor(getResources().getColor(R.color.setting_night_modecolor));

            ((TextView) layout.findViewById(R.id.textViewLikeusonFacebook))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

            ((TextView) layout.findViewById(R.id.textViewFollowusonTwitter))
                    .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
        }
        settingsDialog.show();
    }

    // Checks whether the given service is currently running
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        // Scans every running service the system reports, with Integer.MAX_VALUE as the count
        // limit, and matches on the fully qualified class name, returning on the first match and
        // false if none matches.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // For Viewpage Adapter
    public class ViewpageAdapter extends PagerAdapter {
        /**
         * Pager adapter over the list given at construction, CovaiPostApp.recentNewsList here; it
         * builds each story page on demand and keeps no per-page state, so the view fields below
         * hold whichever page was built last.
         */
        Context context;
        ArrayList<NewsDetails> list;
        LayoutInflater inflater;
        TextView textNewsTitle, textNewsContent, textNewstime, textHeaderTitle;
        ImageView mSpecImg, mSpecImg_hd;
        /**
         * Fonts loaded again from assets for each page, separate from the activity's fields of the
         * same names; the share dialog's text uses these.
         */
        Typeface mwR, mwB, mwI, mwBI;

        ViewpageAdapter(Context context, ArrayList<NewsDetails> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Builds one story page: fills the text, picks image or video from HDIMAGE and the story's
         * video flag, shows an ad when ads loaded, applies night-mode colours and wires the share
         * button, then adds the view to the container and returns it as the page key.
         */
        @Override
        public Object instantiateItem(final ViewGroup container,
                                      final int position) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the view is added to the container explicitly at the
            // end of this method.
            View itemView = inflater.inflate(R.layout.pageritem, container,
                    false);

            mwR = Typeface.createFromAsset(context.getAssets(),
                    "merriweather_regular.ttf");
            mwB = Typeface.createFromAsset(context.getAssets(),
                    "merriweather_bold.ttf");

            mwI = Typeface.createFromAsset(context.getAssets(),
                    "merriweather_italic.ttf");

            mwBI = Typeface.createFromAsset(context.getAssets(),
                    "merriweather_bold_italic.ttf");

            mSpecImg = (ImageView) itemView.findViewById(R.id.specImg);

            mSpecImg_hd = (ImageView) itemView.findViewById(R.id.specImg_hd);

            video_web = (WebView) itemView.findViewById(R.id.webView_video);

            // Locate the views in pageritem.xml
            newsDescriptionLayout = (LinearLayout) itemView.findViewById(R.id.news_bg);

            textNewsContent = (TextView) itemView.findViewById(R.id.textNewsContent);
            textNewsContent.setTypeface(mwR);
            // LinkMovementMethod makes links inside the story text respond to taps.
            textNewsContent.setMovementMethod(LinkMovementMethod
                    .getInstance());

            textNewstime = (TextView) itemView.findViewById(R.id.textNewstime);

            textNewsTitle = (TextView) itemView.findViewById(R.id.textNewsTitle);

            textNewsTitle.setTypeface(mwBI);

            textHeaderTitle = (TextView) itemView.findViewById(R.id.textNewsSub);

            textHeaderTitle.setTypeface(mwB);

            // Guards the text, media and ad set-up against an empty list.
            if (list.size() > 0) {
                textNewsTitle.setText((list.get(position)).getTitle());

                textNewsContent.setText((list.get(position)).getNews());

                textNewstime.setText((list.get(position)).time);

                textHeaderTitle.setText(((list.get(position))
                        .getNameHeader()));

                System.out.println("@@ List.get(position).getNameHeader() : "
                        + list.get(position).getNameHeader());

                System.out.println("@@ Audio_Flag : "
                        + list.get(position).getAudio_flag());

                // Four cases: a normal or HD image for stories whose video flag is 0, and the
                // WebView for any other flag value, loaded from the story's video URL in either
                // image mode.
                if (!covaipost_pref.getBoolean("HDIMAGE", false)) {

                    if (list.get(position).getVideo_flag() == 0) {
                        imageLoader.DisplayImage(list.get(position).getImage(), mSpecImg);
                        mSpecImg_hd.setVisibility(View.GONE);
                        mSpecImg.setVisibility(View.VISIBLE);

                    } else {

                        System.out.println("@@@test5" + list.get(position).getVideo_url());
                        video_web.setVisibility(View.VISIBLE);
                        // Each video page gets its own MyWebChromeClient so the player can go full
                        // screen. Returning false from shouldOverrideUrlLoading keeps navigation
                        // inside this WebView instead of handing links to another app, and
                        // JavaScript is enabled for the loaded page's scripts.
                        mWebChromeClient = new MyWebChromeClient();
                        video_web.setWebChromeClient(mWebChromeClient);
                        video_web.setWebViewClient(new WebViewClient() {
                            public boolean shouldOverrideUrlLoading(
                                    WebView view, String url) {
                                return false;

                            }
                        });
                        video_web.getSettings().setJavaScriptEnabled(true);
                        video_web.loadUrl(list.get(position).getVideo_url());
                        mSpecImg_hd.setVisibility(View.GONE);
                        mSpecImg.setVisibility(View.GONE);

                    }
                } else {

                    if (list.get(position).getVideo_flag() == 0) {

                        imageLoader_hd.DisplayImage(
                                list.get(position).getHdImage(),
                                mSpecImg_hd);
                        mSpecImg_hd.setVisibility(View.VISIBLE);
                        mSpecImg.setVisibility(View.GONE);
                    } else {

                        System.out.println("@@@test6" + list.get(position).getVideo_url());
                        video_web.setVisibility(View.VISIBLE);
                        mWebChromeClient = new MyWebChromeClient();
                        video_web.setWebChromeClient(mWebChromeClient);
                        video_web.setWebViewClient(new WebViewClient() {
                            public boolean shouldOverrideUrlLoading(
                                    WebView view, String url) {
                                return false;

                            }
                        });
                        video_web.getSettings().setJavaScriptEnabled(true);
                        video_web.loadUrl(list.get(position).getVideo_url());
                        mSpecImg_hd.setVisibility(View.GONE);
                        mSpecImg.setVisibility(View.GONE);

                    }
                }

                // manage ads
                if (isAdsLoded.equalsIgnoreCase("success")) {
                    System.out.println("isAdsLoded.equalsIgnoreCase --->success");
                    if (AdDataRequest.adsObj.size() > 0) {
                        adsId = 0;

                        // Manage Image Ads
                        if (AdDataRequest.adsList.size() > 0) {

                            findViewById(R.id.addViewLayout).setVisibility(View.VISIBLE);
                            // view_image_index rotates through adsList: an index inside the list
                            // shows that ad, and one at or past the end wraps to 0. For example,
                            // with two ads and a stored 2, ad 0 is shown and 0 is saved.
                            int image_index = covaipost_pref.getInt("view_image_index", 0);
                            System.out.println("@@@@ adList size : " + AdDataRequest.adsList.size() + "    <=       image_index : " + image_index);

                            if (image_index < AdDataRequest.adsList.size()) {
                                System.out.println("@@ Enter  : IF");
                                imageLoader.DisplayImage(
                                        AdDataRequest.adsList.get(image_index).getImageUrl(),
                                        imageAd);
                                adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
                                System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
                            } else {
                                System.out.println("@@ Enter  : ELSE IF");
                                covaipost_editor.putInt("view_image_index", 0);
                                covaipost_editor.commit();
                                image_index = covaipost_pref.getInt("view_image_index", 0);
                                imageLoader.DisplayImage(
                                        AdDataRequest.adsList.get(image_index).getImageUrl(),
                                        imageAd);
                                adBrowserUrl = AdDataRequest.adsList.get(image_index).getBrowserUrl();
                                System.out.println("@@ 1. adBrowserUrl : " + adBrowserUrl);
                            }
                        } else {
                            findViewById(R.id.addViewLayout).setVisibility(View.GONE);
                        }

                    }
                } else {
                    // When loading did not succeed, earlier ad objects are cleared so later pages
                    // find none.
                    AdDataRequest.adsObj.clear();
                    System.out.println("isAdsLoded.equalsIgnoreCase --->fail");
                }
            }

            // Same IsAppRunning update as onPause, repeated each time a page is built.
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

            if (!covaipost_pref.getBoolean("IsAppRunning", false)) {
                System.out.println("@@ NOTIF Enter :");
            } else {
                System.out.println("@@ NOTIF NOT ENTER ");
            }

            if (list.get(position).getVideo_flag() != 0) {
                // A video story keeps its WebView in place of the image.
            } else if (!covaipost_pref.getBoolean("HDIMAGE", false)) {

                // For stories without video, the image choice is applied again after the ad and
                // flag handling above, from the same HDIMAGE preference.
                mSpecImg_hd.setVisibility(View.GONE);
                mSpecImg.setVisibility(View.VISIBLE);
                imageLoader.DisplayImage(
                        list.get(position).getImage(),
                        mSpecImg);

            } else {

                mSpecImg_hd.setVisibility(View.VISIBLE);
                mSpecImg.setVisibility(View.GONE);
                imageLoader_hd.DisplayImage(
                        list.get(position).getHdImage(),
                        mSpecImg_hd);
            }

            // Night mode swaps the page background and the title, content and time colours; the
            // header title keeps its layout colour.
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
            // The share button belongs to this page, and its listener captures this page's
            // position to know which story to share.
            RelativeLayout sharebtn = (RelativeLayout) itemView.findViewById(R.id.RelativelayoutShare);

            // Each tap builds a new share dialog; the WhatsApp and Instagram rows appear only when
            // that app is installed, while the Facebook, Google+ and Twitter rows always show.
            sharebtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater = (LayoutInflater) mContext
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popUpView_Custom = layoutInflater.inflate(
                            R.layout.custom_dialog, null);

                    ((TextView) popUpView_Custom
                            .findViewById(R.id.textViewContent))
                            .setTypeface(mwB);

                    ((TextView) popUpView_Custom
                            .findViewById(R.id.textViewFacebookshr))
                            .setTypeface(mwR);

                    ((TextView) popUpView_Custom
                            .findViewById(R.id.textViewGoogleshare))
                            .setTypeface(mwR);

                    ((TextView) popUpView_Custom
                            .findViewById(R.id.textViewTwittershr))
                            .setTypeface(mwR);

                    ((TextView) popUpView_Custom
                            .findViewById(R.id.textViewWatsapp))
                            .setTypeface(mwR);

                    if (Utility.isAppInstalled(mContext, "com.whatsapp"))
                        (popUpView_Custom.findViewById(R.id.Watsapp))
                                .setVisibility(View.VISIBLE);
                    else
                        (popUpView_Custom.findViewById(R.id.Watsapp))
                                .setVisibility(View.GONE);
                    if (Utility.isAppInstalled(mContext,
                            "com.instagram.android"))
                        (popUpView_Custom.findViewById(R.id.Instagram))
                                .setVisibility(View.VISIBLE);
                    else
                        (popUpView_Custom.findViewById(R.id.Instagram))
                                .setVisibility(View.GONE);

                    // The share dialog follows NIGHTMODE with the same colour swap as the settings
                    // popup.
                    if (covaipost_pref.getBoolean("NIGHTMODE", false)) {
                        ((LinearLayout) popUpView_Custom.findViewById(R.id.Relativemid))
                                .setBackgroundResource(R.color.setting_night_modecolor);
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewContent))
                                .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewFacebookshr))
                                .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewGoogleshare))
                                .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewTwittershr))
                                .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewWatsapp))
                                .setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    } else {
                        ((LinearLayout) popUpView_Custom.findViewById(R.id.Relativemid))
                                .setBackgroundResource(R.color.setting_normal_modecolor);
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewContent))
                                .setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewFacebookshr))
                                .setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewGoogleshare))
                                .setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewTwittershr))
                                .setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                        ((TextView) popUpView_Custom.findViewById(R.id.textViewWatsapp))
                                .setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    }

                    (popUpView_Custom.findViewById(R.id.FacebookShare))
                            .setOnClickListener(new OnClickListener() {
                                // Every share row dismisses the activity's dialog field first;
                                // that field is set by the show call at the end of this listener,
                                // so it holds this dialog when a row is tapped.
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    share_option = "Facebook";
                                    if (CovaiPostApp.appContext
                                            .isOnline(mContext)) {
                                        // notification_flag is set to false before leaving for
                                        // each online share target.
                                        covaipost_editor.putBoolean(
                                                "notification_flag", false);
                                        covaipost_editor.commit();
                                        // Shares the story link with its normal-size image; the
                                        // title is fixed and the description empty.
                                        ShareLinkContent content = new ShareLinkContent.Builder()
                                                .setContentTitle("the example daily")
                                                .setContentUrl(Uri.parse(list.get(position).getNews_url()))
                                                .setContentDescription(
                                                        "")
                                                .setImageUrl(
                                                        Uri.parse(list.get(position).getImage()))
                                                .build();

                                        ShareDialog.show(RecentNewsDetailsActivity.this,
                                                content);
                                    }
                                }
                            });
                    (popUpView_Custom.findViewById(R.id.GoogleplusShare))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    share_option = "Googleplus";
                                    if (CovaiPostApp.appContext
                                            .isOnline(mContext)) {
                                        covaipost_editor.putBoolean(
                                                "notification_flag", false);
                                        covaipost_editor.commit();
                                        // The pager position is passed as the request code;
                                        // onActivityResult doesn't read it, and share_option
                                        // Googleplus leads to no action there.
                                        Intent shareIntent = new PlusShare.Builder(
                                                mContext)
                                                .setType("text/plain")
                                                .setText(list.get(position).getTitle())
                                                .setContentUrl(
                                                        Uri.parse(list.get(position).getNews_url()))
                                                .getIntent();

                                        startActivityForResult(shareIntent, position);
                                    }

                                }
                            });
                    (popUpView_Custom.findViewById(R.id.TwitterShare))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    share_option = "Twitter";
                                    if (CovaiPostApp.appContext
                                            .isOnline(mContext)) {
                                        covaipost_editor.putBoolean(
                                                "notification_flag", false);
                                        covaipost_editor.commit();
                                        // A saved login flag means an access token was stored by
                                        // saveTwitterInfo, so the post goes out directly on a
                                        // background task.
                                        if (mSharedPreferences
                                                .getBoolean(
                                                        RecentNewsDetailsActivity.PREF_KEY_TWITTER_LOGIN,
                                                        false)) {
                                            // Calls the statusupdate function
                                            new updateTwitterStatus()
                                                    .execute(list.get(position).getNews_url(),
                                                            list.get(position).getImage());

                                        } else {
                                            if (!mSharedPreferences
                                                    .getBoolean(
                                                            RecentNewsDetailsActivity.PREF_KEY_TWITTER_LOGIN,
                                                            false)) {
                                                // Without a login, a new client holding only the
                                                // consumer key and secret asks for a request token,
                                                // kept in the static field so onActivityResult can
                                                // finish the exchange.
                                                ConfigurationBuilder builder = new ConfigurationBuilder();
                                                builder.setOAuthConsumerKey(consumerKey);
                                                builder.setOAuthConsumerSecret(consumerSecret);
                                                Configuration configuration = builder.build();

                                                TwitterFactory factory = new TwitterFactory(
                                                        configuration);
                                                twitter = factory
                                                        .getInstance();

                                                try {
                                                    // This network call runs on the main thread, allowed
                                                    // by the thread policy set in onCreate.
                                                    requestToken = twitter
                                                            .getOAuthRequestToken(callbackUrl);
                                                    Intent intent = new Intent(
                                                            mContext,
                                                            WebViewActivity.class);
                                                    // The story link and image address travel as extras;
                                                    // onActivityResult reads them back from the result
                                                    // as MESSAGES and IMAGE_URL to make the post after
                                                    // login.
                                                    intent.putExtra(
                                                            WebViewActivity.EXTRA_URL,
                                                            requestToken
                                                                    .getAuthenticationURL());
                                                    intent.putExtra(
                                                            "MESSAGES",
                                                            list.get(position).getNews_url());
                                                    intent.putExtra(
                                                            "IMAGE_URL",
                                                            list.get(position).getImage());
                                                    startActivityForResult(
                                                            intent,
                                                            WEBVIEW_REQUEST_CODE);

                                                } catch (TwitterException e) {
                                                    // If the token request fails, no login screen opens
                                                    // and only the stack trace is printed.
                                                    e.printStackTrace();
                                                }

                                            }
                                        }
                                    }
                                }
                            });
                    (popUpView_Custom.findViewById(R.id.Watsapp))
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (CovaiPostApp.appContext
                                            .isOnline(mContext)) {
                                        Intent waIntent = new Intent(
                                                Intent.ACTION_SEND);
                                        waIntent.setAction(Intent.ACTION_SEND);
                                        // setPackage sends the text straight to WhatsApp; the
                                        // catch shows a toast when no matching activity exists.
                                        waIntent.setPackage("com.whatsapp");
                                        waIntent.putExtra(Intent.EXTRA_TEXT,
                                                list.get(position).getNews_url());
                                        waIntent.setType("text/plain");
                                        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            startActivity(waIntent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(
                                                    mContext,
                                                    "Please install whatsapp from playstore.",
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });
                    (popUpView_Custom.findViewById(R.id.Instagram)).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (CovaiPostApp.appContext.isOnline(mContext)) {
                                        // Downloads and decodes the story image on the main thread
                                        // before sharing, then hands it over as a MediaStore
                                        // content URI through getImageUri.
                                        URL url = ConvertToUrl(list.get(position).getImage());
                                        // Without the image (a bad URL or a failed download) the
                                        // story goes out with its title and link alone.
                                        Bitmap bitmap = null;
                                        if (url != null) {
                                            try (InputStream in = url.openConnection().getInputStream()) {
                                                bitmap = BitmapFactory.decodeStream(in);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        intent.setType("image/*");
                                        if (bitmap != null) {
                                            intent.putExtra(Intent.EXTRA_STREAM,
                                                    getImageUri(RecentNewsDetailsActivity.this, bitmap));
                                        }
                                        intent.putExtra(Intent.EXTRA_SUBJECT, list.get(position).getTitle());
                                        intent.putExtra(Intent.EXTRA_TEXT, list.get(position).getNews_url());
                                        // setPackage limits the chooser to Instagram; the catch
                                        // covers the case where nothing can handle the intent.
                                        intent.setPackage("com.instagram.android");

                                        try {
                                            startActivity(Intent.createChooser(intent,
                                                    "Select"));
                                        } catch (android.content.ActivityNotFoundException ex) {
                                            Toast.makeText(
                                                    mContext,
                                                    "Please install Instagram from playstore.",
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            });

                    // Stored in the activity field that each row's click handler dismisses.
                    dialog = new Dialog(mContext);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(popUpView_Custom);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });

            // Add the page view to the ViewPager
            container.addView(itemView);

            // The page view itself is the key object, which is what isViewFromObject compares
            // against.
            return itemView;
        }

        @Override
        public int getCount() {
            // One page per story in the bound list, so an empty list gives an empty pager.
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        /**
         * The cast requires the root of pageritem to be a LinearLayout.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Remove the page view from the ViewPager
            container.removeView((LinearLayout) object);

        }

        /**
         * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, which
         * is how HD and night-mode changes reach pages already on screen.
         */
        @Override
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }
    }

    //-----------------------------------------Slider ---------------------------------------------
    public class HLVAdapter extends RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        /**
         * Adapter of the category strip over the list it is given, CovaiPostApp.Slideitems from
         * onCreate; it underlines the saved Selected_Pos and turns taps into navigation.
         */
        Context context;
        ArrayList<Itemdata> catList;


        public HLVAdapter(Context context, ArrayList<Itemdata> catList) {
            this.context = context;
            this.catList = catList;
        }

        @Override
        public HLVAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.grid_item1, viewGroup, false);

            return new ViewHolder(itemView);
        }

        /**
         * Reads Selected_Pos on every bind, so the underline follows the saved selection; e.g.
         * Selected_Pos 2 shows lineView only on the third item.
         */
        @Override
        public void onBindViewHolder(HLVAdapter.ViewHolder viewHolder, final int i) {
            viewHolder.tvCategory.setText(catList.get(i).getCategoryTitle());

            int Selected_Pos = CovaiPostApp.appContext.sharedPreferences.getInt("Selected_Pos", 0);
            System.out.println("Selected_Pos : " + Selected_Pos);
            if (i == Selected_Pos) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }

            viewHolder.setClickListener(new ItemClickListener() {
                @Override
                public void onClick(View view, int position, boolean isLongClick) {

                    // The TOP STORIES entry, matched by title with case ignored, leads to
                    // NewHomePage; every other entry opens NewsListPage for its category id and
                    // name. Both clear the cached lists of the screen they open, save the tapped
                    // index as Selected_Pos and finish this page.
                    if (catList.get(position).getCategoryTitle().equalsIgnoreCase("TOP STORIES")) {
                        CovaiPostApp.recentNewsList.clear();
                        CovaiPostApp.recentNewsIDList.clear();

                        CovaiPostApp.appContext.editor.putInt("Selected_Pos", position).commit();

                        Intent intent = new Intent(getApplication(), NewHomePage.class);
                        startActivity(intent);
                        finish();
                    } else {
                        CovaiPostApp.arrNewsIDList.clear();
                        CovaiPostApp.arrNewsList.clear();

                        CovaiPostApp.appContext.editor.putInt("Selected_Pos", position).commit();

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
         * Forwards plain and long clicks on the whole item to the listener set in
         * onBindViewHolder, passing the holder's current position and a long-click flag.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            public TextView tvCategory;
            public ImageView imgThumbnail;
            private ItemClickListener clickListener;
            private View lineView;
            public CardView cardView;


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
                // clickListener is set on every bind, so it is present for any holder that has
                // been bound.
                clickListener.onClick(view, getPosition(), false);
            }

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        }
    }


    /**
     * Background load for this page: checks connectivity, finds the start story, loads ads and, if
     * needed, the category list, then binds the pager. Its result string is success, No data
     * available or Network Connection Error.
     */
    private class NewsLoadingTask extends AsyncTask<String, String, String> {
        private Looper mLooper;

        public String Status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cancelling here makes AsyncTask call onCancelled instead of onPostExecute, so no
            // progress dialog appears and no adapter is bound.
            if (!CovaiPostApp.appContext.isOnline(mContext)) {
                cancel(true);
            } else {
                dlgProgress = new ProgressDialog(mContext);
                dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                // The user can't dismiss the dialog; only onPostExecute or onDestroy close it.
                dlgProgress.setCancelable(false);
                dlgProgress.setCanceledOnTouchOutside(false);
                dlgProgress.setMessage("Please wait while loading...");
                dlgProgress.show();
            }

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // Looper.prepare throws if the thread already has a Looper, and pooled worker
                // threads can keep one from an earlier task, hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                mLooper = Looper.myLooper();

                final String CategoryId = params[0];

                System.out.println("@@CAT------>" + CategoryId);

                list.clear();

                Status = "success";

                // Stories come only from the already-filled CovaiPostApp.recentNewsList; an empty
                // list reports No data available. Ads are loaded only on the success path, and the
                // category list is fetched only when the strip's list is empty.
                if (CovaiPostApp.recentNewsList.size() > 0) {

                    System.out.println("@@ RecentNewsList Size : " + CovaiPostApp.recentNewsList.size());
                    System.out.println("@@ RecentNewsIDList Size : " + CovaiPostApp.recentNewsIDList.size());

                    boolean isContain = CovaiPostApp.recentNewsIDList.contains(news_id);
                    System.out.println("@@ ArrayList contain " + news_id + "? : " + isContain);

                    // Maps the story ID to a page, which requires the ID list to share order with
                    // recentNewsList. Example: IDs [a, b, c] and news_id c give page 2; an ID not
                    // in the list leaves the pos extra as the start page.
                    int index = CovaiPostApp.recentNewsIDList.indexOf(news_id);
                    if (index == -1) {
                        System.out.println("@@ ArrayList does not contain " + news_id);
                        System.out.println("@@ IF");
                    } else {
                        System.out.println("@@ ArrayList contains " + news_id + " at index :" + index);
                        c_position = index;
                        System.out.println("@@ IF ELSE ");
                    }
                    // for Loading Advertisement in Details page.

                    isAdsLoded = AdDataRequest.AdsLoading(mContext);

                } else {
                    Status = "No data available";
                    list.clear();
                }
                // loading Slide Show

                if (CovaiPostApp.Slideitems.size() <= 0)
                    loadCat();
            } catch (Exception e) {
                // Any exception here, including one from the ad load, replaces the result with
                // Network Connection Error, so the pager stays unbound.
                Log.e("Exception", e.getMessage(), e);
                Status = "Network Connection Error";
            }

            return Status;
        }

        @Override
        protected void onPostExecute(String Status) {
            super.onPostExecute(Status);
            // loadCat may have filled the strip's list on the background thread.
            mAdapterRC.notifyDataSetChanged();
            // The pager is bound only while the progress dialog is still up; once onDestroy has
            // nulled it, the result is dropped.
            if (dlgProgress != null && dlgProgress.isShowing()) {
                dlgProgress.dismiss();

                if (Status.equalsIgnoreCase("success")) {
                    // Pass the results into ViewpageAdapter

                    adapter = new ViewpageAdapter(mContext, CovaiPostApp.recentNewsList);
                    // Binds the Adapter to the ViewPager
                    viewPager.setAdapter(adapter);
                    // c_position comes from the lookup above; ViewPager clamps an out-of-range
                    // value to the nearest existing page.
                    viewPager.setCurrentItem(c_position);
                }

            }
        }
    }

    // back button
    @Override
    public void onBackPressed() {

        // Always opens NewHomePage with this page's category id and name and finishes, rather than
        // returning to the previous screen.
        int RecentNews_Flag = getIntent().getIntExtra("RecentNews_Flag", 0);
        System.out.println("@@ Enter RecentNews_Flag : " + RecentNews_Flag);

        Intent intent = new Intent(RecentNewsDetailsActivity.this,
                NewHomePage.class);
        System.out.println("------------>" + catid);
        System.out.println("------------>" + cattitle);
        intent.putExtra("category_id", catid);
        intent.putExtra("category_Name", cattitle);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds the address through the multi-argument URI constructor, which quotes characters not
     * allowed in a URL, e.g. a path /img/a b.jpg becomes /img/a%20b.jpg. Any parse failure returns
     * null, which the Instagram share treats as no image.
     */
    private URL ConvertToUrl(String image_url) {
        URL url = null;
        try {
            url = new URL(image_url);
            URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                    url.getPort(), url.getPath(), url.getQuery(),
                    url.getRef());
            url = uri.toURL();

        } catch (Exception e) {
            e.printStackTrace();
            url = null;
        }
        return url;
    }

    /**
     * Inserts the bitmap into the shared image store with MediaStore.Images.Media.insertImage and
     * parses the content URI string it returns; each call adds a new image titled Title to the
     * store.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(
                inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Shows embedded video full screen by replacing the activity content, and restores the page
     * afterwards.
     */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Shared match-parent parameters for the full-screen container and the video view placed
         * in it.
         */
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        /**
         * Swaps the whole activity content for a black full-screen container holding the video
         * view, hides the page's WebView and keeps the callback, which must be told when the view
         * goes away.
         */
        @Override
        public void onShowCustomView(View view,
                                     CustomViewCallback callback) {
            System.out.println("@@ WEBVIEW CHECKING");
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            video_web.setVisibility(View.GONE);

            mCustomViewContainer = new FrameLayout(RecentNewsDetailsActivity.this);
            mCustomViewContainer.setLayoutParams(LayoutParameters);
            mCustomViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
            setContentView(mCustomViewContainer);
        }

        /**
         * Undoes onShowCustomView: detaches the video view, clears mCustomView so a later show is
         * accepted, tells the saved callback, and puts the drawer back as content.
         */
        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }
            // Hide the custom view.
            mCustomView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();

            video_web.setVisibility(View.VISIBLE);
            // mDrawer is the root built in onCreate, so setting it back restores the pager and
            // strip without rebuilding them.
            setContentView(mDrawer);
        }
    }

    /**
     * Downloads the image to attachment.jpg in the external storage root, replacing any earlier
     * file, and returns that File. On failure it prints the exception and still returns the File,
     * which may be missing or only partly written.
     */
    public File String_to_File(String image_url) {

        File f = null;
        try {
            String extr = Environment.getExternalStorageDirectory().toString();
            File mFolder = new File(extr);
            f = new File(mFolder.getAbsolutePath(), "attachment.jpg");

            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();

            FileOutputStream fos = new FileOutputStream(f);

            URL url = new URL(image_url);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();

            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.connect();

            InputStream is = c.getInputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies 1024 bytes at a time until read signals the end of the stream.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
        } catch (Exception localException) {
            System.out.print(localException);
        }

        return f;
    }

    /**
     * Posts a status whose text is the story link with the story image attached, using the access
     * token saved by saveTwitterInfo; a toast reports the outcome once done.
     */
    class updateTwitterStatus extends AsyncTask<String, String, Boolean> {

        /**
         * Before starting background thread Show Progress Dialog
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(RecentNewsDetailsActivity.this);
            pDialog.setMessage("Posting to twitter...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Posts the message with the downloaded image to Twitter
         * */
        @Override
        protected Boolean doInBackground(String... args) {
            // args[0] is the status text and args[1] the address of the image to download and
            // attach.
            String message = args[0];
            String image_url = args[1];

            try {
                ConfigurationBuilder builder = new ConfigurationBuilder();
                builder.setOAuthConsumerKey(consumerKey);
                builder.setOAuthConsumerSecret(consumerSecret);

                // Access Token
                String access_token = mSharedPreferences.getString(
                        PREF_KEY_OAUTH_TOKEN, "");
                // Access Token Secret
                String access_token_secret = mSharedPreferences.getString(
                        PREF_KEY_OAUTH_SECRET, "");

                // The stored token and secret default to empty strings when no login has been
                // saved.
                AccessToken accessToken = new AccessToken(access_token,
                        access_token_secret);
                Twitter twitter = new TwitterFactory(builder.build())
                        .getInstance(accessToken);

                StatusUpdate status = new StatusUpdate(message);
                System.out.println("IMAGE URL : " + image_url);
                // The download runs here on the background thread; the File returned is attached
                // as the status media.
                String_to_File(image_url);
                status.setMedia(String_to_File(image_url));

                twitter4j.Status response = twitter.updateStatus(status);
                Log.d("Status", response.getText());
            } catch (TwitterException e) {
                Log.d("Failed to post!", e.getMessage());
                // Only a TwitterException returns false; download failures are handled inside
                // String_to_File and the post still goes ahead.
                return false;
            }
            return true;
        }

        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(Boolean posted) {

            pDialog.dismiss();
            Toast.makeText(RecentNewsDetailsActivity.this,
                    posted ? "Posted to Twitter!" : "Failed to post to Twitter!", Toast.LENGTH_SHORT).show();

        }

    }

    // Initialize the Consumer Key and Secret Code
    private void initTwitterConfigs() {
        // Reads the four Twitter settings from string resources; onCreate checks only the key and
        // secret for emptiness.
        consumerKey = getString(R.string.twitter_consumer_key);
        consumerSecret = getString(R.string.twitter_consumer_secret);
        callbackUrl = getString(R.string.twitter_callback);
        oAuthVerifier = getString(R.string.twitter_oauth_verifier);
    }

    // get data from webview and post into twitter
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Finishes a Twitter login begun from the share dialog: on RESULT_OK with share_option
        // Twitter, it trades the static request token and returned verifier for an access token,
        // saves it and posts the link and image passed back as extras. Any failure is logged and
        // nothing is posted.
        if (resultCode == RESULT_OK) {
            System.out.println("Share_Option : " + share_option);
            if (share_option.equalsIgnoreCase("Twitter")) {
                String verifier = data.getExtras().getString(oAuthVerifier);
                try {
                    // Needs the static twitter and requestToken set by the share click; these
                    // network calls run on the main thread under the permissive policy.
                    AccessToken accessToken = twitter.getOAuthAccessToken(
                            requestToken, verifier);

                    long userID = accessToken.getUserId();
                    final User user = twitter.showUser(userID);
                    String username = user.getName();
                    // call saveTwitterInfo to save AccessToken into Shared
                    // preferences(Access Token will not change)

                    saveTwitterInfo(accessToken);

                    String message = data.getExtras().getString("MESSAGES");
                    String image_path = data.getExtras().getString("IMAGE_URL");
                    new updateTwitterStatus().execute(message, image_path);

                } catch (Exception e) {
                    Log.e("Twitter Login Failed", e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        // The superclass is called for every result, whatever branch ran above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    // call saveTwitterInfo to save AccessToken into Shared
    // preferences(Access Token will not change)
    private void saveTwitterInfo(AccessToken accessToken) {

        // Looks up the user's display name, then writes token, secret, login flag and name in one
        // commit; if the lookup fails nothing is saved, so the next Twitter share starts the login
        // again.
        long userID = accessToken.getUserId();

        User user;
        try {
            user = twitter.showUser(userID);

            String username = user.getName();

            SharedPreferences.Editor e = mSharedPreferences.edit();
            e.putString(PREF_KEY_OAUTH_TOKEN, accessToken.getToken());
            e.putString(PREF_KEY_OAUTH_SECRET, accessToken.getTokenSecret());
            e.putBoolean(PREF_KEY_TWITTER_LOGIN, true);
            e.putString(PREF_USER_NAME, username);
            e.commit();
        } catch (TwitterException e1) {
            e1.printStackTrace();
        }
    }
    // --------------- End ----------------------

    // SlideShow
    public void loadCat() {

        // Fetches the category list from Utility.WEBAPI_URL with q=cat on the calling thread, the
        // loader task's here. On a success status with at least one category, it rebuilds
        // CovaiPostApp.Slideitems as a fixed TOP STORIES entry followed by each category, e.g. two
        // categories give three strip items.
        try {
            // Same Looper guard as NewsLoadingTask, since prepare throws on a thread that already
            // has one.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            StringBuffer cat_data = CovaiPostApp.appContext
                    .getData(mContext, Utility.WEBAPI_URL + "q=cat", "");
            JSONObject json = new JSONObject(cat_data.toString());
            String status = json.getString("status");
            if (status.equalsIgnoreCase("success")) {

                JSONArray categoryList = json.getJSONArray("categoryList");
                System.out.println(categoryList.length());
                if (categoryList.length() > 0) {
                    // Cleared only once the response is known to hold categories, so a non-success
                    // status or an empty list leaves the strip as it was; a parse error partway
                    // through leaves it partly filled.
                    CovaiPostApp.Slideitems.clear();
                    CovaiPostApp.Slideitems.add(new Itemdata("TOP STORIES",
                            "coimbatore",
                            "https://media.newsapp.example/cat_img/coimbatore.png"));

                    // items receives the same entries but is never cleared here, so each load
                    // appends to it.
                    items.add(new Itemdata("TOP STORIES", "coimbatore",
                            "https://media.newsapp.example/cat_img/coimbatore.png"));

                    for (int i = 0; i < categoryList.length(); i++) {

                        JSONObject jobj = categoryList.getJSONObject(i);
                        String category_name = jobj.getString("category_name");
                        String category_id = jobj.getString("category_id");
                        String category_img = jobj.getString("category_img");

                        CovaiPostApp.Slideitems.add(new Itemdata(category_name,
                                category_id, category_img));

                        items.add(new Itemdata(category_name, category_id,
                                category_img));

                    }

                }

            }

        } catch (Exception e) {
            Log.e("Exception", e.getMessage(), e);

        }

    }

    @Override
    public void onDestroy() {
        // Dismissing keeps the progress window from staying attached to a destroyed activity, and
        // nulling it makes a late onPostExecute skip binding.
        super.onDestroy();

        if (dlgProgress != null) {
            dlgProgress.dismiss();
            dlgProgress = null;
        }

    }
}
