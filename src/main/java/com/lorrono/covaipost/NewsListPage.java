/*
 * Shows one news category as a grid of cards, with a horizontal category strip, a slide-out menu,
 * and share and settings dialogs. onCreate takes the category id and name from the launching
 * intent and sends the user to NetworkErrorActivity when offline. Otherwise it reuses
 * CovaiPostApp.arrNewsList if that list already has items, or runs NewsListLoadingTask to fetch
 * the category, Base64-decode each item and refill that shared list before binding
 * ItemListBaseAdapter. Tapping a grid row opens MainActivity1 at that position, and tapping a
 * strip category stores "Selected_Pos", clears the matching shared lists and restarts this screen
 * or NewHomePage. Settings live in the "COVAIPOST_PREFERENCE" file: NOTIFICATION starts or cancels
 * a repeating alarm, HDIMAGE is only stored and shown here, and NIGHTMODE recolours the dialog and
 * the rows.
 */
package com.lorrono.covaipost;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.simonvt.menudrawer.MenuDrawer;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListPage extends Activity {
    private List<FeedItem> feedsList;
    private ItemListBaseAdapter mAdapter;
    GridView gl;
    /**
     * dialog holds the share dialog most recently built by ClickMe, and the share-row cases
     * dismiss that instance.
     */
    private Dialog dialog, cldialog;
    /**
     * Built again on every showPopup call; the close, rate, like and follow cases in ClickMe
     * dismiss it when it is showing.
     */
    private Dialog settingsDialog;
    /**
     * mSettingLayout and mSettingView point into the settings dialog that showPopup inflated last,
     * so the night mode case of ClickMe can recolour the open dialog in place.
     */
    LinearLayout mSettingLayout;
    View mSettingView;
    /**
     * Static, so every instance of this activity shares one list; onCreate replaces it and the
     * loading task clears it on a success status.
     */
    static ArrayList<NewsDetails> obj;
    private WebView webView;
    /**
     * Both stay empty when the intent has no extras; category_id is the argument for the loading
     * task, and both are forwarded to the detail screen.
     */
    String category_id = "", category_name = "";
    private ProgressBar progressBar;
    /**
     * First bound to views in the activity layout, then rebound by each showPopup to the dialog's
     * own boxes, so ClickMe toggles the set from the most recent popup.
     */
    CheckBox cNotification, cHdimage, cNightmode;
    private SharedPreferences mPrefs;
    ImageLoader imageLoader;
    Typeface mwR, mwB, mwI, mwBI;
    LinearLayout newsbackground;
    /**
     * Screen size in pixels, read once in onCreate; showPopup uses a tenth of the width as side
     * padding.
     */
    int mScreenWidth, mScreenHeight;
    private Facebook facebook;
    private AsyncFacebookRunner mAsyncRunner;
    private SharedPreferences.Editor covaipost_editor;
    private SharedPreferences covaipost_pref;
    private ProgressDialog dlgProgress;
    private Activity mContext;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private MenuDrawer mDrawer;
    private static final String TAG = "RecyclerViewExample";

    public RecyclerView mRecyclerView;
    public RecyclerView.Adapter mAdapterRC;
    RecyclerView.LayoutManager mLayoutManager;
    String FILENAME = "AndroidSSO_data";

    /**
     * SlideMenu1.setMenu receives the page layout and runs first, before any findViewById into
     * that layout. The preference file is opened before the night-mode check and the click
     * handlers, because both read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDrawer = SlideMenu1.setMenu(NewsListPage.this, R.layout.newslistpage);
        // With TOUCH_MODE_NONE a swipe does not open the drawer; it opens only through openMenu in
        // the imageView_menu case of ClickMe.
        mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
        mContext = NewsListPage.this;
        // MODE_PRIVATE: only this app can read the file.
        covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
        covaipost_editor = covaipost_pref.edit();
        gl = (GridView) findViewById(R.id.gridView_list);
        // Replaces the shared static list every time this activity is created.
        obj = new ArrayList<NewsDetails>();
        mwR = Typeface.createFromAsset(getAssets(), "merriweather_regular.ttf");
        imageLoader = new ImageLoader(mContext);
        webView = (WebView) findViewById(R.id.webView);
        mwR = Typeface.createFromAsset(getAssets(), "merriweather_regular.ttf");
        mwB = Typeface.createFromAsset(getAssets(), "merriweather_bold.ttf");
        mwI = Typeface.createFromAsset(getAssets(), "merriweather_italic.ttf");
        mwBI = Typeface.createFromAsset(getAssets(), "merriweather_bold_italic.ttf");
        cNotification = (CheckBox) findViewById(R.id.checkBox1);
        cHdimage = (CheckBox) findViewById(R.id.checkBox2);
        cNightmode = (CheckBox) findViewById(R.id.checkBox3);
        facebook = new Facebook(APP_ID);
        mAsyncRunner = new AsyncFacebookRunner(facebook);
        mScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        mScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        newsbackground = (LinearLayout) findViewById(R.id.listbg);
        Bundle extras = getIntent().getExtras();

        // If a key is missing, Bundle.getString returns null, so the field becomes null rather
        // than keeping its empty default.
        if (extras != null) {
            category_id = extras.getString("category_id");
            category_name = extras.getString("category_Name");
        }

        // When offline, the user goes to NetworkErrorActivity, with category_id passed when the
        // intent had extras, and this screen finishes. finish does not return early, so the rest
        // of onCreate still wires the grid listener and the strip.
        if (!CovaiPostApp.appContext.isOnlineNoDlg(mContext)) {
            if (getIntent().getExtras() != null) {
                String categoryId = extras.getString("category_id");
                startActivity(new Intent(mContext, NetworkErrorActivity.class).putExtra("category_id", categoryId));
                finish();
            } else {
                startActivity(new Intent(mContext, NetworkErrorActivity.class));
                finish();
            }
        } else {
            System.out.println("@@ CovaiPostApp.arrNewsList : " + CovaiPostApp.arrNewsList.size());
            // A non-empty shared list is taken as already loaded for this category. HLVAdapter
            // clears the list before switching categories, so a newly chosen category arrives here
            // empty and starts the task.
            if (CovaiPostApp.arrNewsList.size() > 0) {
                SlideMenu1.refreshList(NewsListPage.this);
                mAdapter = new ItemListBaseAdapter(mContext, CovaiPostApp.arrNewsList);
                gl.setAdapter(mAdapter);

            } else {
                // onPreExecute shows a spinner before the fetch, and onPostExecute binds the
                // adapter when the fetch succeeds.
                NewsListLoadingTask newslistTask = new NewsListLoadingTask();
                newslistTask.execute(category_id);
            }
        }

        // The grid position indexes CovaiPostApp.arrNewsList directly, the same list the adapter
        // was built on, so row i's news id goes to the detail screen along with the position and
        // the category.
        gl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                System.out.println("**********category_id***********" + category_id);
                System.out.println("*********category_name************" + category_name);
                System.out.println("***********news id**********" + CovaiPostApp.arrNewsList.get(position).getNewsId());
                Intent intent = new Intent(NewsListPage.this, MainActivity1.class);
                intent.putExtra("pos", position);
                intent.putExtra("category_id", category_id);
                intent.putExtra("category_Name", category_name);
                intent.putExtra("News_id", CovaiPostApp.arrNewsList.get(position).getNewsId());
                startActivity(intent);
            }
        });
       // The page background follows the stored NIGHTMODE flag, which defaults to false.
       boolean isNight=covaipost_pref.getBoolean("NIGHTMODE", false);
        if (isNight) {

            LinearLayout layout=(LinearLayout)findViewById(R.id.listbg);
             layout.setBackgroundResource(R.color.nightmode_background);

        } else {
            LinearLayout layout=(LinearLayout)findViewById(R.id.listbg);
            layout.setBackgroundResource(R.color.normalmode_background);
        }

        //RecyclerView
        findViewById(R.id.layoutRecyclerView).setVisibility(View.VISIBLE);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // A horizontal, non-reversed list: the category strip scrolls sideways.
        mLayoutManager = new LinearLayoutManager(NewsListPage.this,LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The strip lists CovaiPostApp.Slideitems; HLVAdapter underlines the entry at the stored
        // Selected_Pos.
        mAdapterRC = new HLVAdapter(this, CovaiPostApp.Slideitems);
        mRecyclerView.setAdapter(mAdapterRC);
        // Scrolls the strip to the last chosen category; onBackPressed resets the value to 0 and
        // strip clicks set it.
        int pos = CovaiPostApp.sharedPreferences.getInt("Selected_Pos", 0);
        mRecyclerView.scrollToPosition(pos);

    }

    /**
     * While this screen is in front, Utility.NOTI_FLAG is set to 0 and IsAppRunning is true;
     * commit writes to disk before returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utility.NOTI_FLAG = 0;
        System.out.println("ON Resume");
        covaipost_editor.putBoolean("IsAppRunning", true);
        covaipost_editor.commit();
        System.out.println("IsAppRunning true");
    }

    /**
     * The flag changes only when NOTIFICATION is on: NOTI_FLAG 1 keeps IsAppRunning true, and any
     * other value sets it false. With notifications off, the value stays true as onResume left it.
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
     * Goes to NewHomePage instead of the previous activity. Resetting Selected_Pos to 0 means the
     * next strip underlines and scrolls to the first category.
     */
    public void onBackPressed() {
        startActivity(new Intent(NewsListPage.this, NewHomePage.class));
        CovaiPostApp.editor.putInt("Selected_Pos", 0).commit();
        System.out.println("@@ Two Enter onBackPressed");
        finish();
    }

    /**
     * One click handler for many views, chosen by the clicked view's id. editor is a fresh editor
     * on the same preference file, and each toggle commits right after its put so later reads see
     * the new value.
     */
    public void ClickMe(View v) {
        SharedPreferences.Editor editor = covaipost_pref.edit();
        switch (v.getId()) {
            case R.id.imageView_menu:
                mDrawer.openMenu();
                break;
            // Each tap builds a new share dialog: custom_dialog is inflated and its fonts applied,
            // and the Watsapp row shows only when Utility.isAppInstalled reports that package.
            case R.id.RelativelayoutShare:
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View customView = inflater.inflate(R.layout.custom_dialog, null);
                ((TextView) customView.findViewById(R.id.textViewContent)).setTypeface(mwB);
                ((TextView) customView.findViewById(R.id.textViewFacebookshr)).setTypeface(mwR);
                ((TextView) customView.findViewById(R.id.textViewGoogleshare)).setTypeface(mwR);
                ((TextView) customView.findViewById(R.id.textViewTwittershr)).setTypeface(mwR);
                if (Utility.isAppInstalled(mContext, "com.whatsapp")) {
                    ((RelativeLayout) customView.findViewById(R.id.Watsapp)).setVisibility(View.VISIBLE);
                } else {
                    ((RelativeLayout) customView.findViewById(R.id.Watsapp)).setVisibility(View.GONE);
                }
                // The two setting colours swap between modes: the panel takes one and the four
                // labels take the other.
                boolean isLayout = covaipost_pref.getBoolean("NIGHTMODE", false);
                if (isLayout) {
                    ((LinearLayout) customView.findViewById(R.id.Relativemid)).setBackgroundResource(R.color.setting_night_modecolor);
                    ((TextView) customView.findViewById(R.id.textViewContent)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewFacebookshr)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewGoogleshare)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewTwittershr)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                } else {
                    ((LinearLayout) customView.findViewById(R.id.Relativemid)).setBackgroundResource(R.color.setting_normal_modecolor);
                    ((TextView) customView.findViewById(R.id.textViewContent)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewFacebookshr)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewGoogleshare)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) customView.findViewById(R.id.textViewTwittershr)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));

                }


                // The background is made transparent so the custom view's own background shows.
                // The no-title feature has to be requested before setContentView, because Android
                // rejects window features once content is added.
                dialog = new Dialog(mContext);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(customView);
                dialog.setCancelable(true);


                dialog.show();


                break;
            case R.id.imageSetting:
                showPopup(NewsListPage.this);
                break;

            case R.id.TwitterShare:

                dialog.dismiss();

                break;

            case R.id.FacebookShare:

                dialog.dismiss();

                break;

            case R.id.calegoryWasteSpace:
                if (cldialog.isShowing()) {
                    cldialog.dismiss();
                }
                break;
            case R.id.SettingLayoutFull:
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                break;
            case R.id.popupClose:
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                break;
            // The toggle follows the checkbox's current state, which showPopup set from
            // NOTIFICATION. Turning off commits false and cancels the repeating alarm; turning on
            // commits true and schedules it through alarmStart.
            case R.id.Menu1:
                if (cNotification.isChecked()) {
                    cNotification.setChecked(false);
                    editor.putBoolean("NOTIFICATION", false);
                    editor.commit();


                    System.out.println("Service  Running....in Notification Off");
                    alarmCancel();
                    System.out.println("Service Stopped");
                    Toast.makeText(getApplicationContext(), "Notifications OFF", Toast.LENGTH_SHORT).show();

                } else {

                    cNotification.setChecked(true);
                    editor.putBoolean("NOTIFICATION", true);
                    editor.commit();

                    System.out.println("Service Not Running....in Notification On");
                    alarmStart();

                    System.out.println("Service Started");
                    Toast.makeText(getApplicationContext(), "Notifications ON", Toast.LENGTH_SHORT).show();
                }
                break;

            // Only the HDIMAGE preference and the checkbox change here; nothing is reloaded.
            case R.id.Menu2:
                try {
                    if (cHdimage.isChecked()) {
                        cHdimage.setChecked(false);
                        editor.putBoolean("HDIMAGE", false);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Hd Images OFF", Toast.LENGTH_SHORT).show();
                    } else {
                        cHdimage.setChecked(true);
                        editor.putBoolean("HDIMAGE", true);
                        editor.commit();
                        Toast.makeText(getApplicationContext(), "Hd Images ON", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The open settings dialog is recoloured for the new mode. In both modes the like and
            // follow labels keep setting_normal_modecolor, as showPopup also does.
            case R.id.Menu3:

                if (cNightmode.isChecked()) {
                    cNightmode.setChecked(false);
                    editor.putBoolean("NIGHTMODE", false);
                    editor.commit();

                    mSettingLayout.setBackgroundResource(R.color.setting_normal_modecolor);
                    ((TextView) mSettingView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    // The preference is committed before notifyDataSetChanged. getView reads
                    // NIGHTMODE on every bind, so the rows repaint in the new mode only if the
                    // write comes first. An empty category has no adapter.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    ((ImageView) findViewById(R.id.imageView_head)).setImageResource(R.drawable.logo);
                    Toast.makeText(getApplicationContext(), "Normal Mode", Toast.LENGTH_SHORT).show();

                } else {
                    cNightmode.setChecked(true);
                    editor.putBoolean("NIGHTMODE", true);
                    editor.commit();

                    mSettingLayout.setBackgroundResource(R.color.setting_night_modecolor);
                    ((TextView) mSettingView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
                    ((TextView) mSettingView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getApplicationContext(), "Night Mode", Toast.LENGTH_SHORT).show();
                }
                break;

            // Settings are dismissed first. When online, the store page opens through a market:
            // URI, and the catch stops a missing handler from ending the activity.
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

            // The settings dialog closes, then the page link opens if the device is online.
            case R.id.Menu6:
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                if (CovaiPostApp.appContext.isOnline(mContext)) {
                    facebookLike();
                }
                break;
            // The settings dialog closes, then the profile link opens if the device is online.
            case R.id.Menu8:
                if (settingsDialog.isShowing()) {
                    settingsDialog.dismiss();
                }
                if (CovaiPostApp.appContext.isOnline(mContext)) {
                    TwitterLike();
                }

                break;

        }

    }

    /**
     * Builds a new settings dialog on every call. The checkbox fields are repointed at this
     * dialog's boxes and preset from the stored preferences, so ClickMe's Menu cases act on what
     * the user sees.
     */
    private void showPopup(final Activity context) {

        LinearLayout mLinear = (LinearLayout) context.findViewById(R.id.Spop);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.popinflater, mLinear);
        cNotification = (CheckBox) customView.findViewById(R.id.checkBox1);
        cHdimage = (CheckBox) customView.findViewById(R.id.checkBox2);
        cNightmode = (CheckBox) customView.findViewById(R.id.checkBox3);
        ((TextView) customView.findViewById(R.id.SettingsTitle)).setTypeface(mwB);
        ((TextView) customView.findViewById(R.id.textViewNotification)).setTypeface(mwR);
        ((TextView) customView.findViewById(R.id.textViewImagesHd)).setTypeface(mwR);
        ((TextView) customView.findViewById(R.id.textViewNightMode)).setTypeface(mwR);
        ((TextView) customView.findViewById(R.id.textViewRatethisApp)).setTypeface(mwR);
        ((TextView) customView.findViewById(R.id.textViewLikeusonFacebook)).setTypeface(mwR);
        ((TextView) customView.findViewById(R.id.textViewFollowusonTwitter)).setTypeface(mwR);

        // Side padding is a tenth of the screen width; for example, a 1080-pixel-wide screen gives
        // 108 pixels on each side.
        int padd = mScreenWidth / 10;

        ((LinearLayout) customView.findViewById(R.id.SettingLayoutFull)).setPadding(padd, 0, padd, 0);
        mSettingView = customView;
        // The background target that the Menu3 case in ClickMe recolours later.
        mSettingLayout = (LinearLayout) customView.findViewById(R.id.Spop);
        settingsDialog = new Dialog(mContext);
        settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        settingsDialog.setContentView(customView);
        // The dialog spans the full window width, and its height wraps its content.
        settingsDialog.getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        settingsDialog.setCanceledOnTouchOutside(true);
        settingsDialog.setCancelable(true);
        System.out.println("Notification service is running " + isMyServiceRunning(NotificationService.class));
        // Each checkbox mirrors its preference; a missing key counts as false.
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
        // Same colour scheme as the Menu3 case: the panel takes one setting colour and the labels
        // the other, with like and follow fixed to setting_normal_modecolor.
        boolean isLayout = covaipost_pref.getBoolean("NIGHTMODE", false);
        if (isLayout) {
            cNightmode.setChecked(true);
            mSettingLayout.setBackgroundResource(R.color.setting_night_modecolor);
            ((TextView) customView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

        } else {
            cNightmode.setChecked(false);
            mSettingLayout.setBackgroundResource(R.color.setting_normal_modecolor);
            ((TextView) customView.findViewById(R.id.textViewNotification)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
            ((TextView) customView.findViewById(R.id.textViewImagesHd)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
            ((TextView) customView.findViewById(R.id.textViewNightMode)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
            ((TextView) customView.findViewById(R.id.textViewRatethisApp)).setTextColor(getResources().getColor(R.color.setting_night_modecolor));
            ((TextView) customView.findViewById(R.id.textViewLikeusonFacebook)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));
            ((TextView) customView.findViewById(R.id.textViewFollowusonTwitter)).setTextColor(getResources().getColor(R.color.setting_normal_modecolor));

        }

        settingsDialog.show();

    }

    /**
     * Enables or disables AlarmBroadcastReceiver at run time. val is a PackageManager
     * COMPONENT_ENABLED_STATE_* constant, and DONT_KILL_APP keeps the app's process alive while
     * the state changes.
     */
    public void setBroadcastReceiver(int val) {
        ComponentName receiver = new ComponentName(this, AlarmBroadcastReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver, val, PackageManager.DONT_KILL_APP);
    }

    /**
     * set alarm service. Every one minute.
     */
    public void alarmStart() {
        try {
            // Request code 2 together with this explicit intent identifies the PendingIntent, and
            // alarmCancel builds the same pair so cancel matches it. Flags 0 return an existing
            // matching PendingIntent if there is one.
            Intent downloader = new Intent(this, AlarmBroadcastReceiver.class);
            PendingIntent recurringDownload = PendingIntent.getBroadcast(this,
                    2, downloader, 0);
            AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Calendar updateTime = Calendar.getInstance();
            updateTime.setTimeInMillis(System.currentTimeMillis());
            // The first alarm fires 5 s (5 * 1000 ms) after now and then repeats every 60 000 ms.
            // RTC_WAKEUP uses wall-clock time and wakes the device. setRepeating replaces an
            // earlier alarm with the same PendingIntent, so turning notifications on twice leaves
            // one schedule.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP,
                    updateTime.getTimeInMillis() + 5 * 1000, 60 * 1000, recurringDownload);
            System.out.println("Start Alarm Service");
            // The receiver component is enabled only after the alarm is set, so broadcasts from it
            // are delivered.
            setBroadcastReceiver(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        } catch (Exception e) {

        }
    }

    public void alarmCancel(){
        // Cancels the alarm that alarmStart set: the same request code and intent.
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(this,
                2, new Intent(this, AlarmBroadcastReceiver.class), 0));
    }
    /**
     * Every path sends the same view intent for the page link: package found at either version,
     * package missing, or any other exception. So the outcome does not depend on the app
     * installed.
     */
    public void facebookLike() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (info.versionCode >= 3002850) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenewsroom"));
                startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenewsroom"));

                startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenewsroom"));

            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplenewsroom"));
            startActivity(intent);
        }
    }

    /**
     * Both the normal path and the catch start the same view intent for the profile link.
     */
    public void TwitterLike() {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNewsroom"));

            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleNewsroom"));

            startActivity(intent);
        }
    }

    /**
     * Scans the running services for one whose class name equals serviceClass's name;
     * Integer.MAX_VALUE asks for every entry. Its only caller uses the result for a log line in
     * showPopup.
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
     * Dismisses the loading dialog if the activity ends while it is showing. Nulling the field
     * makes a later onPostExecute skip all its work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dlgProgress != null) {
            dlgProgress.dismiss();
            dlgProgress = null;
        }

    }


    // News List Loading Back ground Img/Content Loading
    private class NewsListLoadingTask extends AsyncTask<String, String, String> {
        /**
         * Outcome of the last run: the server's status string, "No data available" or "Network
         * Connection Error". doInBackground returns it, and onPostExecute reads both the returned
         * value and this field.
         */
        public String Status;
        private Looper mLooper;

        /**
         * When offline, the task cancels itself before any dialog shows. A cancelled AsyncTask
         * calls onCancelled instead of onPostExecute, so the screen stays without a list.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!CovaiPostApp.appContext.isOnline(mContext)) {
                cancel(true);
                return;
            }

            dlgProgress = new ProgressDialog(mContext);
            dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The spinner cannot be dismissed by the user; only onPostExecute or onDestroy removes
            // it.
            dlgProgress.setCancelable(false);
            dlgProgress.setCanceledOnTouchOutside(false);
            dlgProgress.setMessage("Please wait while loading...");
            dlgProgress.show();
        }

        @Override
        protected String doInBackground(String... category_id) {
            try {
                // prepare a looper for this thread if it has none
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                mLooper = Looper.myLooper();

                // Only the first argument is used, the category id passed by execute.
                String CAT = category_id[0];


                System.out.println("CAT------>" + CAT);
                // The query is Utility.WEBAPI_URL + "q=ptype&cid=" + id; for example, id "5"
                // appends "q=ptype&cid=5".
                String mainURL = Utility.WEBAPI_URL + "q=ptype&cid=" + CAT;


                StringBuffer stringBuffer = CovaiPostApp.appContext.getData(mContext, mainURL, "");
                System.out.println("Response : " + stringBuffer.toString());
                JSONObject json = new JSONObject(stringBuffer.toString());
                String status = json.getString("status");

                // The lists are cleared only when the status is success, so a failed request
                // leaves the earlier items in place. Any other status is returned unchanged.
                if (status.equalsIgnoreCase("success")) {
                    obj.clear();
                    CovaiPostApp.arrNewsIDList.clear();
                    CovaiPostApp.arrNewsList.clear();
                    Status = status;
                    // getJSONArray throws if "newsList" is missing, and the outer catch turns that
                    // into "Network Connection Error".
                    JSONArray jary = json.getJSONArray("newsList");
                    System.out.println("jary----------->" + jary.length());
                    int len = jary.length();
                    try {
                        // A success with an empty array overwrites Status with "No data
                        // available". onPostExecute then shows only a toast and keeps this screen.
                        if (len > 0) {

                            for (int i = 0; i < jary.length(); i++) {

                                System.out.println("I....." + i);
                                JSONObject jobj = jary.getJSONObject(i);
                                String Title = jobj.getString("news_title");
                                // The title is Base64-decoded with DEFAULT flags, and the bytes
                                // are read with the platform charset, which is UTF-8 on Android.
                                String newsTitle = new String(Base64.decode(Title, Base64.DEFAULT));
                                System.out.println("NEWs Title..........." + Html.fromHtml(newsTitle));

                                byte[] bytes = newsTitle.getBytes("UTF-8");
                                newsTitle = new String(bytes,"UTF-8");
                                System.out.println("NEWs Title1..........." + Html.fromHtml("\u00a9"+newsTitle));

                                String Desc = jobj.getString("news_content");
                                String author = jobj.getString("author");
                                String newsTime = jobj.getString("news_time");

                                // The same fixed URL prefix is rewritten to another host in both
                                // the standard and the HD image URLs before they are stored.
                                String image = jobj.getString("news_image");
                                image = image.replace("http://devserver.example/", "http://203.0.113.10:9501/");
                                String image_hd = jobj.getString("news_image_hd");
                                image_hd = image_hd.replace("http://devserver.example/", "http://203.0.113.10:9501/");

                                String newsId = jobj.getString("news_id");
                                String url = jobj.getString("news_url");
                                String location_name = jobj.getString("location_name");
                                String timeDiff = jobj.getString("time_diff");
                                // Every key read with getString or getInt must be present, and
                                // video_flag must be an int, or the item throws. The inner catch
                                // then ends the loop with earlier items kept: if item 2 of 10
                                // fails, items 0 and 1 stay in the list. optString returns an
                                // empty string for a missing audio key.
                                int videoFlag = jobj.getInt("video_flag");
                                String videoUrl = jobj.getString("video_url");
                                String audioFlag = jobj.optString("audio_flag");
                                String audioUrl = jobj.optString("audio_url");


                                System.out.println("@_audio_flag...." + audioFlag);
                                System.out.println("@_audio_url...." + audioUrl);
                                System.out.println("@_image...." + image);
                                System.out.println("@_hdImage...." + image_hd);
                                System.out.println("@_location_name...." + location_name);
                                System.out.println("@_nameHeader...." + author);

                                NewsDetails det = new NewsDetails();
                                det.setNewsId(newsId);

                                // An empty author string is replaced by the fixed byline.
                                if (author.equalsIgnoreCase("")) {
                                    det.setNameHeader("Example Newsroom");
                                } else {
                                    det.setNameHeader(author);
                                }
                                det.setTimeHeader(newsTime);

                                det.setTitle(newsTitle);
                                // The content is decoded in the same way as the title.
                                det.setNews(new String(Base64.decode(Desc, Base64.DEFAULT)));
                                det.setHdImage(image_hd);
                                det.setImage(image);
                                det.setNews_url(url);
                                det.setNews_location(location_name);
                                det.setVideo_flag(videoFlag);
                                det.setVideo_url(videoUrl);
                                det.setTime(timeDiff);
                                det.setAudio_flag(audioFlag);
                                det.setAudio_url(audioUrl);

                                // IDs and details are appended in the same order, so index i in
                                // both lists refers to the same item.
                                CovaiPostApp.arrNewsIDList.add(newsId);
                                CovaiPostApp.arrNewsList.add(det);
                            }
                        } else {
                            Status = "No data available";
                            obj.clear();

                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.getMessage(), e);
                        Status = "Network Connection Error";

                    }
                } else {
                    Status = status;
                }
            } catch (Exception ex) {
                Log.e("Exception", ex.getMessage(), ex);
                Status = "Network Connection Error";

            }
            return Status;
        }


        /**
         * Does nothing unless the progress dialog is still showing, which skips results that
         * arrive after onDestroy. On success it refreshes the side menu and binds a new adapter.
         * "No data available" only shows a toast. Any other status shows a toast and replaces this
         * screen with NetworkErrorActivity, passing category_id when extras exist.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dlgProgress != null && dlgProgress.isShowing()) {
                dlgProgress.dismiss();
                if (result.equalsIgnoreCase("success")) {
                    SlideMenu1.refreshList(NewsListPage.this);
                    mAdapter = new ItemListBaseAdapter(mContext, CovaiPostApp.arrNewsList);
                    gl.setAdapter(mAdapter);
                } else {
                    Toast.makeText(mContext, Status, Toast.LENGTH_LONG).show();
                    if (!Status.equalsIgnoreCase("No data available")) {
                        Bundle extras = getIntent().getExtras();
                        if (extras != null) {
                            String categoryId = extras.getString("category_id");
                            startActivity(new Intent(mContext, NetworkErrorActivity.class).putExtra("category_id", categoryId));
                            finish();
                        } else {
                            startActivity(new Intent(mContext, NetworkErrorActivity.class));
                            finish();
                        }
                    }
                }
            }
        }

    }

    /**
     * Keeps the list reference it is given, here CovaiPostApp.arrNewsList, so it reads that list
     * as it stands at each bind. An item's id is its position.
     */
    class ItemListBaseAdapter extends BaseAdapter {
        private ArrayList<NewsDetails> itemDetailsArrayList;
        private LayoutInflater l_Inflater;

        public ItemListBaseAdapter(Context context, ArrayList<NewsDetails> results) {
            itemDetailsArrayList = results;
            l_Inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return itemDetailsArrayList.size();
        }

        public Object getItem(int position) {
            return itemDetailsArrayList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated and its views are looked up once, with a ViewHolder stored as the
         * tag; a recycled row takes the holder back from getTag. Text, image and colours are set
         * on every bind, so a reused row keeps nothing from its previous item.
         */
        public View getView(int position, View rowView, ViewGroup parent) {
            ViewHolder holder;

            if (rowView == null) {
                rowView = l_Inflater.inflate(R.layout.news_list_view, parent, false);
                holder = new ViewHolder();
                holder.menuTitle= (TextView) rowView.findViewById(R.id.textView_title);
                holder.subTitle = (TextView) rowView.findViewById(R.id.textView_subtitle);
                holder.time = (TextView) rowView.findViewById(R.id.textView_time);
                holder.paragraph = (TextView) rowView.findViewById(R.id.textView_para);
                holder.img = (ImageView) rowView.findViewById(R.id.imageView_news);
                holder.menuTitle.setTypeface(mwR);
                holder.mLayout = (LinearLayout) rowView.findViewById(R.id.main);
                holder.minSubLayout = (LinearLayout) rowView.findViewById(R.id.title_bg);
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) rowView.getTag();

            }
            System.out.println("position %---->" + position % 3);
            System.out.println("category_name %-_____________--->" + category_name);
            holder.menuTitle.setText(itemDetailsArrayList.get(position).getTitle());
            holder.subTitle.setText(itemDetailsArrayList.get(position).getNews_location());
            holder.subTitle.setTypeface(mwB);
            holder.time.setText(itemDetailsArrayList.get(position).getTime());
            holder.paragraph.setText(itemDetailsArrayList.get(position).getNews());
            // Loads getImage, the standard URL rather than the HD one, into the row image.
            imageLoader.DisplayImage(itemDetailsArrayList.get(position).getImage(), holder.img);
            boolean isNight = covaipost_pref.getBoolean("NIGHTMODE", false);
            if (isNight) {
                holder.paragraph.setTextColor(getResources().getColor(R.color.nightmode_subtext));
                holder.menuTitle.setTextColor(getResources().getColor(R.color.nightmode_subtext));
                holder.mLayout.setBackgroundResource(R.color.nightmode_background);
                holder.minSubLayout.setBackgroundResource(R.color.nightmode_background);
            } else {
                holder.paragraph.setTextColor(getResources().getColor(R.color.normalmode_subtext));
                holder.menuTitle.setTextColor(getResources().getColor(R.color.title_head));
                holder.mLayout.setBackgroundResource(R.color.normalmode_background);
                holder.minSubLayout.setBackgroundResource(R.color.nightmode_background);
                holder.minSubLayout.setBackgroundResource(R.color.title_head_normal);
            }
            return rowView;
        }

    }

    /**
     * Caches one grid row's views, so getView skips findViewById when a row is recycled.
     */
    static class ViewHolder {
        TextView subTitle,time, paragraph,menuTitle;
        ImageView img;
        LinearLayout minSubLayout;
        LinearLayout mLayout;
    }


    /**
     * Adapter for the horizontal category strip over CovaiPostApp.Slideitems; the item at the
     * stored Selected_Pos shows its underline.
     */
    public class HLVAdapter extends
            RecyclerView.Adapter<HLVAdapter.ViewHolder> {
        Context context;
        ArrayList<Itemdata> catList;

        public HLVAdapter(Context context, ArrayList<Itemdata> catList) {
            this.context = context;
            this.catList = catList;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int pos) {
            View itemLayoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_item1, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemLayoutView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
            // setting data over views
            viewHolder.tvCategory.setText(catList.get(pos).getCategoryTitle());
            // The selection is read from preferences on every bind, so the underline follows the
            // last committed value.
            int selectedPos = CovaiPostApp.sharedPreferences.getInt("Selected_Pos", 0);
            System.out.println("Selected_Pos : " + selectedPos);
            if (pos == selectedPos) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind. The position it receives comes from the
            // holder at click time, not from the bind-time pos.
            viewHolder.setClickListener(new ItemClickListener() {

                @Override
                public void onClick(View view, int position, boolean isLongClick) {
                    // "TOP STORIES", matched ignoring case, goes to NewHomePage after the recent
                    // lists are cleared. Any other category clears arrNewsIDList and arrNewsList,
                    // so the new NewsListPage finds them empty and loads that category.
                    if (catList.get(position).getCategoryTitle().equalsIgnoreCase("TOP STORIES")) {
                        CovaiPostApp.recentNewsList.clear();
                        CovaiPostApp.recentNewsIDList.clear();
                        // commit is synchronous, so the next screen's strip reads the new position
                        // when it starts.
                        CovaiPostApp.editor.putInt("Selected_Pos", position).commit();
                        Intent i = new Intent(getApplication(), NewHomePage.class);
                        startActivity(i);
                        finish();
                    } else {
                        CovaiPostApp.arrNewsIDList.clear();
                        CovaiPostApp.arrNewsList.clear();
                        CovaiPostApp.editor.putInt("Selected_Pos", position).commit();
                        Intent i = new Intent(getApplication(), NewsListPage.class);
                        i.putExtra("category_id", catList.get(position).getCategoryId());
                        i.putExtra("category_Name", catList.get(position).getCategoryTitle());
                        startActivity(i);
                        finish();
                    }
                    view.findViewById(R.id.lineView).setBackgroundColor(Color.parseColor("#FFFF00"));

                }
            });
        }

        @Override
        public int getItemCount() {
            return catList.size();
        }

        /**
         * Sends both tap and long press to the listener set in onBindViewHolder, with isLongClick
         * telling them apart. The strip's listener ignores the flag, so a long press acts like a
         * tap. Returning true consumes the long press so no plain click follows it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements
                View.OnClickListener, View.OnLongClickListener {
            public TextView tvCategory;
            public ImageView imgThumbnail;
            public CardView cardView;
            private ItemClickListener clickListener;
            private View lineView;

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

            @Override
            public boolean onLongClick(View view) {
                clickListener.onClick(view, getPosition(), true);
                return true;
            }
        }
    }

    /**
     * A RecyclerView adapter over NewsDetails rows: thumbnail, title, location and time, with
     * images loaded through Picasso.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.CustomViewHolder> {
        private ArrayList<NewsDetails> feedItemList;

        private Context mContext;

        public MyRecyclerViewAdapter(Context context, ArrayList<NewsDetails> feedItemList) {

            this.feedItemList = feedItemList;
            this.mContext = context;
        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row, null);
            final CustomViewHolder customViewHolder = new CustomViewHolder(view);
            return customViewHolder;
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
            final NewsDetails feedItem = feedItemList.get(i);

            //Download image using picasso library
            if (!TextUtils.isEmpty(feedItem.getImage())) {
                Picasso.with(mContext).load(feedItem.getImage())
                        .error(R.drawable.ic_launcher)
                        .placeholder(R.drawable.ic_launcher)
                        .into(customViewHolder.imageView);
            }

            //Setting text view title
            customViewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));
            customViewHolder.subTitle.setText(Html.fromHtml(feedItem.getNews_location()));
            customViewHolder.time.setText(Html.fromHtml(feedItem.getTime()));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of throwing.
            return (null != feedItemList ? feedItemList.size() : 0);
        }

        /**
         * Looks up the row's thumbnail, title, time and subtitle views once per holder.
         */
        class CustomViewHolder extends RecyclerView.ViewHolder {
            protected ImageView imageView;
            protected TextView textView,subTitle,time;


            public CustomViewHolder(View view) {
                super(view);
                this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
                this.textView = (TextView) view.findViewById(R.id.title);
                this.time = (TextView) view.findViewById(R.id.textView_time);
                this.subTitle= (TextView) view.findViewById(R.id.textView_subtitle);
            }
        }
    }
}
