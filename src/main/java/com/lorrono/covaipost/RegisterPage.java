/*
 * Collects a user's name, email, mobile number and city, checks them, and registers them with a
 * web API before moving on to the home screen. ClickMe handles both buttons. For Register, it
 * strips spaces from each field into the *Data strings, and validate builds errorMessage from
 * them; only an empty message starts GetRegisterTask, whose request reads those same strings. Skip
 * and a successful registration both set the isSecondTime preference, which SplashScreen reads to
 * bypass this page on later launches, then open NewHomePage and finish. On Android M and later,
 * onCreate also requests at once each checked permission not yet granted.
 */
package com.lorrono.covaipost;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.Utility;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterPage extends Activity {
	EditText mobNum, userName,eMail,eCity;
	
	/**
	 * Space-free copies of the four inputs, filled by ClickMe just before validate reads them and
	 * before GetRegisterTask sends them.
	 */
	String userNameData,eMailData, mobNumData,cityData;
	ProgressDialog dlgProgress;
	Typeface mwR, mwB;
	Context mContext;
	/**
	 * Holds the newline-separated validation messages; empty after validate means all four fields
	 * passed.
	 */
	String errorMessage ="";
    
	static final Integer WRITE_EXST = 0x3;
	/**
	 * Same preference file name as SplashScreen uses, so flags written here decide its routing;
	 * the one editor serves every write in this activity and each write is committed at once.
	 */
	private SharedPreferences covaipost_pref;
	private SharedPreferences.Editor covaipost_editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_register);
		// Must run before any click or lifecycle callback, since ClickMe, onResume and onPause use
		// the fields and editor it sets.
		initializeVariable();
		// Runtime permission requests exist only from Android 6.0 (M); older versions grant
		// manifest permissions at install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		checkAndRequestPermissions();
		}
	}
	
	
	
	/**
	 * initialize variable
	 */
	private void initializeVariable(){
		covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
		covaipost_editor = covaipost_pref.edit();
		mContext = this;
		mwR = Typeface.createFromAsset(getAssets(), "merriweather_regular.ttf");
		mwB = Typeface.createFromAsset(getAssets(), "merriweather_bold.ttf");
		
		userName= (EditText)findViewById(R.id.editTextUserName);
		eCity= (EditText)findViewById(R.id.editTextCity);
		eMail= (EditText)findViewById(R.id.editTextEmailAddress);
		mobNum= (EditText)findViewById(R.id.editTextMobileNumber);

		((TextView)findViewById(R.id.textViewUserName)).setTypeface(mwR);
		((TextView)findViewById(R.id.textViewEmailAddress)) .setTypeface(mwR);
		((TextView)findViewById(R.id.textViewMobileNumber)).setTypeface(mwR);
		((TextView)findViewById(R.id.textViewCity)).setTypeface(mwR);		
		
		((EditText)findViewById(R.id.editTextUserName)).setTypeface(mwR);
		((EditText)findViewById(R.id.editTextCity)).setTypeface(mwR);
		((EditText)findViewById(R.id.editTextEmailAddress)).setTypeface(mwR);
		((EditText)findViewById(R.id.editTextMobileNumber)).setTypeface(mwR);
			
		((TextView)findViewById(R.id.textViewRegisterNow)).setTypeface(mwB);
		((TextView)findViewById(R.id.textViewSkip)).setTypeface(mwB); 
	}
	/**
	 * Checks each permission, collects those not granted, and asks for all of them in one system
	 * dialog with request code 1. Returns true only when nothing had to be requested; the user's
	 * answers arrive later in onRequestPermissionsResult.
	 */
	private boolean checkAndRequestPermissions() {
		int imageCamera = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
		int readStorage = ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE);
		int writeStorage = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int locationF = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
		int locationC = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
		int WriteEx = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);		
		int ReadPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
		List<String> listPermissionsNeeded = new ArrayList<>();
		
		if (readStorage != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		if (imageCamera != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		if (writeStorage != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (locationF != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
		if (locationC != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		if (WriteEx != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (ReadPhone != PackageManager.PERMISSION_GRANTED)
			listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),1);
			return false;
		}
		return true;
	}

	/**
	 * Requests the one permission under the given code only when it is not already granted; both
	 * branches of the rationale check issue the same request.
	 */
	private void askForPermission(String permission, Integer requestCode) {
		if (ContextCompat.checkSelfPermission(this,permission) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
				ActivityCompat.requestPermissions(RegisterPage.this, new String[]{permission}, requestCode);
			} else {
				ActivityCompat.requestPermissions(RegisterPage.this, new String[]{permission}, requestCode);
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An interrupted request delivers no permissions.
		if (permissions.length > 0) {
			ContextCompat.checkSelfPermission(this, permissions[0]);
		}
	}

	
	
	
	/**
	 * Click Listener to all button
	 * 
	 * @param v
	 */
	public void ClickMe(View v) {
		switch (v.getId()) {
		case R.id.ButtonRegister:
			// replaceAll removes every space, not just the ends, so "John Smith" becomes
			// "JohnSmith" and a field of only spaces becomes empty and fails validate.
			userNameData	=userName.getText().toString().trim().replaceAll(" ", "");
			cityData	=eCity.getText().toString().trim().replaceAll(" ", "");
			mobNumData	=mobNum.getText().toString().trim().replaceAll(" ", "");
			eMailData	=eMail.getText().toString().trim().replaceAll(" ", "");
			
			// validate reads the four *Data fields set just above, so it must come after them.
			validate();
			if(errorMessage.trim().length() ==0){
				new GetRegisterTask().execute();
			}else{
				Utility.showMyDialog(mContext, errorMessage);
			}
			
			
			break;
		case R.id.ButtonSkip:
			// Marks the first run as done so SplashScreen goes straight to NewHomePage on the next
			// launch; commit writes synchronously before the screen switch.
			covaipost_editor.putBoolean("isSecondTime", true);
			covaipost_editor.commit();
			startActivity(new Intent(mContext, NewHomePage.class));
			// Finishing removes this page from the back stack, so back from the home page does not
			// return here.
			finish();
		
			break;
		default:
			break;
		}
	}
	
	/**
	 * Rebuilds errorMessage from scratch on each call; each failing check appends a line, and the
	 * email format is checked only when the field is non-empty. Example: with an empty name and an
	 * email that Utility.isValidEmail rejects, the result is "Please enter Username \nPlease enter
	 * valid Email Address ". With a valid name the message starts with a newline, which the trim
	 * in ClickMe ignores when testing for emptiness.
	 */
	private void validate() {
		errorMessage ="";
		if(userNameData.length() ==0){
			errorMessage ="Please enter Username ";
		}
		if(eMailData.length() ==0){
			errorMessage +="\nPlease enter Email Address ";
		}else if(!Utility.isValidEmail(eMailData)) {
			errorMessage +="\nPlease enter valid Email Address ";
		}
			
		if(mobNumData.length() ==0) {
			errorMessage +="\nPlease enter Mobile Number";
		}
			
		if(cityData.length() ==0) {
			errorMessage +="\nPlease enter City ";
		}
		
	}
	
	/** 
     * Called when the activity is resumed.
     */
    public void onResume() {
        super.onResume();
        System.out.println("ON Resume");
        // Set true on each resume and false in onPause, so the flag follows whether this screen is
        // in the foreground.
        covaipost_editor.putBoolean("IsAppRunning", true);
        covaipost_editor.commit();
        System.out.println("IsAppRunning true");
        
    }

    /**
     * Called when the activity is paused.
     */
    public void onPause() {
        super.onPause();
        System.out.println("On Pause");
        covaipost_editor.putBoolean("IsAppRunning", false);
        covaipost_editor.commit();
        System.out.println("IsAppRunning false");
        
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses a spinner that GetRegisterTask may still be showing, so the dialog does not
		// outlive the activity's window.
		if (dlgProgress != null) {
			dlgProgress.dismiss();
			dlgProgress = null;
		}
	}

	/**
	 * Sends the registration off the UI thread and reports the server's answer. status and msg
	 * start as the network error text, so a request that fails keeps that text.
	 */
	@SuppressWarnings("deprecation")
	private class GetRegisterTask extends AsyncTask<Void, Void, String> {
		String status = "Network Connection Error",msg="Network Connection Error";
		private Looper mLooper;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!CovaiPostApp.appContext.isOnline(mContext)) {
				// Cancelling here makes AsyncTask skip doInBackground and onPostExecute, so with
				// no connection nothing is sent and no message is shown.
				cancel(true);
			} else {
				dlgProgress = new ProgressDialog(mContext);
				dlgProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				dlgProgress.setCanceledOnTouchOutside(false);
				dlgProgress.setMessage("Please wait while loading...");
				dlgProgress.show();
			}

		}

		@Override
		protected String doInBackground(Void... param) {
			try {
				// Prepares a Looper only if this worker thread has none, because Looper.prepare
				// throws when called twice on one thread and AsyncTask reuses pooled threads.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				mLooper = Looper.myLooper();
				System.out.println("Request : "+Utility.WEBAPI_URL+"q=registration&username="+userNameData+"&email="+eMailData+"&mobile="+mobNumData+"&city="+cityData);

				StringBuffer response = CovaiPostApp.appContext
						.getData(mContext,
								Utility.WEBAPI_URL
								+ "q=registration&username="+URLEncoder.encode(userNameData, "UTF-8")+"&email="+URLEncoder.encode(eMailData, "UTF-8")
								+"&mobile="+URLEncoder.encode(mobNumData, "UTF-8")+"&city="+URLEncoder.encode(cityData, "UTF-8"),
								"");
						
				System.out.println("Response " + response.toString());
				// The response must be a JSON object with string fields status and result;
				// anything else throws and lands in the catch.
				JSONObject json = new JSONObject(response.toString());
				status = json.getString("status");
				System.out.println("Status :" + status);
			      msg = json.getString("result");
				System.out.println("message :" + msg);
			} catch (Exception e) {
				Log.e("Exception", e.getMessage(), e);
				status = "Network Connection Error";
				  msg ="Network Connection Error";
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (dlgProgress != null && dlgProgress.isShowing()) {
				dlgProgress.dismiss();
			}

			// Only a status of "success", ignoring case, counts as registered; any other status,
			// including the network error text, just shows msg and leaves the form open for
			// another try.
			if (result.equalsIgnoreCase("success")) {
				Toast.makeText(mContext, msg,Toast.LENGTH_LONG).show();
				covaipost_editor.putBoolean("isSecondTime", true);
				covaipost_editor.commit();
				startActivity(new Intent(mContext, NewHomePage.class));
				finish();
				
			} else {
				Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
			}
		}
	}

}
