/*
 * Exercises the settings menu, the ad banner on story pages and the new-story notifications.
 * Toggles are checked both in the shared preferences and on screen, ads through the stored
 * view_image_index, and notifications through the alarm manager's shadow and NotificationService,
 * which poll starts directly instead of waiting for the alarm.
 */
package com.lorrono.covaipost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Phone;

public class SettingsAdsNotificationsTest extends AppTestBase {

    private static AlarmManager alarms() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Starts NotificationService as the polling alarm's receiver does, and waits for its work. */
    private static void poll(Phone phone) {
        RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), NotificationService.class));
        phone.settle();
    }

    private static String lastExternal(Phone phone) {
        // The last intent sent outside the app; fails with an index error if none was sent.
        return phone.external.get(phone.external.size() - 1).getDataString();
    }

    @Test
    public void settingsTogglesPersistAndRepaintTheHomePage() {
        Phone phone = home();
        phone.tap("imageSetting");
        // Menu3 is night mode: it is saved, shown checked in the menu and repaints the home
        // background at once.
        phone.tap("Menu3");
        assertTrue(prefs().getBoolean("NIGHTMODE", false));
        assertTrue(((CheckBox) phone.find("checkBox3")).isChecked());
        int night = RuntimeEnvironment.getApplication().getResources().getColor(R.color.nightmode_background);
        assertEquals(night, ((ColorDrawable) phone.current().findViewById(R.id.first).getBackground()).getColor());
        phone.tap("Menu2");
        // Menu2 turns HD images on; closing the popup dismisses it, and reopening shows the box
        // still checked.
        phone.tap("popupClose");
        assertNull(phone.dialog());
        phone.tap("imageSetting");
        assertTrue(((CheckBox) phone.find("checkBox2")).isChecked());
        phone.tap("Menu2");
        // A second tap turns HD images off again.
        assertFalse(prefs().getBoolean("HDIMAGE", true));
    }

    @Test
    public void nightModeSwitchesOnPagesWithoutStories() {
        Phone phone = new Phone(SplashScreen.class);
        // Opens a story page directly, skipping home, so its own category list must still offer
        // night mode and open categories.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), RecentNewsDetailsActivity.class).putExtra("News_id", "201"));
        assertTrue(phone.screen().contains("[recycler_view] 5 [tv_species] Travel"));
        phone.tap("imageSetting");
        phone.tap("Menu3");
        assertEquals("Night Mode", phone.toast());
        phone.tap("recycler_view", 5);
        assertEquals(NewsListPage.class, front(phone));
        // Category 5 has no stories, so the list page only shows a toast.
        assertEquals("No data available", phone.toast());
        phone.tap("imageSetting");
        phone.tap("Menu3");
        assertEquals("Normal Mode", phone.toast());
    }

    @Test
    public void settingsLinksSendTheirIntents() {
        Phone phone = home();
        phone.tap("imageSetting");
        phone.tap("Menu5");
        // Menu5, Menu6 and Menu8 each send a view intent; only the store link is matched in full,
        // the other two by prefix.
        assertEquals("market://details?id=com.lorrono.covaipost&hl=en", lastExternal(phone));
        phone.tap("imageSetting");
        phone.tap("Menu6");
        assertTrue(lastExternal(phone).startsWith("https://www.facebook.com/"));
        phone.tap("imageSetting");
        phone.tap("Menu8");
        assertTrue(lastExternal(phone).startsWith("https://twitter.com/"));
    }

    @Test
    public void hdImagesMakeStoryPagesLoadTheHdImage() {
        Phone phone = home();
        phone.tap("recycler_view1", 0);
        phone.tap("imageSetting");
        phone.tap("Menu2");
        // With HD on, the open story switches to its HD image view and fetches the HD file from
        // the server.
        assertEquals(View.VISIBLE, phone.find("specImg_hd").getVisibility());
        assertTrue(server.requests.contains("/images/story_red_hd.png"));
    }

    @Test
    public void adBannerOpensItsPageAndCloseMovesToTheNextAd() {
        Phone phone = home();
        phone.tap("recycler_view1", 0);
        assertEquals(View.VISIBLE, phone.find("addViewLayout").getVisibility());
        phone.tap("imageAd");
        assertEquals(ViewPage.class, front(phone));
        // The ad opens in the app's own web page, at the server's first ad address.
        assertEquals(server.url() + "/ads/1", shadowOf((android.webkit.WebView) phone.find("webView11")).getLastLoadedUrl());
        phone.back();
        phone.tap("addClose");
        assertEquals(View.GONE, phone.find("addViewLayout").getVisibility());
        // Closing hides the banner and moves the stored index from 0 to 1.
        assertEquals(1, prefs().getInt("view_image_index", 0));
    }

    @Test
    public void adIndexPastTheLastAdWrapsToTheFirst() {
        prefs().edit().putInt("view_image_index", 2).commit();
        Phone phone = home();
        phone.tap("recycler_view1", 0);
        // A stored 2 is past the last ad, so opening a story resets it to 0.
        assertEquals(0, prefs().getInt("view_image_index", -1));
        prefs().edit().putInt("view_image_index", 2).commit();
        phone.tap("addClose");
        // With 2 stored again while the banner shows, closing leaves 1.
        assertEquals(1, prefs().getInt("view_image_index", -1));
    }

    @Test
    public void notificationsToggleSchedulesAndCancelsThePollingAlarm() {
        Phone phone = home();
        phone.tap("recycler_view", 1);
        phone.tap("imageSetting");
        phone.tap("Menu1");
        // Turning Menu1 on schedules an alarm repeating every 60000 ms; turning it off cancels
        // that alarm.
        assertEquals(60 * 1000, shadowOf(alarms()).getNextScheduledAlarm().interval);
        phone.tap("Menu1");
        assertNull(shadowOf(alarms()).getNextScheduledAlarm());
    }

    @Test
    public void alarmNotifiesANewStoryThatOpensInTheCategoryPager() throws Exception {
        Phone phone = home();
        phone.tap("recycler_view", 1);
        phone.tap("imageSetting");
        phone.tap("Menu1");
        // Home sends the app to the background, where a new story may be notified.
        phone.home();
        phone.alarm();
        assertEquals("Parliament winter session to open next week",
                phone.notification().extras.getCharSequence("android.text").toString());
        phone.tapNotification();
        assertEquals(MainActivity1.class, front(phone));
        assertTrue(phone.screen().contains("[textNewsTitle] Parliament winter session to open next week"));
        // The notification opens the category pager on that story and marks its intent with
        // Notification_Flag 1.
        assertEquals(1, phone.current().getIntent().getIntExtra("Notification_Flag", 0));
    }

    @Test
    public void noNotificationWhileOffOrWhileTheAppIsInFront() throws Exception {
        Phone phone = home();
        prefs().edit().putBoolean("NOTIFICATION", false).putBoolean("IsAppRunning", false).commit();
        // With notifications off, nothing is posted even though the app is in the background.
        poll(phone);
        assertNull(phone.notification());
        prefs().edit().putBoolean("NOTIFICATION", true).putBoolean("IsAppRunning", true).commit();
        // With notifications on but the app marked as running, still nothing is posted.
        poll(phone);
        assertNull(phone.notification());
    }

    @Test
    public void aStoryIsNotifiedOnlyOnce() throws Exception {
        Phone phone = home();
        prefs().edit().putBoolean("NOTIFICATION", true).putBoolean("IsAppRunning", false).commit();
        for (int i = 0; i < 2; i++) {
            poll(phone);
        }
        // Two polls leave the home list's second story as the notification, so the second poll
        // moved on rather than repeating the first.
        assertNotNull(phone.notification());
        assertEquals("Textile exports from the region grow in November",
                phone.notification().extras.getCharSequence("android.text").toString());
    }
}
