/*
 * Home screen that lays out feature tiles in a two-column grid, sets up the navigation drawer, and
 * loads the stored student into memory and preferences. In onCreate, the first row from
 * SchoolDbOpenHelper.getEntry is copied into the "student_data" shared preferences and into the
 * student_id and class_id fields. The drawer handler and the getX click methods then read those
 * fields as Intent extras, so they depend on onCreate having run first. Logging out deletes the
 * stored user through SchoolDbOpenHelper and finishes the activity.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Grid adapter built over frontLayoutBeans; each tile opens its own activity by the bean's
     * key.
     */
    RecyclearViewFrontLayout rda;
    RecyclerView rv;
    RecyclerView.LayoutManager lm;
    Context context = this;
    ArrayList<FrontLayoutBean> frontLayoutBeans;

    SchoolDbOpenHelper sdoh;
    SQLiteDatabase db;

    /**
     * student_id and class_id are filled from the stored entry in onCreate. If the cursor has no
     * rows they stay null, and the extras passed to later activities carry null.
     */
    String student_id, class_id, section_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("NFS");
        toolbar.setSubtitle("Northfield School");
        toolbar.setBackgroundColor(ContextCompat.getColor(context,R.color.headerprimary));


        setSupportActionBar(toolbar);




        // The last argument of each bean is the key that RecyclearViewFrontLayout switches on to
        // choose the activity. List order is grid order, read left to right, two per row.
        frontLayoutBeans = new ArrayList<>();
        frontLayoutBeans.add(new FrontLayoutBean("Student Profile", "View Student Profile", R.drawable.cprofile, "front", "profile"));
        frontLayoutBeans.add(new FrontLayoutBean("Attendance", "View Attendance", R.drawable.nattendance, "front", "attendance"));
        frontLayoutBeans.add(new FrontLayoutBean("Course Material", "Download Your Course Material", R.drawable.cmaterial, "front", "homework"));
        frontLayoutBeans.add(new FrontLayoutBean("Test Schedule", "View Your Test Schedule", R.drawable.cschedule, "front", "timetable"));
        frontLayoutBeans.add(new FrontLayoutBean("Notice", "Read Your Important Notice", R.drawable.cnotice, "front", "notice"));
        frontLayoutBeans.add(new FrontLayoutBean("Fees", "View Your Fees Details", R.drawable.fees, "front", "fees"));
        frontLayoutBeans.add(new FrontLayoutBean("Library", "View Your Library Details", R.drawable.library, "front", "library"));
        frontLayoutBeans.add(new FrontLayoutBean("Upcoming Exams", "View all upcoming exams", R.drawable.upcomingex, "front", "upcoming"));
        frontLayoutBeans.add(new FrontLayoutBean("Activity", "Update with our Daily Activity", R.drawable.cactivity, "front", "activity"));

        frontLayoutBeans.add(new FrontLayoutBean("Result", "View Your Test Result any where any time", R.drawable.cresult, "front", "result"));
        frontLayoutBeans.add(new FrontLayoutBean("Contact Us", "In Touch with us", R.drawable.ccontactus, "front", "contact"));


        rv = findViewById(R.id.recylerViewMain);
        rda=new RecyclearViewFrontLayout(MainActivity.this,frontLayoutBeans);
        // A span count of 2 with eleven tiles gives six rows, and the last row holds only "Contact
        // Us".
        rv.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        rv.setAdapter(rda);

        sdoh=new SchoolDbOpenHelper(context);
        db=sdoh.getReadableDatabase();

        // Columns are read by index: 0 student id, 1 class id, 2 batch id, 4 name. Column 3 is not
        // read.
        Cursor entry=sdoh.getEntry(db);

        // Every row writes the same keys, so with several rows the last one wins, both in
        // preferences and in the fields. With no rows nothing is written and the preferences keep
        // their old values.
        while (entry.moveToNext())
        {

            SharedPreferences.Editor sp=getSharedPreferences("student_data",MODE_PRIVATE).edit();
            // Columns 0, 1, 2 and 4 must be non-null, because toString is called on each value.
            sp.putString("student_id",entry.getString(0).toString());
            sp.putString("class_id",entry.getString(1).toString());
            sp.putString("batch_id",entry.getString(2).toString());
            sp.putString("student_name",entry.getString(4).toString());
            student_id = entry.getString(0);
            class_id = entry.getString(1);
            // apply queues the write to disk asynchronously; the in-memory preferences update at
            // once.
            sp.apply();

        }
        entry.close();
        sdoh.close();
        db.close();


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's drawer icon to the drawer. syncState makes the icon match whether the
        // drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();




        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon in its own colors instead of a single tint.
        navigationView.setItemIconTintList(null);
    }




    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // This menu item runs the same steps as nav_logout. After the user row is deleted, the
        // next onCreate finds no entry and the ids stay null.
        if (id == R.id.action_settings) {


            // Log out: remove the stored user and close
            sdoh=new SchoolDbOpenHelper(context);
            // Writable because deleteUser changes the table.
            db=sdoh.getWritableDatabase();
            sdoh.deleteUser(db);
            sdoh.close();
            db.close();
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Profile, attendance, fees and result get student_id; homework and timetable get
        // class_id; notice and activity get no extra.
        if (id == R.id.nav_profile) {
            Intent intent = new Intent(getApplicationContext(), StudentProfileActivity.class);
            intent.putExtra("student_id",student_id);
            startActivity(intent);
        } else if (id == R.id.nav_attendance) {
            Intent intent = new Intent(getApplicationContext(), AttendanceActivity.class);
            intent.putExtra("student_id",student_id);
            startActivity(intent);
        } else if (id == R.id.nav_homework) {
            Intent intent = new Intent(getApplicationContext(), HomeWorkActivity.class);
            intent.putExtra("class_id",class_id);
            startActivity(intent);
        } else if (id == R.id.nav_timetable) {
            Intent intent = new Intent(getApplicationContext(), TimeTableActivity.class);
            intent.putExtra("class_id",class_id);
            startActivity(intent);
        } else if (id == R.id.nav_notice) {
            // Go to Notice
            Intent intent = new Intent(getApplicationContext(), NoticeActivity.class);
            startActivity(intent);

        } else if (id == R.id.nav_fees) {
            // Go to Fees
            Intent intent = new Intent(getApplicationContext(), FeesActivity.class);
            intent.putExtra("student_id",student_id);
            startActivity(intent);
        }

        else if (id == R.id.nav_activity) {
            // Go to Activity gallery
            Intent intent = new Intent(getApplicationContext(), GalleryTabActivity.class);
            startActivity(intent);
        }

        else if (id == R.id.nav_logout) {
            // Log out
            sdoh=new SchoolDbOpenHelper(context);
            db=sdoh.getWritableDatabase();
            sdoh.deleteUser(db);
            sdoh.close();
            db.close();
            finish();
        } else if (id == R.id.nav_result) {
            // Result
            Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
            intent.putExtra("student_id",student_id);
            startActivity(intent);
        }

        // The drawer is closed after every item, including logout, where finish is already
        // pending.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The public void method taking a single View fits an XML onClick handler. Unlike the drawer
     * path, this one starts the profile without a student_id extra.
     */
    public void getprofile(View v)
    {
        startActivity(new Intent(getApplicationContext(),StudentProfileActivity.class));
    }
    public void getactivity(View v)
    {
        startActivity(new Intent(getApplicationContext(),GalleryTabActivity.class));
    }
    public void getAttendance(View v)
    {
        // Starts attendance with no extra, whereas the drawer passes student_id.
        startActivity(new Intent(getApplicationContext(),AttendanceActivity.class));
    }
    /**
     * Same class_id extra as the nav_homework drawer item.
     */
    public void getHomework(View v)
    {
        Intent intent = new Intent(getApplicationContext(), HomeWorkActivity.class);
        intent.putExtra("class_id",class_id);
        startActivity(intent);
    }
    public void getNotice(View v)
    {
        startActivity(new Intent(getApplicationContext(),NoticeActivity.class));
    }
    public void getContact(View v)
    {
        startActivity(new Intent(getApplicationContext(),ContactUsActivity.class));

    }
    public void getTimeTable(View v)
    {
        Intent intent = new Intent(getApplicationContext(), TimeTableActivity.class);
        intent.putExtra("class_id",class_id);
        startActivity(intent);
    }

    /**
     * Same student_id extra as the nav_fees drawer item.
     */
    public void getFees(View v)
    {
        Intent intent = new Intent(getApplicationContext(), FeesActivity.class);
        intent.putExtra("student_id",student_id);
        startActivity(intent);
    }
    public void getResult(View v)
    {
        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.putExtra("student_id",student_id);
        startActivity(intent);
    }
}
