/*
 * Polls the server for recent news and posts at most one notification per run. The run goes ahead
 * only when the NOTIFICATION preference is on and IsAppRunning is off. It posts the first story in
 * the server's list whose id is not yet in NOTIFIED_IDS, first recording that id so the story is
 * not announced again. The notification opens MainActivity1 with that story's category and id.
 * Errors in fetching, parsing or posting are logged, and the run ends without a notification.
 */
package com.lorrono.covaipost;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.lorrono.covaipost.utils.CovaiPostApp;
import com.lorrono.covaipost.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Started by AlarmBroadcastReceiver on each polling alarm. While notifications are on and the app
 * is not in front, it posts one notification for the newest recent story not notified before.
 */
public class NotificationService extends IntentService {
    private static final String CHANNEL_ID = "covaipost_news";

    public NotificationService() {
        super("NotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences pref = getSharedPreferences("COVAIPOST_PREFERENCE", MODE_PRIVATE);
        // Both flags default to false, so nothing is posted until NOTIFICATION has been switched
        // on.
        if (!pref.getBoolean("NOTIFICATION", false) || pref.getBoolean("IsAppRunning", false)) {
            return;
        }
        try {
            StringBuffer response = CovaiPostApp.appContext.getData(this, Utility.WEBAPI_URL + "q=recentnews", "");
            JSONArray newsList = new JSONObject(response.toString()).getJSONArray("newsList");
            // Each id is stored wrapped in commas: after ids 7 and 12 the string is ",7,,12,".
            // Searching for ",7," therefore never matches ",17,".
            String notified = pref.getString("NOTIFIED_IDS", "");
            for (int i = 0; i < newsList.length(); i++) {
                JSONObject news = newsList.getJSONObject(i);
                String newsId = news.getString("news_id");
                if (notified.contains("," + newsId + ",")) {
                    continue;
                }
                // The id is committed before posting, so a story whose notify() throws is still
                // marked as done and is skipped on later runs.
                pref.edit().putString("NOTIFIED_IDS", notified + "," + newsId + ",").commit();
                notify(news, newsId);
                // Only the first new story is posted, in the server's order; any others wait for
                // later alarms.
                return;
            }
        } catch (Exception e) {
            Log.e("NotificationService", "recent news", e);
        }
    }

    private void notify(JSONObject news, String newsId) throws Exception {
        Intent open = new Intent(this, MainActivity1.class)
                .putExtra("Notification_Flag", 1)
                .putExtra("category_id", news.getString("cat_id"))
                .putExtra("category_Name", news.getString("cat_name"))
                .putExtra("News_id", newsId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The story's hash serves as both the request code and the notification id. Each story
        // gets its own PendingIntent, and reposting a story replaces its notification with the
        // same extras.
        PendingIntent pending = PendingIntent.getActivity(this, newsId.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android O on, a notification needs a channel. Creating one with an existing id does
        // not make a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(news.getString("cat_name"))
                .setContentText(new String(Base64.decode(news.getString("news_title"), Base64.DEFAULT), "UTF-8"))
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(newsId.hashCode(), builder.build());
    }
}
