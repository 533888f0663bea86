// The start: runs the app under Robolectric from its launcher activity, with the news server
// and Twitter stand-ins on this machine, and reads a user's input from standard input, one command a line:
//   tap <view id name> [n] | swipe <pager id name> <n> | type <view id name> <text> | back | home
//   | alarm | notification | network on|off | install <package> | open <activity> [<extra name>=<text>]
//   | shot <file.png> | quit
// After each step it prints the screen in front. Run it with host/start.
package host;

import android.content.Intent;

import com.lorrono.covaipost.SplashScreen;
import com.lorrono.covaipost.utils.Utility;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.NewsServer;
import stubs.TwitterServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        // Utility.WEBAPI_URL is set before the Phone is built, so any request made while the
        // constructor settles the splash screen already goes to this local server.
        NewsServer server = new NewsServer(Paths.get("stubs"), 0);
        // The app appends its query to this prefix: AdDataRequest, for example, asks for
        // server.url() + "/api?q=ads".
        Utility.WEBAPI_URL = server.url() + "/api?";
        TwitterServer.shared();
        Phone phone = new Phone(SplashScreen.class);
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop ends at end of input or at a line that reads "quit" once trimmed.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // The limit of 3 keeps the rest of the line whole: "type search hello world" gives
            // ["type", "search", "hello world"].
            String[] w = line.trim().split(" ", 3);
            // The size is noted first, so that only the intents sent during this command are
            // printed below.
            int externalBefore = phone.external.size();
            // A failed step, such as an unknown view or a bad number, is printed by the catch
            // below, and the screen is still shown afterwards.
            try {
                switch (w[0]) {
                    case "tap":
                        phone.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                        break;
                    case "swipe":
                        phone.swipe(w[1], Integer.parseInt(w[2]));
                        break;
                    case "type":
                        // Without a third word the text is empty, which clears the field.
                        phone.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "back":
                        phone.back();
                        break;
                    case "home":
                        phone.home();
                        break;
                    case "alarm":
                        phone.alarm();
                        break;
                    case "notification":
                        phone.tapNotification();
                        break;
                    case "network":
                        // Any word other than "on" turns the network off.
                        phone.network(w[1].equals("on"));
                        break;
                    case "install":
                        phone.install(w[1]);
                        break;
                    case "open":
                        // The activity is looked up in the app's package: "open NewHomePage
                        // category_id=3" starts com.lorrono.covaipost.NewHomePage with the extra
                        // category_id set to "3".
                        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                                SplashScreen.class.getPackage().getName() + "." + w[1]);
                        if (w.length > 2) {
                            // The limit of 2 lets the value itself contain "=". An extra without
                            // "=" makes extra[1] throw, and the catch prints that.
                            String[] extra = w[2].split("=", 2);
                            intent.putExtra(extra[0], extra[1]);
                        }
                        phone.open(intent);
                        break;
                    case "shot":
                        phone.shot(w[1]);
                        break;
                    default:
                        System.out.println("commands: tap <id> [n], swipe <id> <n>, type <id> <text>, back, home, alarm, notification, network on|off, install <package>, open <activity> [<extra>=<text>], shot <file.png>, quit");
                        // An unknown command skips the printing of sent intents and of the screen.
                        continue;
                }
            } catch (Exception e) {
                System.out.println("!! " + e);
            }
            for (int i = externalBefore; i < phone.external.size(); i++) {
                Intent sent = phone.external.get(i);
                System.out.println("-- sent outside the app: " + sent.toUri(0));
                // A share sheet wraps the real intent in EXTRA_INTENT, so that intent is printed
                // as well.
                if (Intent.ACTION_CHOOSER.equals(sent.getAction())) {
                    System.out.println("   wrapping: " + ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).toUri(0));
                }
            }
            System.out.print(phone.screen());
        }
        server.stop();
    }
}
