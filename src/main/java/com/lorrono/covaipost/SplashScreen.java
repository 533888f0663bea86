/*
 * Shows a splash layout, waits on a background thread, then opens NewHomePage if the isSecondTime
 * preference is set or RegisterPage if not, finishing itself either way. That preference is the
 * one RegisterPage sets after a registration or a skip. onResume also marks IsAppRunning true in
 * the same preference file.
 */
package com.lorrono.covaipost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class SplashScreen extends Activity
{
    private static int SPLASH_TIME_OUT = 3000;
	private SharedPreferences covaipost_pref;
	private SharedPreferences.Editor covaipost_editor;
	Context context;	
    @Override
    protected void onCreate(Bundle save)
    {
        super.onCreate(save);
        setContentView(R.layout.splash_screen);
        covaipost_pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
        covaipost_editor = covaipost_pref.edit();

        context = this;

        // Waiting on a separate thread keeps the UI thread free to draw the splash during the
        // pause.
        Thread splashThread = new Thread()
        {

            @Override
            public void run() {

                try{
                    // Waits 2000 ms before choosing the next screen, unless back has closed the splash.
                    sleep(2000);
                    if (isFinishing()) {
                        return;
                    }
                    // Defaults to false, so a fresh install or cleared app data goes to
                    // RegisterPage.
                    boolean isSecondTime  =  covaipost_pref.getBoolean("isSecondTime",false);
                    if(isSecondTime)	{
                    Intent intent = new Intent(getBaseContext(), NewHomePage.class);
                    startActivity(intent);
                    finish();
                    }else{
                        Intent intent = new Intent(getBaseContext(), RegisterPage.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex){}
            }
        };
        splashThread.start();

    }

    /**
     * Called when the activity is resumed.
     */
    public void onResume() {
        super.onResume();
        System.out.println("ON Resume");
        covaipost_editor.putBoolean("IsAppRunning", true);
        covaipost_editor.commit();
        System.out.println("IsAppRunning true");

    }


    }
