/*
 * Robolectric tests of the app's entry path. The splash screen leads to login or home depending on
 * whether a student row is stored, login checks the id and date of birth and stores the student,
 * home starts the other screens from its tiles and drawer, and logout empties the store.
 * SchoolTestSupport drives the screens and reports which activity each action started. Each test
 * gets a fresh application, so no student is stored at its start, and the expected names and ids
 * come from the server replacement's data.
 */
package com.lenovo.cubix.ron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch, log in, home and log out, through the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * Runs the splash screen through its full setup and returns the class name of the activity it
     * started, which is how the tests see where a launch leads.
     */
    private static String launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return SchoolTestSupport.started(splash).getComponent().getClassName();
    }

    /**
     * Counts stored students through the app's own helper, so the tests check the database itself
     * rather than a screen; 0 means logged out.
     */
    private static int storedStudents() {
        SchoolDbOpenHelper helper = new SchoolDbOpenHelper(RuntimeEnvironment.getApplication());
        try (Cursor students = helper.getEntry(helper.getReadableDatabase())) {
            return students.getCount();
        }
    }

    @Test
    public void launchOpensLoginUntilAStudentIsStoredThenHome() throws Exception {
        // With nothing stored, launch must lead to login; once SchoolTestSupport.home() has
        // brought up home, a student is stored and the same launch goes straight to home.
        assertEquals(LoginActivity.class.getName(), launch());
        SchoolTestSupport.home();
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void loginWithTheRightPasswordStoresTheStudentAndOpensHome() throws Exception {
        // The second value is the date of birth that serves as the password, in day-month-year
        // form.
        LoginActivity login = SchoolTestSupport.login("NFS1001", "12-04-2010");
        assertEquals(MainActivity.class.getName(), SchoolTestSupport.started(login).getComponent().getClassName());
        // No toast may have shown the date-of-birth text.
        assertFalse(ShadowToast.showedToast("12-04-2010"));
        SchoolDbOpenHelper helper = new SchoolDbOpenHelper(login);
        try (Cursor student = helper.getEntry(helper.getReadableDatabase())) {
            assertTrue(student.moveToFirst());
            // Columns are read by position (0 id, 4 name, 7 address, 8 photo file, 12 course
            // type), so reordering the table's columns breaks these checks.
            assertEquals("1", student.getString(0));
            assertEquals("Asha Verma", student.getString(4));
            assertEquals("14 Lake Road, Pune", student.getString(7));
            assertEquals("asha.png", student.getString(8));
            assertEquals("Regular", student.getString(12));
        }
    }

    @Test
    public void wrongOrEmptyLoginIsRefusedAndStoresNothing() throws Exception {
        // Three refusals: a known id with the wrong birth date, an unknown id with a real birth
        // date, and both fields empty.
        String[][] refused = {{"NFS1001", "03-09-2011"}, {"NFS9999", "12-04-2010"}, {"", ""}};
        for (String[] credentials : refused) {
            // Reset first, so the wait sees this attempt's toast and not the identical message
            // from the previous one.
            ShadowToast.reset();
            LoginActivity login = SchoolTestSupport.login(credentials[0], credentials[1]);
            SchoolTestSupport.waitUntil(() -> "Invalid User Name or Date of Birth".equals(ShadowToast.getTextOfLatestToast()));
            // A refused login must start no activity at all.
            assertEquals(null, shadowOf(login).getNextStartedActivity());
        }
        // Checked once after all three attempts: none of them may have stored a row.
        assertEquals(0, storedStudents());
    }

    @Test
    public void homeTilesAndDrawerOpenTheirScreensWithTheStudentInPreferences() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        // Home keeps the logged-in student's ids and name in the student_data preferences, with
        // the values of the stored row.
        SharedPreferences data = home.getSharedPreferences("student_data", Context.MODE_PRIVATE);
        assertEquals("1", data.getString("student_id", null));
        assertEquals("10", data.getString("class_id", null));
        assertEquals("3", data.getString("batch_id", null));
        assertEquals("Asha Verma", data.getString("student_name", null));

        // Expected screens in grid order, position 0 first; the count check below fails if a tile
        // is added or removed.
        Class<?>[] tiles = {StudentProfileActivity.class, AttendanceActivity.class, HomeWorkActivity.class,
                TimeTableActivity.class, NoticeActivity.class, FeesActivity.class, TestActivity.class,
                UpcomingExamActivity.class, GalleryTabActivity.class, ResultActivity.class, ContactUsActivity.class};
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recylerViewMain);
        assertEquals(tiles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < tiles.length; i++) {
            // Taps each tile in turn and matches it with the next intent home started, so the taps
            // and the starts must line up in this order.
            SchoolTestSupport.click(grid, i, 0);
            assertEquals(tiles[i].getName(), SchoolTestSupport.started(home).getComponent().getClassName());
        }

        // The drawer has eight entries, fewer than the grid; nav_activity opens the gallery tabs.
        int[] items = {R.id.nav_profile, R.id.nav_attendance, R.id.nav_homework, R.id.nav_timetable,
                R.id.nav_notice, R.id.nav_fees, R.id.nav_activity, R.id.nav_result};
        Class<?>[] screens = {StudentProfileActivity.class, AttendanceActivity.class, HomeWorkActivity.class,
                TimeTableActivity.class, NoticeActivity.class, FeesActivity.class, GalleryTabActivity.class, ResultActivity.class};
        NavigationView drawer = (NavigationView) home.findViewById(R.id.nav_view);
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), SchoolTestSupport.started(home).getComponent().getClassName());
        }
        // The profile entry must pass student_id and the material entry class_id as extras, equal
        // to the preference values checked above.
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        assertEquals("1", SchoolTestSupport.started(home).getStringExtra("student_id"));
        drawer.getMenu().performIdentifierAction(R.id.nav_homework, 0);
        assertEquals("10", SchoolTestSupport.started(home).getStringExtra("class_id"));
    }

    @Test
    public void logoutFromMenuOrDrawerForgetsTheStudent() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        // action_settings is the options-menu logout: it finishes home and empties the student
        // table, so the next launch leads back to login.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertTrue(home.isFinishing());
        assertEquals(0, storedStudents());
        assertEquals(LoginActivity.class.getName(), launch());

        // Logs in again so the drawer's logout entry can be checked the same way.
        Activity again = SchoolTestSupport.home();
        ((NavigationView) again.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Both logout paths must finish the screen and leave no stored student.
        assertTrue(again.isFinishing());
        assertEquals(0, storedStudents());
    }
}
