package com.lorrono.covaipost.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Patterns;

import com.lorrono.covaipost.R;

import java.io.InputStream;

import org.apache.http.client.methods.HttpGet;

/**
 * App-wide constants and helpers shared by the pages.
 */
public class Utility {

    /**
     * Base of every request to the news server; callers append "q=...". The system property
     * covaipost.webapi overrides the default server on this machine.
     */
    public static String WEBAPI_URL = System.getProperty("covaipost.webapi", "http://127.0.0.1:8095/api?");

    /**
     * Set to 1 while a page opened from a notification is in front; the pages reset it on resume.
     */
    public static int NOTI_FLAG = 0;

    public static void showMyDialog(Context context, String message) {
        new AlertDialogManager().showAlertDialog(context, context.getString(R.string.app_name), message, true);
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends a GET for url followed by each sub part, and returns the response body stream.
     */
    public static InputStream getData(String url, String... subUrlParam) throws Exception {
        StringBuilder fullUrl = new StringBuilder(url);
        for (String sub : subUrlParam) {
            fullUrl.append(sub);
        }
        return new DataLoader().getSSLClient().execute(new HttpGet(fullUrl.toString())).getEntity().getContent();
    }
}
