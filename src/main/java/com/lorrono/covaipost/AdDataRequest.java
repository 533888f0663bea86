package com.lorrono.covaipost;

import android.content.Context;
import android.util.Log;

import com.lorrono.covaipost.adapter.AdsFlipperData;
import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the app server's ads. adsObj holds each ad as the server sent it, adsList the image ads
 * that the story pages rotate through.
 */
public class AdDataRequest {
    public static ArrayList<JSONObject> adsObj = new ArrayList<JSONObject>();
    public static ArrayList<AdsFlipperData> adsList = new ArrayList<AdsFlipperData>();

    /**
     * Runs on a worker thread. Returns the server's status, or "Network Connection Error".
     */
    public static String AdsLoading(Context context) {
        try {
            StringBuffer response = CovaiPostApp.appContext.getData(context, Utility.WEBAPI_URL + "q=ads", "");
            JSONObject json = new JSONObject(response.toString());
            String status = json.getString("status");
            if (status.equalsIgnoreCase("success")) {
                JSONArray ads = json.getJSONArray("adsList");
                adsObj.clear();
                adsList.clear();
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject ad = ads.getJSONObject(i);
                    adsObj.add(ad);
                    adsList.add(new AdsFlipperData(ad.getString("ads_image"), ad.getString("ads_url")));
                }
            }
            return status;
        } catch (Exception e) {
            Log.e("Exception", "ads", e);
            return "Network Connection Error";
        }
    }
}
