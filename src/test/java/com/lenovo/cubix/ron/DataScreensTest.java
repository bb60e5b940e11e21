/*
 * Robolectric tests of every data screen the home grid opens. Each test logs in through
 * SchoolTestSupport.home(), taps a tile by its grid position and waits for the expected texts,
 * because the screens load in the background. Stopping the server then forces the offline path,
 * where several screens show the OFFLINE toast and fall back to what the earlier online visit
 * cached. Expected values come from the server replacement's data, and checks that some rows are
 * absent confirm that a screen shows only the logged-in student's class, batch or own entries.
 */
package com.lenovo.cubix.ron;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The data screens, opened from their home tiles with the data file's first student logged in,
 * online through the server replacement and offline from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    /**
     * Grid positions of the tiles, in the order AppFlowTest checks; position 8, the gallery, has
     * no constant here, and LIBRARY at 6 opens TestActivity.
     */
    private static final int PROFILE = 0, ATTENDANCE = 1, MATERIAL = 2, SCHEDULE = 3, NOTICE = 4, FEES = 5,
            LIBRARY = 6, UPCOMING = 7, RESULT = 9, CONTACT = 10;

    /**
     * Compared exactly, colon included, against the latest toast.
     */
    private static final String OFFLINE = "Internet Connection Not Working:";

    @Test
    public void profileShowsTheStoredStudentAndThePhotoFromTheServer() throws Exception {
        StudentProfileActivity profile = SchoolTestSupport.tapTile(SchoolTestSupport.home(), PROFILE);
        // Texts mix stored values with fixed labels and newlines, so a change to a label or
        // separator in the layout fails here.
        SchoolTestSupport.waitForTexts(profile, "Asha Verma's Profile", "Asha Verma", "(14 Lake Road, Pune)", "9876500011",
                "Reg. Id\nNFS1001", "Batch Id\n3", "Batch Name\nMorning A", "Timing\n09:30 to 11:00", "Course Type: Regular");
        ImageView photo = (ImageView) profile.findViewById(R.id.imgProfile);
        // The photo arrives asynchronously, so wait for a drawable before reading it; 64 is the
        // width of the photo the server replacement serves for this student.
        SchoolTestSupport.waitUntil(() -> photo.getDrawable() != null);
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void attendanceCountsDecoratesAndSwipesMonthsOnlineAndOffline() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        AttendanceActivity attendance = SchoolTestSupport.tapTile(home, ATTENDANCE);
        // The first counts cover every loaded row: month 10 gives 2, 1, 0 and month 11 gives 3, 0,
        // 1, summing to 5 present, 1 absent, 1 leave.
        SchoolTestSupport.waitForTexts(attendance, "Present:\n5", "Absent:\n1", "Leave:\n1");
        // The decorator list is private and read by reflection; each of indexes 1 to 3 must match
        // one day of the data, with months in CalendarDay's numbering.
        List<DayViewDecorator> decorators = ReflectionHelpers.getField(attendance.mcv, "dayViewDecorators");
        assertEquals(4, decorators.size());
        assertTrue(decorators.get(1).shouldDecorate(CalendarDay.from(2026, 11, 1)));
        assertTrue(decorators.get(2).shouldDecorate(CalendarDay.from(2026, 10, 5)));
        assertTrue(decorators.get(3).shouldDecorate(CalendarDay.from(2026, 11, 4)));

        MaterialCalendarView calendar = attendance.mcv;
        // Moving to month 11 and then 10 makes sure the last call really changes the shown month,
        // whatever month the calendar opened on, so the screen recounts for month 10 alone.
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        calendar.setCurrentDate(CalendarDay.from(2026, 10, 1));
        SchoolTestSupport.waitForTexts(attendance, "Present:\n2", "Absent:\n1", "Leave:\n0");
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        SchoolTestSupport.waitForTexts(attendance, "Present:\n3", "Absent:\n0", "Leave:\n1");

        // A fresh screen with the server stopped must still show the totals from the cache written
        // by the first visit, along with the offline toast.
        SchoolTestSupport.stopServer();
        AttendanceActivity offline = SchoolTestSupport.tapTile(home, ATTENDANCE);
        SchoolTestSupport.waitForTexts(offline, "Present:\n5", "Absent:\n1", "Leave:\n1");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attendanceOfAStudentWithNoRowsYetClosesTheWaitDialog() throws Exception {
        // Logs in as a different student who has no attendance rows, then opens home from the
        // intent the login started.
        MainActivity home = SchoolTestSupport.open(SchoolTestSupport.started(SchoolTestSupport.login("NFS1003", "21-06-2011")));
        AttendanceActivity attendance = SchoolTestSupport.tapTile(home, ATTENDANCE);
        // The wait dialog must close on the empty reply too, before the zero counts and the
        // empty-attendance toast are checked.
        SchoolTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        SchoolTestSupport.waitForTexts(attendance, "Present:\n0", "Absent:\n0", "Leave:\n0");
        assertEquals("No Attendance Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseMaterialListsTheClassFilesAndOpensTheTappedOneAsPdf() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        HomeWorkActivity material = SchoolTestSupport.tapTile(home, MATERIAL);
        SchoolTestSupport.waitForTexts(material, "Physics: Motion Notes", "Algebra Worksheet");
        // A file of another class must not be listed.
        assertFalse(SchoolTestSupport.texts(material).contains("Biology: Cells"));

        // Tapping the first item saves its file and then starts a viewer; intents started before
        // the ACTION_VIEW one are skipped by the loop.
        SchoolTestSupport.click((RecyclerView) material.findViewById(R.id.recyclerViewHomework), 0, 0);
        Intent pdf;
        do {
            pdf = SchoolTestSupport.started(material);
        } while (!Intent.ACTION_VIEW.equals(pdf.getAction()));
        // The PDF is offered through the app's FileProvider authority, and the saved copy, found
        // in external storage by the URI's last path segment, must equal the server's file byte
        // for byte.
        assertEquals("application/pdf", pdf.getType());
        assertEquals("com.lenovo.cubix.ron.fileprovider", pdf.getData().getAuthority());
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/uploads/physics-notes.pdf").toPath()),
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), pdf.getData().getLastPathSegment()).toPath()));

        SchoolTestSupport.stopServer();
        // The offline listing is checked under a French default locale, which finally restores
        // even if the check fails, so later tests keep the original locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
        try {
            HomeWorkActivity offline = SchoolTestSupport.tapTile(home, MATERIAL);
            SchoolTestSupport.waitForTexts(offline, "Physics: Motion Notes", "Algebra Worksheet");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void testScheduleShowsTheBatchRowsWithTheirWeekdays() throws Exception {
        TimeTableActivity schedule = SchoolTestSupport.tapTile(SchoolTestSupport.home(), SCHEDULE);
        // Each date is shown with its weekday: 21-12-2026 is a Monday and 23-12-2026 a Wednesday,
        // and the Biology row outside this batch must not appear.
        SchoolTestSupport.waitForTexts(schedule, "Date: 21-12-2026", "Monday", "Physics", "Time From: (09:30)", "Time To: (10:30)",
                "Date: 23-12-2026", "Wednesday", "Mathematics");
        assertFalse(SchoolTestSupport.texts(schedule).contains("Biology"));
    }

    @Test
    public void noticesShowOnlineAndFromTheCacheOffline() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        // Both notices with their dates, plus the text Notice; the offline visit must show the
        // same cached list.
        String[] notices = {"School stays closed on 25 December for Christmas.", "15-12-2026",
                "Parent-teacher meeting on Saturday at 10 am.", "10-12-2026", "Notice"};
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, NOTICE), notices);
        SchoolTestSupport.stopServer();
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, NOTICE), notices);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feesShowTheStudentsEntries() throws Exception {
        FeesActivity fees = SchoolTestSupport.tapTile(SchoolTestSupport.home(), FEES);
        // Amounts gain an Rs. prefix and the next date a Next Date: label; the Rs.9000 entry is
        // not this student's and must not appear.
        SchoolTestSupport.waitForTexts(fees, "Tuition Fee", "Rs.12000", "10-07-2026", "Next Date:10-01-2027", "Lab Fee", "Rs.1500");
        assertFalse(SchoolTestSupport.texts(fees).contains("Rs.9000"));
    }

    @Test
    public void libraryShowsLoansColouredByStatusOnlineAndOffline() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        // Labelled texts of one returned and one open loan, each status sentence included.
        String[] loans = {"Title: Concepts of Physics", "Writer: H. C. Verma", "Issue Date: 01-11-2026",
                "Submission Date: 15-11-2026", "14-11-2026", "Fine: 0", "Status:Book Submitted Successfully)",
                "Title: Wings of Fire", "Status:Please Submit Before (15-12-2026)"};
        TestActivity library = SchoolTestSupport.tapTile(home, LIBRARY);
        SchoolTestSupport.waitForTexts(library, loans);
        RecyclerView list = (RecyclerView) library.findViewById(R.id.recyclerview_library);
        // Dark green marks the first, returned loan and red the second, open one.
        assertEquals(Color.rgb(0, 102, 0), status(list, 0).getCurrentTextColor());
        assertEquals(Color.rgb(255, 0, 0), status(list, 1).getCurrentTextColor());

        SchoolTestSupport.stopServer();
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, LIBRARY), loans);
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        // After the offline load the wait dialog must also be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads the status view from the holder bound at that position;
     * findViewHolderForAdapterPosition gives null for a row not laid out, which would fail here.
     */
    private static TextView status(RecyclerView list, int position) {
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtStatus);
    }

    @Test
    public void upcomingExamsListAndTheCentresOpenInTheBrowser() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        UpcomingExamActivity exams = SchoolTestSupport.tapTile(home, UPCOMING);
        SchoolTestSupport.waitForTexts(exams, "National Science Olympiad", "Exam Date: 18-01-2027", "Form Start Date: 01-12-2026",
                "End Date: 31-12-2026", "olympiad.example.org/centres", "Mathematics Talent Test");
        // Clicks the centres link inside the first item rather than the item itself.
        SchoolTestSupport.click((RecyclerView) exams.findViewById(R.id.recylerViewUpcomingExam), 0, R.id.txtUpcomingExamCenters);
        Intent browser = shadowOf(exams.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://olympiad.example.org/centres", browser.getDataString());

        SchoolTestSupport.stopServer();
        SchoolTestSupport.tapTile(home, UPCOMING);
        // Offline, only the toast is awaited; no cached list is checked for this screen.
        SchoolTestSupport.waitUntil(() -> OFFLINE.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void resultsShowTheStudentsTests() throws Exception {
        ResultActivity results = SchoolTestSupport.tapTile(SchoolTestSupport.home(), RESULT);
        SchoolTestSupport.waitForTexts(results, "Subject: Physics", "Marks: 42/50", "Percentage: 84", "Grade: A", "Topic: Motion",
                "20-11-2026", "Subject: Mathematics", "Grade: A+");
        assertFalse(SchoolTestSupport.texts(results).contains("Biology"));
    }

    @Test
    public void contactShowsOnlineAndOfflineAndKeepsTheCachedNotices() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        String[] contact = {"Northfield School, 21 MG Road, Pune", "020-2550100,020-2550101",
                "office@northfield.example.org", "www.northfield.example.org"};
        // Opening Notice first fills the notice cache, so the end of the test can check it
        // survives the contact visits.
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, NOTICE), "Notice");
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, CONTACT), contact);
        // A second online visit must still leave one stored contact row, so a repeated load
        // replaces the row rather than adding another.
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, CONTACT), contact);
        SchoolDbOpenHelper helper = new SchoolDbOpenHelper(home);
        assertEquals(1, helper.getContact(helper.getReadableDatabase()).getCount());

        SchoolTestSupport.stopServer();
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, CONTACT), contact);
        // Offline, the contact comes from that one cached row and the wait dialog ends closed; the
        // notices cached at the start must still be shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SchoolTestSupport.waitForTexts(SchoolTestSupport.tapTile(home, NOTICE), "Parent-teacher meeting on Saturday at 10 am.");
    }

    @Test
    public void upArrowGoesBackOnEveryDataScreen() throws Exception {
        MainActivity home = SchoolTestSupport.home();
        // Every data screen is left to finish loading before its up arrow is clicked, which must
        // finish the activity; the class name labels a failure.
        for (int tile : new int[] {PROFILE, ATTENDANCE, MATERIAL, SCHEDULE, NOTICE, FEES, LIBRARY, UPCOMING, RESULT, CONTACT}) {
            Activity screen = SchoolTestSupport.tapTile(home, tile);
            SchoolTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void leavingADataScreenWhileItLoadsClosesItsWaitDialog() throws Exception {
        // Logs in while the server runs, then stops it, so no screen below can reach it.
        SchoolTestSupport.home();
        SchoolTestSupport.stopServer();
        for (Class<? extends Activity> type : Arrays.asList(StudentProfileActivity.class, AttendanceActivity.class,
                HomeWorkActivity.class, TimeTableActivity.class, NoticeActivity.class, FeesActivity.class,
                TestActivity.class, UpcomingExamActivity.class, ResultActivity.class, ContactUsActivity.class)) {
            // Holds the background queue, so the screen's download is still waiting when it closes.
            CountDownLatch loading = new CountDownLatch(1);
            // AsyncTask.execute runs tasks one at a time on the serial executor, so any task the
            // screen queues waits behind this one.
            AsyncTask.execute(() -> {
                try {
                    loading.await();
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag set instead of swallowing it.
                    Thread.currentThread().interrupt();
                }
            });
            try {
                // Runs the screen all the way to destroy while its load is blocked; its wait
                // dialog must be closed by then, or it would outlive the screen.
                Robolectric.buildActivity(type).setup().pause().stop().destroy();
                assertFalse(type.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
            } finally {
                // Released in finally, so a failed check does not leave the serial queue blocked
                // for the next screens.
                loading.countDown();
            }
            // A marker queued after the screen's task runs only once that task has finished, so
            // waiting for it drains the queue; idling the main looper then runs any results posted
            // back before the next screen type starts.
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.execute(done::countDown);
            SchoolTestSupport.waitUntil(() -> done.getCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
