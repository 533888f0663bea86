/*
 * Application class that starts before any activity and holds state the screens share. onCreate
 * publishes the instance as appContext, opens the "COVAIPOST_SHARE" preferences with one shared
 * editor, and creates the category list and the news and id lists. The slide menu and news screens
 * read and clear those lists in place, so they stay null until onCreate has run. The class also
 * checks connectivity, reads an HTTP response into text through Utility.getData, and supplies the
 * DataViewList adapter that draws each category row with an icon chosen by its title.
 */
package com.lorrono.covaipost.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrono.covaipost.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;

public class CovaiPostApp extends Application {

    /**
     * Besides serving as a global context, this instance is the outer object that SlideMenu1 needs
     * to create the inner DataViewList adapter.
     */
    public static CovaiPostApp appContext;
    public static ArrayList<NewsDetails> recentNewsList;
    public static ArrayList<String> recentNewsIDList;
    public static ArrayList<NewsDetails> arrNewsList;
    public static ArrayList<String> arrNewsIDList;
    /**
     * Filled by CategoryLoadingTask, bound by SlideMenu1 and indexed by the menu tap position, so
     * the adapter's order and this list's order stay the same.
     */
    public static ArrayList<Itemdata> Slideitems;

    public static SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every caller, so each write must be followed by commit or apply to
     * be saved.
     */
    public static SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        sharedPreferences = getSharedPreferences("COVAIPOST_SHARE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Slideitems = new ArrayList<Itemdata>();
        recentNewsList = new ArrayList<NewsDetails>();
        recentNewsIDList = new ArrayList<String>();
        arrNewsList = new ArrayList<NewsDetails>();
        arrNewsIDList = new ArrayList<String>();

    }

