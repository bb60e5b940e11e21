/*
 * Splash screen that waits two seconds and then opens MainActivity if a student row is stored
 * locally, or LoginActivity if none is. A java.util.Timer runs the task once on its own thread.
 * The task finishes the splash, queries the student table, starts the next screen, closes the
 * cursor and helper, and cancels the timer.
 */
package com.lenovo.cubix.ron;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    SQLiteDatabase db;
    SchoolDbOpenHelper sdoh;
    Context c=this;

    /**
     * Milliseconds, so 2000 is a two-second pause.
     */
    long Delay=2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        Timer RunSplash=new Timer();
        TimerTask ShowSplash=new TimerTask() {
            @Override
            public void run() {
                // Finishing the splash keeps it off the back stack, so pressing back on the next
                // screen does not return here.
                SplashActivity.this.finish();

                sdoh=new SchoolDbOpenHelper(c);
                db=sdoh.getReadableDatabase();

                Cursor cs=sdoh.getEntry(db);

                String studentid,studentaddress,studentimage;
                while(cs.moveToNext())
                {
                    // Columns 0, 7 and 8 are student_id, address and student_photo in the student
                    // table's create order.
                    studentid=cs.getString(0).toString();
                    studentaddress=cs.getString(7).toString();
                    studentimage=cs.getString(8).toString();
                }

                // A stored student record means the user is already logged in
                if(cs.getCount()>0)
                {
                    Intent Home=new Intent(getApplication(),MainActivity.class);
                    startActivity(Home);
                }
                else {
                    Intent Login = new Intent(getApplication(), LoginActivity.class);
                    startActivity(Login);
                }
                cs.close();
                sdoh.close();
                // Cancelling the timer after this single run lets its thread end.
                RunSplash.cancel();
            }
        };
        RunSplash.schedule(ShowSplash,Delay);
    }
}
