/*
 * Shares a message to the user's Facebook feed through the Facebook SDK's dialogs, keeping the
 * access token between launches. onCreate restores any saved token. The share button then opens
 * the feed dialog directly when the session is valid, or first runs the login dialog, whose
 * LoginDialogListener saves the new token and then opens the feed dialog. The activity finishes
 * after a login failure or cancel, and after the feed dialog completes or errors. Token and expiry
 * sit in their own private preference file, written by saveCredentials and read by
 * restoreCredentials.
 */
package com.lorrono.covaipost;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.util.Collection;

public class ShareOnFacebook extends Activity {

    private Facebook facebook;
    private String   messageToPost;
    private Activity mContext;
 // YOUR APP ID here.
    private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

    /**
     * Permission asked for during login.
     */
    private static final String[] PERMISSIONS = new String[] {"publish_stream"};

    /**
     * Name of the preference file holding the token and expiry; TOKEN and EXPIRES are its keys.
     */
    private static final String KEY = "facebook-credentials";
    
    private static final String TOKEN = "access_token";
    private static final String EXPIRES = "expires_in";
    
    
    /**
     * Copies the current token and expiry into preferences; returns commit's result, true when the
     * write succeeded.
     */
    public boolean saveCredentials(Facebook facebook) {
        SharedPreferences.Editor editor =
                getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE).edit();
        editor.putString(TOKEN, facebook.getAccessToken());
        editor.putLong(EXPIRES, facebook.getAccessExpires());
        return editor.commit();
    }
    
    /**
     * Loads the saved token and expiry (null and 0 when nothing was saved) into the given object
     * and returns whether that session is valid now. onCreate ignores the return value, and share
     * checks validity again itself.
     */
    public boolean restoreCredentials(Facebook facebook) {
        SharedPreferences sharedPreferences =
                getApplicationContext().getSharedPreferences(KEY, MODE_PRIVATE);
        facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
        facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
        return facebook.isSessionValid();
    }
    
    class LoginDialogListener implements DialogListener {
        public void onComplete(Bundle values) {
            // Saving before posting lets a later launch skip the login dialog.
            saveCredentials(facebook);
            if (messageToPost != null){
                postToWallWithDialog();
            }
        }
        
        public void onFacebookError(FacebookError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }
        public void onError(DialogError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }
        public void onCancel() {
            showToast("Authentication with Facebook cancelled!");
            finish();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before the layout is shown so share can already see a valid session.
        facebook = new Facebook(APP_ID);
        restoreCredentials(facebook);
        // requestWindowFeature must come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.facebook_dialog);
        mContext=this;
        // get the message to post from the intent
        Intent intent = getIntent();
          messageToPost = intent.getStringExtra("facebookMessage");
          // Falls back to a default text when the caller passed no facebookMessage extra, so
          // messageToPost is never null after onCreate.
          if(messageToPost == null){
              messageToPost = "Test wall post";
          }
    }

    public void doNotShare(View button) {
        finish();
    }
    public void share(View button) {
        if ( !facebook.isSessionValid() ) {
            loginAndPostToWall();
        }
        else {
            postToWallWithDialog();
        }            
    }

    public void loginAndPostToWall() {
        // FORCE_DIALOG_AUTH makes the SDK log in through its own web dialog; the outcome arrives
        // in LoginDialogListener.
        facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,new LoginDialogListener());
    }

    /**
     * Posts synchronously through the Graph API: it requests "me" first, then POSTs the parameters
     * to "feed". A null, empty or "false" response counts as blank. The activity finishes whether
     * the post succeeds or throws.
     */
    public void postToWall(String msgToPost) {
        Bundle parameters = new Bundle();
        parameters.putString("app_id", APP_ID);
        parameters.putString("message", "message");
        parameters.putString("name",  "Facebook SDK for Android");
    
        try {
            String response = facebook.request("me");
            response = facebook.request("feed", parameters,
                        "POST");
            Log.d("Tests", "got response: " + response);
            if (response == null || response.equals("") ||
                response.equals("false")) {
                showToast("Blank response.");
            }
            else {
                showToast("Message posted to your facebook wall!");
            }
            finish();
        } catch(Exception e) { 
            showToast("Failed to post to wall!"); 
            e.printStackTrace();
            finish(); 
        } 
    }
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the SDK's feed dialog with the name and caption prefilled; the user finishes and
     * submits the post there.
     */
    public void postToWallWithDialog() {
        // post on user's wall.
        
        Bundle params = new Bundle();
        params.putString("app_id", APP_ID);
        params.putString("name", "THE COVAI POST...");
        params.putString("caption", "Covai Post News Url....");
        
       facebook.dialog(ShareOnFacebook.this, "feed",params, new DialogListener() {
              
            public void onFacebookError(FacebookError e) {
                finish(); 
            }
              
            public void onError(DialogError e){
                finish(); 
            }
              
            public void onComplete(Bundle values) {
                finish(); 
            }
              
            public void onCancel(){
                
            }
        });
    }

    /**
     * Returns true when every element of subset is in superset; an empty subset gives true.
     */
    private boolean isSubsetOf(Collection<String> subset,
            Collection<String> superset) {
        for (String string : subset) {
            if (!superset.contains(string)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Hands the cursor to the activity's management only below Honeycomb; on Honeycomb and later
     * the call does nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
    public void startManagingCursor(Cursor c){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            super.startManagingCursor(c);
        }
    }
}
