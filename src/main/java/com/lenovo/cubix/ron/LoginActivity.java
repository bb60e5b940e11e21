/*
 * Logs a student in against the server and stores the returned profile locally. getDob reads the
 * registration number and password, fetches the Firebase token and starts AsyncLogin, which
 * queries login.php through JSONfunctions in the background. On the main thread the result picks
 * one of three outcomes: no response, no matching profile, or success, where the first profile is
 * written to SQLite through SchoolDbOpenHelper and MainActivity replaces this screen.
 */
package com.lenovo.cubix.ron;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    JSONObject jsonobject;
    JSONArray jsonarray;
    ProgressDialog mProgressDialog;
    /**
     * profiles is filled in the background and read in onPostExecute; the String fields below
     * receive the first profile's values.
     */
    ArrayList<StudentProfile> profiles;
    ArrayList<String> profile;
    SQLiteDatabase DB;
    SchoolDbOpenHelper sdh;
    String url = masterParam.webUrl;
    String student_id;
    String scholar_no;
    String class_id;
    String batch_id;
    String student_reg;
    String student_name;
    String father_name;
    String mother_name;
    String contact;
    String address;
    String student_photo;
    String batch_name;
    String batch_from;
    String batch_to;
    String course_type;
    EditText txtRegistration;
    String dob;
    String dobirth;
    EditText txtPassword;
    Button btnLogin;
    String username;
    String password;
    Context context = this;
    String token;
    String student_data_id;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);


        txtRegistration = findViewById(R.id.txtRegisterNumber);
        txtPassword =findViewById(R.id.txtPassword);

        // Requires a theme with an action bar, since getSupportActionBar is null otherwise.
        getSupportActionBar().hide();


    }

    /**
     * Returns dob as it stands when called: execute only schedules AsyncLogin, so the login result
     * arrives later in onPostExecute.
     */
    public String getDob(View v) {

        txtRegistration = findViewById(R.id.txtRegisterNumber);
        username = txtRegistration.getText().toString();


        password = txtPassword.getText().toString();
        // getToken returns null until a token has been generated, and "token=null" is then sent.
        token = FirebaseInstanceId.getInstance().getToken();

        // Calling async task to get json
        new AsyncLogin().execute();

        return (dob);

    }



    private class AsyncLogin extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {


            // Create an array
            profiles = new ArrayList<StudentProfile>();
            profile = new ArrayList<String>();
            // Retrieve JSON Objects from the given URL address
            jsonobject = JSONfunctions
                    .getJSONfromURL(url + "login.php?student_reg=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&token=" + token);
            Log.e("url is", url + "login.php?username=" + username + "&token=" + token);
            try {
                // A missing "data" key throws and is caught, leaving profiles empty while
                // jsonobject stays non-null, so onPostExecute reports invalid credentials rather
                // than no connection.
                jsonarray = jsonobject.getJSONArray("data");

                for (int i = 0; i < jsonarray.length(); i++) {
                    // jsonobject is reused for each element, so after a non-empty loop it points
                    // at the last one, never null.
                    jsonobject = jsonarray.getJSONObject(i);
                    // Retrive JSON Objects
                    StudentProfile sp = new StudentProfile();

                    sp.setStudent_id(jsonobject.optString("id"));
                    sp.setClass_id(jsonobject.optString("class_id"));
                    sp.setBatch_id(jsonobject.optString("batch_id"));
                    sp.setStudent_reg(jsonobject.optString("student_reg"));
                    sp.setStudent_name(jsonobject.optString("student_name"));
                    sp.setFather_name(jsonobject.optString("father_name"));
                    // contact is taken from the "father_contact" key.
                    sp.setContact(jsonobject.optString("father_contact"));
                    sp.setAddress(jsonobject.optString("address"));
                    sp.setStudent_photo(jsonobject.optString("image"));
                    sp.setBatch_name(jsonobject.optString("batch_name"));
                    sp.setBatch_from(jsonobject.optString("batch_from"));
                    sp.setBatch_to(jsonobject.optString("batch_to"));
                    sp.setCourse_type(jsonobject.optString("type_name"));
                    profiles.add(sp);

                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // null here means JSONfunctions got no parseable response.
            if (jsonobject == null) {
                Toast.makeText(getApplicationContext(), "Internet Connection Not Working:", Toast.LENGTH_LONG).show();
            } else if (profiles.isEmpty() ) {
                Toast.makeText(getApplicationContext(), "Invalid User Name or Date of Birth", Toast.LENGTH_LONG).show();
            } else {

                // Only the first profile is used; further entries are ignored.
                student_id = profiles.get(0).getStudent_id();
                class_id = profiles.get(0).getClass_id();
                batch_id = profiles.get(0).getBatch_id();
                student_reg = profiles.get(0).getStudent_reg();
                student_name = profiles.get(0).getStudent_name();
                father_name = profiles.get(0).getFather_name();
                contact = profiles.get(0).getContact();
                address = profiles.get(0).getAddress();
                student_photo = profiles.get(0).getStudent_photo();
                batch_name = profiles.get(0).getBatch_name();
                batch_from = profiles.get(0).getBatch_from();
                batch_to = profiles.get(0).getBatch_to();
                course_type = profiles.get(0).getCourse_type();

                sdh = new SchoolDbOpenHelper(context);
                DB = sdh.getWritableDatabase();
                // Saves the profile row and closes the helper and database before leaving.
                sdh.addStudent(student_id, class_id, batch_id, student_reg, student_name, father_name, contact,address,student_photo,batch_name,batch_from,batch_to,course_type,DB);
                sdh.close();
                DB.close();


                Toast.makeText(getApplicationContext(),"Student Registered Successfuly",Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                startActivity(intent);

                // finish removes the login screen, so back from MainActivity does not return here.
                finish();

            }


            super.onPostExecute(args);
        }
    }


}
