package com.lenovo.cubix.ron;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (see README): runs the school server replacement, launches SplashActivity under
 * Robolectric as the phone's launcher would, lets the splash run and prints the screen then
 * showing with its texts. With the login property set to REGISTRATION/PASSWORD it then logs in on
 * that screen and prints the screen that opens, or the toast that answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SchoolTestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = SchoolTestSupport.open(SchoolTestSupport.started(
                Robolectric.buildActivity(SplashActivity.class, launcher).setup().get()));
        show(screen);
        String login = System.getProperty("login", "");
        if (!login.isEmpty() && screen instanceof LoginActivity) {
            String[] credentials = login.split("/", 2);
            SchoolTestSupport.submit((LoginActivity) screen, credentials[0], credentials[1]);
            SchoolTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null
                    || "Invalid User Name or Date of Birth".equals(ShadowToast.getTextOfLatestToast()));
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                show(SchoolTestSupport.open(SchoolTestSupport.started(screen)));
            } else {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.print(SchoolTestSupport.texts(screen));
    }
}
