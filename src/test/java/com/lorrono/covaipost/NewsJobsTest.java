/*
 * Drives the app's news screens against the local news server that AppTestBase starts: the home
 * lists, both story pagers, category lists, the drawer, full-screen video, and the error screen
 * reached offline, on a refused category, on an unreachable server or on a reply without a news
 * list. Most tests act through Phone by view id names and read its text rendering of the screen.
 * The last test instead holds the home request on a raw socket, so it can drop the network or
 * close the page between request and reply.
 */
package com.lorrono.covaipost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lorrono.covaipost.utils.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Phone;

public class NewsJobsTest extends AppTestBase {

    /**
     * Index of the story pager's shown page, used to check which story a tap opened.
     */
    private static int page(Phone phone) {
        return ((ViewPager) phone.find("myviewpager")).getCurrentItem();
    }

    /** Plays the shown page's video full screen and leaves full screen, as its WebView would. */
    private static void fullScreenAndBack(Phone phone) {
        WebView web = (WebView) phone.find("webView_video");
        // A bare View and a no-op callback are enough, since only the page's reaction to entering
        // and leaving full screen is checked.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(phone.current()), () -> { });
        shadowOf(web).getWebChromeClient().onHideCustomView();
        phone.settle();
    }

    /** Waits for the worker threads started since that snapshot of the threads. */
    private static void joinThreadsStartedSince(Set<Thread> before) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Java names a thread made without a name Thread-N, so this waits for such workers but
            // not for executor pool threads, whose default names start with pool-.
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                // Each join is capped at ten seconds, so a stuck worker delays the test without
                // hanging it.
                t.join(10000);
            }
        }
    }

    /** Takes the app's next request on that socket and answers it with that JSON. */
    private static void answer(ServerSocket gate, String json) throws IOException {
        // Blocks until the app connects, up to the socket timeout the caller set.
        try (Socket s = gate.accept()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            int length = 0;
            // Reads headers up to the blank line; if the client closes first, readLine returns
            // null and isEmpty throws, which fails the test.
            for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    // "content-length:" is fifteen characters, so the header "Content-Length: 42"
                    // leaves "42" after trimming.
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            // Consumes the body so the whole request has been read before the reply goes out.
            in.skip(length);
            // HTTP/1.0 without Content-Length, so the reply body ends when the socket closes at
            // the end of the try block.
            s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Type: application/json\r\n\r\n" + json).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void homeShowsCategoriesAfterTopStoriesAndNewestNewsFirst() {
        Phone phone = home();
        String screen = phone.screen();
        // The category list puts TOP STORIES in row 0 with COIMBATORE right after it, and the news
        // list starts with the newest story.
        assertTrue(screen, screen.contains("[recycler_view] 0 [tv_species] TOP STORIES\n  [recycler_view] 1 [tv_species] COIMBATORE"));
        assertTrue(screen, screen.contains("[recycler_view1] 0 [title] Parliament winter session to open next week"));
        assertEquals(6, ((RecyclerView) phone.find("recycler_view")).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) phone.find("recycler_view1")).getAdapter().getItemCount());
    }

    @Test
    public void nightModeDarkensTheHomePage() {
        prefs().edit().putBoolean("NIGHTMODE", true).commit();
        Phone phone = home();
        int night = RuntimeEnvironment.getApplication().getResources().getColor(R.color.nightmode_background);
        assertEquals(night, ((ColorDrawable) phone.find("first").getBackground()).getColor());
    }

    @Test
    public void storyFromHomeOpensAtThatStorySwipesAndGoesBack() {
        Phone phone = home();
        phone.tap("recycler_view1", 1);
        assertEquals(RecentNewsDetailsActivity.class, front(phone));
        // The pager opens at the tapped row's index.
        assertEquals(1, page(phone));
        assertTrue(phone.screen().contains("[textNewsTitle] Textile exports from the region grow in November"));
        phone.swipe("myviewpager", 2);
        assertTrue(phone.screen().contains("[textNewsTitle] Metro rail survey begins in Coimbatore"));
        phone.back();
        assertEquals(NewHomePage.class, front(phone));
    }

    @Test
    public void videoStoryShowsItsVideoInsteadOfTheImage() {
        Phone phone = home();
        phone.tap("recycler_view1", 3);
        String screen = phone.screen();
        // Row 3 is a video story: its page loads the embed URL in the web view and leaves out the
        // image view.
        assertTrue(screen, screen.contains("[webView_video] (web page https://video.example/embed/elephants)"));
        assertFalse(screen, screen.contains("[specImg]"));
    }

    @Test
    public void leavingFullScreenVideoShowsTheStoryPageAgain() {
        Phone phone = home();
        phone.tap("recycler_view1", 3);
        fullScreenAndBack(phone);
        assertTrue(phone.screen().contains("[textNewsTitle] Watch: Elephant herd"));
        phone.back();
        // The same check runs on the category pager, opened from list row 1.
        phone.tap("recycler_view", 1);
        phone.tap("gridView_list", 1);
        fullScreenAndBack(phone);
        assertTrue(phone.screen().contains("[textNewsTitle] Watch: Elephant herd"));
    }

    @Test
    public void storyWithoutAuthorShowsTheDefaultHeader() {
        Phone phone = home();
        // Row 5's story has no author, so the header falls back to a fixed name.
        phone.tap("recycler_view1", 5);
        assertTrue(phone.screen().contains("[textNewsSub] Example News Network"));
    }

    @Test
    public void categoryListLoadsItsStoriesAndOpensOneInThePager() {
        Phone phone = home();
        phone.tap("recycler_view", 1);
        assertEquals(NewsListPage.class, front(phone));
        String screen = phone.screen();
        assertTrue(screen, screen.contains("[gridView_list] 2 [textView_title] Siruvani dam water level rises after rain"));
        phone.tap("gridView_list", 2);
        assertEquals(MainActivity1.class, front(phone));
        // The category pager also opens at the tapped row's index; back then steps through the
        // list page to home.
        assertEquals(2, page(phone));
        assertTrue(phone.screen().contains("[textNewsSub] Example Newsroom"));
        phone.back();
        assertEquals(NewsListPage.class, front(phone));
        phone.back();
        assertEquals(NewHomePage.class, front(phone));
    }

    @Test
    public void emptyCategoryToastsAndTopStoriesGoesHome() {
        Phone phone = home();
        phone.tap("recycler_view", 5);
        assertEquals(NewsListPage.class, front(phone));
        // Category row 5 has no stories; the list page stays open and only shows a toast.
        assertEquals("No data available", phone.toast());
        phone.tap("recycler_view", 0);
        assertEquals(NewHomePage.class, front(phone));
    }

    @Test
    public void drawerListsCategoriesAndOpensOne() {
        Phone phone = home();
        // Category names appear in the drawer only after the menu button opens it.
        assertFalse(phone.screen().contains("[textHeader] INDIA"));
        phone.tap("imageView_menu");
        assertTrue(phone.screen().contains("[mobile_list] 2 [textHeader] INDIA"));
        phone.tap("mobile_list", 2);
        assertEquals(NewsListPage.class, front(phone));
        assertTrue(phone.screen().contains("Parliament winter session to open next week"));
    }

    @Test
    public void offlinePageOpensErrorScreenAndRetryReturnsHomeOnceOnline() {
        Phone phone = home();
        phone.network(false);
        phone.tap("recycler_view", 2);
        assertEquals(NetworkErrorActivity.class, front(phone));
        // Retrying while still offline keeps the error screen, which then reports the missing
        // connection.
        phone.tap("buttonRetry");
        assertEquals(NetworkErrorActivity.class, front(phone));
        assertTrue(phone.screen().contains("No Network Connection"));
        phone.back();
        phone.network(true);
        phone.tap("buttonRetry");
        assertEquals(NewHomePage.class, front(phone));
        // Once online, retry reopens home with the category id that the error screen was given.
        assertEquals("2", phone.current().getIntent().getStringExtra("category_id"));
    }

    @Test
    public void refusedCategoryOpensTheErrorScreen() {
        Phone phone = new Phone(new Intent(RuntimeEnvironment.getApplication(), NewsListPage.class)
                .putExtra("category_id", "99").putExtra("category_Name", "GONE"));
        // The server refuses id 99: the page toasts failure and passes the id on to the error
        // screen.
        assertEquals("failure", phone.toast());
        assertEquals(NetworkErrorActivity.class, front(phone));
        assertEquals("99", phone.current().getIntent().getStringExtra("category_id"));
    }

    @Test
    public void unreachableServerOpensTheErrorScreen() {
        // Nothing listens at the server's address, so the very first home load fails.
        server.stop();
        assertEquals(NetworkErrorActivity.class, front(home()));
    }

    @Test
    public void replyWithoutANewsListOpensTheErrorScreen() {
        // The extra q=cat& prefix changes what the server is asked, so the home reply lacks a news
        // list.
        Utility.WEBAPI_URL = server.url() + "/api?q=cat&";
        assertEquals(NetworkErrorActivity.class, front(home()));
    }

    @Test
    public void homeLoadClosesItsProgressWhenTheNetworkDropsAndSurvivesThePageClosing() throws Exception {
        // A valid reply with empty lists, so only timing and network state matter here.
        String reply = "{\"status\":\"success\",\"categoryList\":[],\"newsList\":[]}";
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Port 0 picks a free port; the app's request waits on this socket until the test answers
        // it.
        try (ServerSocket gate = new ServerSocket(0)) {
            gate.setSoTimeout(10000);
            Utility.WEBAPI_URL = "http://127.0.0.1:" + gate.getLocalPort() + "/api?";
            // Snapshot taken before the page starts, so only the load's own threads are joined
            // afterwards.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            Robolectric.buildActivity(NewHomePage.class).setup();
            answer(gate, reply);
            // The reply is fully handled off the main thread before the network drops.
            joinThreadsStartedSince(before);
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // Running the posted result while offline must still leave the progress dialog closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            shadowOf(connectivity).setActiveNetworkInfo(online);
            before = new HashSet<>(Thread.getAllStackTraces().keySet());
            // The page is destroyed before its request is answered, so the results arrive for a
            // closed page.
            Robolectric.buildActivity(NewHomePage.class).setup().pause().stop().destroy();
            answer(gate, reply);
            joinThreadsStartedSince(before);
            shadowOf(Looper.getMainLooper()).idle();
            // A second request follows the first reply. Each request is answered and its thread
            // joined, and the test passes if handling both on the main thread throws nothing.
            answer(gate, reply);
            joinThreadsStartedSince(before);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
