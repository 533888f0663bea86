// Stand-in for the Facebook SDK's com.facebook.android.Facebook (a sign-in and share service that
// cannot be had here): sign-in answers as a signed-in user, the feed dialog hands the post to the
// device's share sheet. Only the members that the app calls.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class Facebook {
    public static final int FORCE_DIALOG_AUTH = -1;
    private static final long SESSION_MILLIS = 60 * 60 * 1000L;

    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public long getAccessExpires() {
        return accessExpires;
    }

    public void setAccessExpires(long time) {
        accessExpires = time;
    }

    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    /** Signs in at once as the device's user with a new token valid for an hour. */
    public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
        accessToken = UUID.randomUUID().toString();
        accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
        listener.onComplete(values);
    }

    /** Opens the share sheet with the dialog's parameters as the post's text. */
    public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, parameters.getString("name"))
                .putExtra(Intent.EXTRA_TEXT, parameters.getString("caption"));
        context.startActivity(Intent.createChooser(send, action));
        listener.onComplete(new Bundle());
    }

    public String request(String graphPath) throws IOException {
        return request(graphPath, new Bundle(), "GET");
    }

    public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
        throw new IOException("The Graph API is not part of this stand-in");
    }
}
