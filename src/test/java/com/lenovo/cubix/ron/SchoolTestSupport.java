package com.lenovo.cubix.ron;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import schoolserver.SchoolServer;

/**
 * Shared by the tests and the start: the school server replacement, started once at
 * masterParam.webUrl with the data file named by the school.data property, and ways to follow the
 * app from screen to screen while its background work runs.
 */
final class SchoolTestSupport {
    private static HttpServer server;

    static void startServer() throws Exception {
        if (server == null) {
            server = SchoolServer.start(new File(System.getProperty("school.data")), URI.create(masterParam.webUrl).getPort());
        }
    }

    /**
     * Takes the server away, so that the screens find no connection until the next login starts it.
     */
    static void stopServer() {
        server.stop(0);
        server = null;
    }

    /**
     * Lets the main looper run, clock and all, until the condition holds or ten seconds pass.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Waits until the activity starts another one and returns that intent.
     */
    static Intent started(Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Creates and shows the activity that the intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens a new login screen and logs in there.
     */
    static LoginActivity login(String registration, String password) throws Exception {
        startServer();
        return submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), registration, password);
    }

    /**
     * Types the registration number and password into the login screen and taps Login.
     */
    static LoginActivity submit(LoginActivity login, String registration, String password) {
        ((EditText) login.findViewById(R.id.txtRegisterNumber)).setText(registration);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /**
     * Logs the data file's first student in and opens the home screen.
     */
    static MainActivity home() throws Exception {
        return open(started(login("NFS1001", "12-04-2010")));
    }

    /**
     * Taps the home tile at the position and opens the screen it starts.
     */
    static <T extends Activity> T tapTile(MainActivity home, int position) throws Exception {
        click((RecyclerView) home.findViewById(R.id.recylerViewMain), position, 0);
        return open(started(home));
    }

    /**
     * Scrolls the list to the row and clicks the row's view with the id, or the row itself for 0.
     */
    static void click(RecyclerView list, int position, int viewId) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /**
     * The texts (or, where empty, the hints) of the visible text views under the view, a line each.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && text.getHint() != null ? text.getHint() : text.getText();
            if (shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * Waits until the screen shows all the texts, each as a whole line.
     */
    static void waitForTexts(Activity activity, String... expected) throws Exception {
        try {
            waitUntil(() -> {
                String shown = "\n" + texts(activity);
                for (String text : expected) {
                    if (!shown.contains("\n" + text + "\n")) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("expected " + Arrays.toString(expected) + " on screen:\n" + texts(activity));
        }
    }
}
