package com.lorrono.covaipost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Intent launch() throws InterruptedException {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(splash.get()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }

    @Test
    public void firstRunOpensRegisterPage() throws Exception {
        assertEquals(RegisterPage.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterRunsOpenHomePage() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("COVAIPOST_PREFERENCE", Context.MODE_PRIVATE)
                .edit().putBoolean("isSecondTime", true).commit();
        assertEquals(NewHomePage.class.getName(), launch().getComponent().getClassName());
    }
}