    /**
     * Uses a separate "MY_SHARED" file; commit blocks until the value is written.
     */
    public void SavePreferences(String key, String value) {
        SharedPreferences sp = getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads "Settings" with "OFF" as the default when the key is absent, and only prints the
     * value.
     */
    public void LoadPreferences() {
        SharedPreferences sp = getSharedPreferences("MY_SHARED", Context.MODE_PRIVATE);
        String settings = sp.getString("Settings", "OFF");
        System.out.println("Settings---------->" + settings);
    }


    public void onTerminate() {
        super.onTerminate();
        System.out.println("App OnTerminate");
    }


    /**
     * Empties the whole "OrangeSorter" preference file, not just one key.
     */
    public void logoff() {
        SharedPreferences sp = getSharedPreferences("OrangeSorter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns true only when there is an active network that is both connected or connecting and
     * available; both false paths show the "No Network Connection" dialog on the given context.
     */
    public boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // With no active network at all, getActiveNetworkInfo returns null, which is handled
        // before any use of netInfo.
        if (netInfo == null) {
            Utility.showMyDialog(context, "No Network Connection");
            return false;
        }

        if (netInfo != null && netInfo.isConnectedOrConnecting() &&
                netInfo.isAvailable()) {
            return true;
        }
        Utility.showMyDialog(context, "No Network Connection");
        return false;
    }

    /**
     * Same test as isOnline, but it never shows a dialog, for callers that just need the answer.
     */
    public boolean isOnlineNoDlg(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) this
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo == null) {
            return false;
        }

        if (netInfo != null && netInfo.isConnectedOrConnecting() &&
                netInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    private void createAppDirectory() {
        try {
            File f = new File("/sdcard/CovaiPost");

            // mkdirs also creates missing parent folders; its result is only printed.
            if (!f.exists()) {
                boolean status = f.mkdirs();
                System.out.println(status);
            }
            System.out.println(f.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }


    public void viewSideMenu(Activity currActivity, int mActivity) {

    }


    /**
     * Adapter for the drawer's category rows; it draws from the list passed in, which SlideMenu1
     * gives as Slideitems.
     */
    public class DataViewList extends ArrayAdapter<Itemdata> {

        private final Context context;
        private final ArrayList<Itemdata> modelsArrayList;

        public DataViewList(Context context, ArrayList<Itemdata> modelsArrayList) {
            // The layout given to the superclass is not used for rows, because getView inflates
            // its own layout.
            super(context, R.layout.spotcheckrow, modelsArrayList);

            this.context = context;
            this.modelsArrayList = modelsArrayList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            System.out.println("modelsArrayList" + modelsArrayList.size());

            // A new row is inflated on every call; convertView is not reused
            View rowView = inflater.inflate(R.layout.group_header_item, parent, false);

            // The holder only groups the lookups for this one call; it is not stored on the row
            // for later reuse.
            ViewHolder holder = new ViewHolder();

            holder.name = (TextView) rowView.findViewById(R.id.textHeader);
            holder.textView_id = (TextView) rowView.findViewById(R.id.textView_id);
            holder.textView_title = (TextView) rowView.findViewById(R.id.textView_title);
            holder.imgView = (ImageView) rowView.findViewById(R.id.ImageView03);

            System.out.println("@@ modelsArrayList getCategoryTitle() :" + modelsArrayList.get(position).getCategoryTitle());
            holder.name.setText(modelsArrayList.get(position).getCategoryTitle());

            // Pick the category icon by title
            if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("COIMBATORE")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.kovai));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("INDIA")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_india));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("WORLD")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_world));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("TAMIL NADU")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_tn));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("KERALA")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_kerala));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("BUSINESS")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.businessmenu));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("Temples")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.temple));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("HEALTH & LIFESTYLE")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.health));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("ENTERTAINMENT")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.entertainmentmenu));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("KITCHEN CORNER")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.kitchen));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("NEWS IN TREND")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.news));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("POPULAR BITES")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_pb));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("TCPS-LOL")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.tcps));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("Travel")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.travel));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("OOTY")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.img_ooty));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("EDUCATION")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.education));
            } else if (modelsArrayList.get(position).getCategoryTitle().equalsIgnoreCase("SNAP SHOT")) {
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.snapshot));
            } else {
                // Any title not matched above, such as "TOP STORIES" or a new category from the
                // server, gets the default popular icon.
                holder.imgView.setImageDrawable(getResources().getDrawable(R.drawable.popular));
            }
            return rowView;
        }
    }

    /**
     * Returns the format it is given, unchanged.
     */
    public SimpleDateFormat getDateFormate(SimpleDateFormat dt2) {
        return dt2;
    }

    /**
     * Shows a toast asking the user to enable the wireless network and opens the system location
     * source settings screen; the SDK version is only printed.
     */
    public void gotoSecuritySettings(Context mContext) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        System.out.println("CurrentApiVersion--------------->" + currentapiVersion);

        Toast.makeText(appContext, R.string.enbleWirelessNetwork,
                Toast.LENGTH_LONG).show();
        mContext.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));

    }

    /**
     * Joins every line of the response into one buffer and returns it, or returns null if anything
     * fails, so callers must check for null.
     */
    public StringBuffer getData(Context context, String urlParams, String... subUrlParam) {

        StringBuffer stringBuffer = null;
        BufferedReader reader = null;
        try {
            // The variable sub-URL parameters are passed to Utility.getData as they are.
            reader = new BufferedReader(new InputStreamReader(Utility.getData(urlParams, subUrlParam)));
            String response = null;
            // Only handed back once the whole response has been read
            StringBuffer lines = new StringBuffer();
            while ((response = reader.readLine()) != null) {
                // readLine drops line breaks, so a body of "a\nb" comes back as "ab"; JSON parsing
                // is unaffected.
                lines.append(response);
            }
            stringBuffer = lines;

        } catch (ClientProtocolException e) {
            Log.e(getPackageCodePath(), e.getMessage(), e);
        } catch (URISyntaxException e) {
            Log.e(getPackageCodePath(), e.getMessage(), e);
        } catch (IOException e) {
            Log.e(getPackageCodePath(), e.getMessage(), e);
        } catch (Exception e) {
            Log.e(getPackageCodePath(), e.getMessage(), e);
        } finally {
            try {
                // When the stream could not be opened, reader is still null; the resulting
                // exception is swallowed by the empty catch.
                reader.close();
            } catch (Exception exception) {

            }

        }

        return stringBuffer;
    }

    /**
     * Holds the views found in one inflated category row.
     */
    static class ViewHolder {

        TextView name;
        TextView secondLine, textHValue, textView_title, textView_id;
        ImageView imgView;
        TextView hidden_content;
    }

}
