package com.lorrono.covaipost;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lorrono.covaipost.utils.Utility;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Phone;
import stubs.NewsServer;

/** Starts the news server stand-in on a free loopback port and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsServer(Paths.get("stubs"), 0);
        Utility.WEBAPI_URL = server.url() + "/api?";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("COVAIPOST_PREFERENCE", Context.MODE_PRIVATE);
    }

    /** Starts the app as a returning user, at the home page. */
    protected static Phone home() {
        prefs().edit().putBoolean("isSecondTime", true).commit();
        return new Phone(SplashScreen.class);
    }

    protected static Class<? extends Activity> front(Phone phone) {
        return phone.current().getClass();
    }
}
