package com.lorrono.covaipost.pushnotification;

import android.app.Activity;

import com.lorrono.covaipost.utils.Utility;

/**
 * Google Play services check for push messaging.
 */
public class GetRegisterId {
    private final Activity activity;

    public GetRegisterId(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns whether Google Play services is on the device.
     */
    public boolean checkPlayServices() {
        return Utility.isAppInstalled(activity, "com.google.android.gms");
    }
}
