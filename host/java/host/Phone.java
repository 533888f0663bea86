// The host's part of the start and the tests: stands in for the phone that runs the app under
// Robolectric. It builds each activity that the app starts from the intent it was started with,
// waits as a phone would for the app's own threads and tasks, and reads and taps the screen.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app sent outside itself (browser, share sheet, store), oldest first. */
    public final List<Intent> external = new ArrayList<>();
    private Activity last;
    private boolean inBackground;
    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo online = connectivity.getActiveNetworkInfo();

    public Phone(Class<? extends Activity> launcher) {
        this(new Intent(RuntimeEnvironment.getApplication(), launcher));
    }

    /** Starts the app at the activity that intent names, as a notification or another app would. */
    public Phone(Intent intent) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        launch(intent, -1);
        settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Waits until the app's threads are idle and its main looper is empty, following each start. */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            boolean busy = appThreadsBusy() || !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            busy |= follow();
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            sleep(50);
        }
    }

    private static boolean appThreadsBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            boolean app = n.startsWith("Thread-") || n.startsWith("AsyncTask") || n.startsWith("pool-")
                    || n.startsWith("IntentService");
            if (app && t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TERMINATED) {
                return true;
            }
        }
        return false;
    }

    /** Builds the activities the app started and closes the ones that finished. */
    private boolean follow() {
        boolean changed = false;
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(last).getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started.add(next);
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(service);
            changed = true;
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            launch(s.intent, s.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    private void launch(Intent intent, int requestCode) {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app)) {
            external.add(intent);
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            boolean cover = current() != null && !current().isFinishing() && !inBackground;
            if (cover) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
            if (cover) {
                stack.get(stack.size() - 1).stop();
            }
            inBackground = false;
            stack.add(c);
            requestCodes.add(requestCode);
            last = c.get();
            followRedirects(c.get().getWindow().getDecorView());
        } catch (ClassNotFoundException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * WebViews load nothing under Robolectric: for a page on this machine that answers with a
     * redirect, hands the redirect to the WebView's client as the WebView would.
     */
    private static void followRedirects(View v) throws java.io.IOException {
        if (v instanceof WebView) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && url.startsWith("http://127.0.0.1")) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                String location = c.getHeaderField("Location");
                if (c.getResponseCode() / 100 == 3 && location != null && shadowOf(web).getWebViewClient() != null) {
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location);
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                followRedirects(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        boolean top = index == stack.size();
        c.pause().stop().destroy();
        if (top && !stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                shadowOf(below.get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(),
                        shadowOf(c.get()).getResultIntent());
            }
            below.restart().resume();
        }
    }

    /** Delivers an intent to the service it names, as Android would start it. */
    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home button: the app goes to the background. */
    public void home() {
        stack.get(stack.size() - 1).pause().stop();
        inBackground = true;
        settle();
    }

    /** Fires the next alarm that the app scheduled, as the alarm clock would. */
    public void alarm() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
        if (next == null) {
            throw new IllegalStateException("no alarm is scheduled");
        }
        next.operation.send();
        settle();
    }

    /** The newest notification the app posted, or null. */
    public Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Taps the newest notification. */
    public void tapNotification() throws Exception {
        notification().contentIntent.send();
        settle();
    }

    /** Turns the device's network on or off. */
    public void network(boolean on) {
        shadowOf(connectivity).setActiveNetworkInfo(on ? online : null);
    }

    /** Makes the app see that package as installed on the phone. */
    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts an activity of the app, as another part of the app would. */
    public void open(Intent intent) {
        launch(intent, -1);
        settle();
    }

    /** The open dialog; one whose activity finished went with that activity's window. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        Context owner = d.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed()) ? null : d;
    }

    /** The view with that id (the app's, else the framework's), preferring one shown on screen. */
    public View find(String idName) {
        Context app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (current() != null) {
            collect(current().getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("no view " + idName + " on " + screen());
        }
        for (View v : found) {
            if (onScreen(v)) {
                return v;
            }
        }
        return found.get(0);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    private static boolean onScreen(View v) {
        // WebViews measure no height under Robolectric: their parent tells whether they are on screen.
        View shown = v instanceof WebView ? (View) v.getParent() : v;
        return v.isShown() && shown.getGlobalVisibleRect(new Rect());
    }

    /**
     * Taps a view, or item n of a list, grid or recycler view. As a finger would, a tap on a view
     * lands on the nearest clickable view at or above it.
     */
    public void tap(String idName, int n) {
        View v = find(idName);
        if (!v.isShown()) {
            throw new IllegalArgumentException(idName + " is not shown on " + screen());
        }
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(n);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : v).performClick();
        }
        settle();
    }

    public void tap(String idName) {
        tap(idName, 0);
    }

    /** Swipes a view pager to page n. */
    public void swipe(String idName, int n) {
        ((ViewPager) find(idName)).setCurrentItem(n, false);
        settle();
    }

    public void type(String idName, String text) {
        ((EditText) find(idName)).setText(text);
        settle();
    }

    /** Back closes an open dialog, else goes to the activity in front. */
    public void back() {
        if (dialog() != null) {
            dialog().dismiss();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity in front, its visible texts, an open dialog's texts and the latest toast. */
    public String screen() {
        StringBuilder out = new StringBuilder("== " + (current() == null ? "(no activity)" : current().getClass().getSimpleName()) + "\n");
        if (current() != null) {
            texts(current().getWindow().getDecorView(), "", true, out);
        }
        if (dialog() != null) {
            out.append("-- dialog\n");
            texts(dialog().getWindow().getDecorView(), "", false, out);
        }
        if (toast() != null) {
            out.append("-- toast: ").append(toast()).append('\n');
        }
        if (notification() != null) {
            out.append("-- notification: ").append(notification().extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(": ").append(notification().extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return out.toString();
    }

    private static void texts(View v, String prefix, boolean onScreen, StringBuilder out) {
        if (!v.isShown() || (onScreen && !onScreen(v))) {
            return;
        }
        if (v instanceof CompoundButton) {
            out.append("  ").append(prefix).append(name(v)).append(((CompoundButton) v).isChecked() ? "(on)" : "(off)").append('\n');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(prefix).append(name(v)).append(((TextView) v).getText().toString().trim().replace("\n", " | ")).append('\n');
        } else if (v instanceof WebView) {
            out.append("  ").append(prefix).append(name(v)).append("(web page ").append(shadowOf((WebView) v).getLastLoadedUrl()).append(")\n");
        } else if (v instanceof ImageView && v.getId() > 0 && ((ImageView) v).getDrawable() != null) {
            out.append("  ").append(prefix).append(name(v)).append("(image)\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View child = g.getChildAt(i);
                String p = prefix;
                if (g instanceof AdapterView) {
                    p = prefix + name(g) + ((AdapterView<?>) g).getPositionForView(child) + " ";
                } else if (g instanceof RecyclerView) {
                    p = prefix + name(g) + ((RecyclerView) g).getChildAdapterPosition(child) + " ";
                }
                texts(child, p, onScreen, out);
            }
        }
    }

    private static String name(View v) {
        return v.getId() > 0 ? "[" + v.getResources().getResourceEntryName(v.getId()) + "] " : "";
    }

    /** Draws the screen, and an open dialog over it, into a PNG file. */
    public void shot(String file) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog() != null) {
            View d = dialog().getWindow().getDecorView();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
