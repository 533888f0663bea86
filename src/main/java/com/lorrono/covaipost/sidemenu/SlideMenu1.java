/*
 * Turns an activity into a left-hand sliding drawer whose list shows the news categories held in
 * CovaiPostApp.Slideitems, and routes a tapped category to the matching screen. setMenu wraps the
 * activity's content, binds the list and installs the tap handler. refreshList rebinds the list
 * after Slideitems changes. CategoryLoadingTask fetches the category list from the web API and
 * replaces Slideitems. The static currentActivity, saved by setMenu, is the context the task uses
 * for its request, so setMenu is expected to run first.
 */
package com.lorrono.covaipost.sidemenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.lorrono.covaipost.NewHomePage;
import com.lorrono.covaipost.NewsListPage;
import com.lorrono.covaipost.R;
import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.Itemdata;
import com.lorrono.covaipost.utils.Utility;

import java.util.ArrayList;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlideMenu1 {
    static Activity currentActivity;
    static ArrayList<Itemdata> array_list = new ArrayList<Itemdata>();
    static ListView listView;
    private static SharedPreferences covaipost_pref;
    private static SharedPreferences.Editor covaipost_editor;

    /**
     * contentLayout is handed to setContentView, so it must be the activity's content layout
     * resource. Call this instead of setting content on the activity directly.
     */
    public static MenuDrawer setMenu(final Activity mActivity, int contentLayout) {

        // attach wraps the activity's window, so the drawer slides in from the left edge over the
        // content.
        MenuDrawer mDrawer = MenuDrawer.attach(mActivity, Position.LEFT);
        // Content has to go through the drawer rather than the activity, because attach has
        // already taken over the window's view tree.
        mDrawer.setContentView(contentLayout); // your content view, inflate in onCreate!
        // Fullscreen touch mode lets a drag that starts anywhere on the screen open the drawer,
        // not only one near the edge.
        mDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        mDrawer.setDropShadowEnabled(false);
        mDrawer.setBackgroundColor(mActivity.getResources().getColor(R.color.md__defaultBackground));

        // This is a separate preference file from CovaiPostApp's "COVAIPOST_SHARE"; the tap
        // handler below writes to that shared editor, not to this one.
        covaipost_pref = mActivity.getSharedPreferences("COVAIPOST_PREFERENCE", Context.MODE_PRIVATE);
        covaipost_editor = covaipost_pref.edit();

        // The menu layout is installed before the mobile_list lookups below, so the list is
        // expected to come from this layout.
        mDrawer.setMenuView(R.layout.list_view);

        // array_list is a copy made by getList, while the adapter below reads
        // CovaiPostApp.Slideitems itself.
        array_list = getList();
        System.out.println("array_list-->" + array_list.size());
        // Saved so CategoryLoadingTask has a context for its network call.
        currentActivity = mActivity;

        ((ListView) mActivity.findViewById(R.id.mobile_list)).setAdapter(CovaiPostApp.appContext.new DataViewList(mActivity, CovaiPostApp.Slideitems));

        ((ListView) mActivity.findViewById(R.id.mobile_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {

                // commit writes synchronously, so the chosen position is on disk before this
                // activity is finished below.
                CovaiPostApp.editor.putInt("Selected_Pos", pos).commit();

                System.out.println("category_id-->" + CovaiPostApp.Slideitems.get(pos).getCategoryId());
                System.out.println("category_Name-->" + CovaiPostApp.Slideitems.get(pos).getCategoryTitle());

                // The match ignores case, so a title of "Top Stories" also goes to the home page;
                // every other title opens the category list.
                if (CovaiPostApp.Slideitems.get(pos).getCategoryTitle().equalsIgnoreCase("TOP STORIES")) {
                    // The home page's cached lists are emptied so it loads fresh stories.
                    CovaiPostApp.recentNewsList.clear();
                    CovaiPostApp.recentNewsIDList.clear();

                    Intent i = new Intent(mActivity, NewHomePage.class);
                    mActivity.startActivity(i);
                    // Finishing the current screen means Back does not return to it after
                    // switching section.
                    mActivity.finish();
                } else {
                    // The category list caches are emptied so NewsListPage does not show items
                    // from the previous category.
                    CovaiPostApp.arrNewsIDList.clear();
                    CovaiPostApp.arrNewsList.clear();

                    Intent i = new Intent(mActivity, NewsListPage.class);
                    // The id and title go in as extras under these exact case-sensitive keys,
                    // "category_id" and "category_Name".
                    i.putExtra("category_id", CovaiPostApp.Slideitems.get(pos).getCategoryId());
                    i.putExtra("category_Name", CovaiPostApp.Slideitems.get(pos).getCategoryTitle());
                    mActivity.startActivity(i);
                    mActivity.finish();

                    System.out.println(">>>>getCategoryTitle-->" + CovaiPostApp.Slideitems.get(pos).getCategoryTitle());
                    System.out.println(">>>>getCategoryId-->" + CovaiPostApp.Slideitems.get(pos).getCategoryId());
                    System.out.println(">>>>getCategoryImg-->" + CovaiPostApp.Slideitems.get(pos).getCategoryImg());
                }
            }
        });


        // Without this, a horizontal drag across a SeekBar in the content would pull the drawer
        // open.
        mDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
            @Override
            public boolean isViewDraggable(View v, int dx, int x, int y) {
                // Returning true for a SeekBar marks it as draggable, so its own drag is handled
                // and the drawer does not take the gesture.
                return v instanceof SeekBar;
            }
        });

        return mDrawer;
    }


    /**
     * Builds a fresh adapter over the current Slideitems, so call it whenever that list has been
     * replaced, for example after CategoryLoadingTask finishes.
     */
    public static void refreshList(Activity mActivity) {

        ((ListView) mActivity.findViewById(R.id.mobile_list)).setAdapter(CovaiPostApp.appContext.new DataViewList(mActivity, CovaiPostApp.Slideitems));
    }


    /**
     * Copies each Slideitems entry into a new Itemdata, keeping its order; an empty Slideitems
     * gives an empty list.
     */
    public static ArrayList<Itemdata> getList() {
        ArrayList<Itemdata> arrList = new ArrayList<Itemdata>();

        System.out.println("CovaiPostApp.Slideitems.size()-->" + CovaiPostApp.Slideitems.size());
        if (CovaiPostApp.Slideitems.size() > 0) {
            for (int i = 0; i <= CovaiPostApp.Slideitems.size() - 1; i++) {
                System.out.println("111 CovaiPostApp.Slideitems.size()-->" + CovaiPostApp.Slideitems.get(i).getCategoryTitle());

                // The third value is a fixed string rather than the entry's category image.
                arrList.add(new Itemdata(CovaiPostApp.Slideitems.get(i).getCategoryTitle(), CovaiPostApp.Slideitems.get(i).getCategoryId(), "2131230987"));
            }
        }
        return arrList;

    }

    /**
     * Loads the category list in the background and reports the outcome as its result string.
     */
    private class CategoryLoadingTask extends AsyncTask<Void, Void, String> {
        private Looper mLooper;
        public String Status;
        int pos = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... params) {
            try {
                // Looper.prepare throws if the thread already has a looper, so it runs only when
                // none exists.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                mLooper = Looper.myLooper();


                // getData returns null on any failure; result.toString() then throws, and the
                // catch below turns that into "Network Connection Error".
                StringBuffer result = CovaiPostApp.appContext.getData(currentActivity,
                        Utility.WEBAPI_URL + "q=cat", "");
                JSONObject obj = new JSONObject(result.toString());
                String Status = obj.getString("status");
                // The status check ignores case; any other value is returned to the caller
                // unchanged.
                if (Status.equalsIgnoreCase("success")) {
                    this.Status = Status;
                    JSONArray jsonArray = obj.getJSONArray("categoryList");
                    System.out.println(jsonArray.length());

                    // Slideitems is only cleared when at least one category arrives, so an empty
                    // list from the server leaves the current menu in place.
                    if (jsonArray.length() > 0)
                    {
                        CovaiPostApp.Slideitems.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject catObj = jsonArray
                                    .getJSONObject(i);

                            // getString throws if any of the three keys is missing, which jumps to
                            // the catch partway through the loop and leaves only the entries added
                            // so far.
                            String category_name = catObj.getString("category_name");
                            String category_id = catObj.getString("category_id");
                            String category_img = catObj.getString("category_img");

                            CovaiPostApp.Slideitems.add(new Itemdata(category_name, category_id, category_img));
                        }

                    } else {
                        this.Status = "No data available";
                    }
                } else {
                    this.Status = Status;
                }

            } catch (Exception e) {
                Log.e("Exception", e.getMessage(), e);
                // Every exception, whether network, JSON or a null response, becomes this one
                // message.
                this.Status = "Network Connection Error";
            }
            // The result is "success", the server's own status, "No data available" or "Network
            // Connection Error".
            return this.Status;
        }

        @Override
        protected void onPostExecute(String alertMessage) {
            super.onPostExecute(alertMessage);

            Status.equalsIgnoreCase("success");
        }
    }

}
