/*
 * Covers the story share dialog. The TwitterShare row signs in once and then posts with the saved
 * token; the FacebookShare and GoogleplusShare rows pass the story link on; the Watsapp and
 * Instagram rows appear only when their packages are installed. It also checks the home page's
 * share dialog and the ShareOnFacebook screen with fresh or saved credentials. Outgoing intents
 * are read from the Phone's external list.
 */
package com.lorrono.covaipost;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import host.Phone;
import stubs.TwitterServer;

public class ShareTest extends AppTestBase {
    private TwitterServer twitter;

    @Before
    public void startTwitter() throws Exception {
        // The Twitter server is shared across tests, so its posts are cleared before each test.
        twitter = TwitterServer.shared();
        twitter.posts.clear();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static Intent lastExternal(Phone phone) {
        Intent sent = phone.external.get(phone.external.size() - 1);
        // Chooser intents are unwrapped to the intent inside, so callers check the real share
        // either way.
        return Intent.ACTION_CHOOSER.equals(sent.getAction()) ? (Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
    }

    private Phone storyFromHome() {
        // Opens the share dialog on the home list's first story.
        Phone phone = home();
        phone.tap("recycler_view1", 0);
        phone.tap("RelativelayoutShare");
        return phone;
    }

    @Test
    public void firstTwitterShareSignsInThenPostsTheStoryWithItsImage() throws Exception {
        Phone phone = storyFromHome();
        phone.tap("TwitterShare");
        assertEquals(RecentNewsDetailsActivity.class, front(phone));
        assertEquals("Posted to Twitter!", phone.toast());
        assertEquals(1, twitter.posts.size());
        // The post's text is the story's link, and its media is the exact bytes of the story
        // image.
        assertEquals(server.url() + "/news/201", twitter.posts.get(0).text);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/images/story_red.png")), twitter.posts.get(0).media);
        // The sign-in is remembered for later shares.
        assertTrue(prefs("sample_twitter_pref").getBoolean("is_twitter_loggedin", false));
    }

    @Test
    public void laterTwitterSharesPostWithTheSavedLogin() {
        Phone phone = storyFromHome();
        phone.tap("TwitterShare");
        String token = prefs("sample_twitter_pref").getString("oauth_token", null);
        // Page 1 holds the next story, whose link ends in 401.
        phone.swipe("myviewpager", 1);
        phone.tap("RelativelayoutShare");
        phone.tap("TwitterShare");
        assertEquals(2, twitter.posts.size());
        assertEquals(server.url() + "/news/201", twitter.posts.get(0).text);
        assertEquals(server.url() + "/news/401", twitter.posts.get(1).text);
        // The unchanged token shows that no second sign-in took place.
        assertEquals(token, prefs("sample_twitter_pref").getString("oauth_token", null));
        assertEquals(RecentNewsDetailsActivity.class, front(phone));
    }

    @Test
    public void refusedTwitterPostIsReportedAsFailed() {
        Phone phone = storyFromHome();
        // A saved login whose token the server rejects.
        prefs("sample_twitter_pref").edit().putBoolean("is_twitter_loggedin", true).putString("oauth_token", "revoked").commit();
        phone.tap("TwitterShare");
        assertEquals("Failed to post to Twitter!", phone.toast());
        assertEquals(0, twitter.posts.size());
    }

    @Test
    public void facebookAndGooglePlusHandTheStoryLinkOn() {
        Phone phone = storyFromHome();
        phone.tap("GoogleplusShare");
        // GoogleplusShare's text ends with the link; FacebookShare, from the category pager, sends
        // the link alone.
        assertTrue(lastExternal(phone).getStringExtra(Intent.EXTRA_TEXT).endsWith(server.url() + "/news/201"));
        phone.back();
        phone.tap("recycler_view", 2);
        phone.tap("gridView_list", 0);
        phone.tap("RelativelayoutShare");
        phone.tap("FacebookShare");
        assertEquals(MainActivity1.class, front(phone));
        assertEquals(server.url() + "/news/201", lastExternal(phone).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappAndInstagramRowsShowOnlyWhenInstalled() {
        Phone phone = storyFromHome();
        // Both rows stay hidden while their packages are missing.
        assertEquals(View.GONE, phone.find("Watsapp").getVisibility());
        assertEquals(View.GONE, phone.find("Instagram").getVisibility());
        phone.back();
        phone.install("com.whatsapp");
        phone.install("com.instagram.android");
        // Reopening the dialog checks the installed packages again.
        phone.tap("RelativelayoutShare");
        assertEquals(View.VISIBLE, phone.find("Instagram").getVisibility());
        phone.tap("Watsapp");
        // The Watsapp row sends the link as text, while the Instagram row sends an image stream.
        assertEquals("com.whatsapp", lastExternal(phone).getPackage());
        assertEquals(server.url() + "/news/201", lastExternal(phone).getStringExtra(Intent.EXTRA_TEXT));
        phone.tap("RelativelayoutShare");
        phone.tap("Instagram");
        assertEquals("com.instagram.android", lastExternal(phone).getPackage());
        assertTrue(lastExternal(phone).hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void instagramShareWhoseImageCannotBeFetchedSendsTheStoryLink() {
        Phone phone = home();
        phone.install("com.instagram.android");
        phone.tap("recycler_view1", 0);
        // Stopping the server makes the image fetch fail, so the Instagram intent carries the link
        // as text and no stream.
        server.stop();
        phone.tap("RelativelayoutShare");
        phone.tap("Instagram");
        assertEquals("com.instagram.android", lastExternal(phone).getPackage());
        assertFalse(lastExternal(phone).hasExtra(Intent.EXTRA_STREAM));
        assertTrue(lastExternal(phone).getStringExtra(Intent.EXTRA_TEXT).endsWith("/news/201"));
    }

    @Test
    public void homeShareDialogRowsCloseIt() {
        Phone phone = home();
        phone.tap("RelativelayoutShare");
        phone.tap("FacebookShare");
        // Each row closes the home page's share dialog.
        assertNull(phone.dialog());
        phone.tap("RelativelayoutShare");
        phone.tap("TwitterShare");
        assertNull(phone.dialog());
    }

    private static Phone facebookScreen() {
        // The screen takes its message from the facebookMessage extra.
        return new Phone(new Intent(RuntimeEnvironment.getApplication(), ShareOnFacebook.class)
                .putExtra("facebookMessage", "Metro rail survey begins"));
    }

    @Test
    public void shareOnFacebookSignsInSavesTheLoginAndOpensTheFeedDialog() {
        Phone phone = facebookScreen();
        phone.tap("share");
        assertEquals("THE COVAI POST...", lastExternal(phone).getStringExtra(Intent.EXTRA_SUBJECT));
        // After sharing, the screen has finished, leaving no current activity, and an access token
        // has been saved.
        assertNull(phone.current());
        assertTrue(prefs("facebook-credentials").getString("access_token", null) != null);
    }

    @Test
    public void shareOnFacebookReusesSavedCredentialsAndDontShareCloses() {
        // Credentials that expire a minute from now are still valid, so share reuses them
        // unchanged.
        prefs("facebook-credentials").edit().putString("access_token", "saved-token")
                .putLong("expires_in", System.currentTimeMillis() + 60000).commit();
        Phone phone = facebookScreen();
        phone.tap("share");
        assertEquals(1, phone.external.size());
        assertEquals("saved-token", prefs("facebook-credentials").getString("access_token", null));
        phone = facebookScreen();
        // doNotShare finishes the screen without sending anything.
        phone.tap("doNotShare");
        assertNull(phone.current());
        assertFalse(phone.external.size() > 0);
    }
}
