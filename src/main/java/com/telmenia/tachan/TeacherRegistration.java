/*
 * Lets a teacher enter and edit one profile (name, school, tal, dist, email, phone and a title
 * picked from a spinner), stores it locally through DataBaseHelper, and then posts the same form
 * fields to a server with Volley. onCreate builds the form and fills it from the stored teacher if
 * one exists. The save button checks the required fields, replaces the stored record, and calls
 * updateData only when the local insert succeeds and a network is up. A successful response clears
 * the form and closes the screen after a short delay, while a failure only reports an error.
 */
package com.telmenia.tachan;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.database.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gender field always holds the current spinner text, and getParams reads the form views and
 * that field when the request is built, so the values sent are whatever is on screen at that
 * moment.
 */
public class TeacherRegistration extends AppCompatActivity {
    Spinner spinner;
    Button save;
    String gender;
    EditText firstname,lastname,email,phone,school,tal,dist;
    ProgressDialog progressDialog;
    DataBaseHelper dataBaseHelper;
    Teacher teacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_registration);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Tachan");
        setSupportActionBar(toolbar);

        dataBaseHelper=new DataBaseHelper(this);
        // Default title so that gender is set even if the spinner listener never fires, for
        // example before the first layout pass.
        gender=getResources().getString(R.string.shree);
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.teacheradd));
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        spinner=findViewById(R.id.spinner);
        firstname=findViewById(R.id.edFirstName);
        lastname=findViewById(R.id.edLastName);
        school=findViewById(R.id.school);
        tal=findViewById(R.id.tal);
        dist=findViewById(R.id.dist);
        email=findViewById(R.id.edEmailAdress);
        phone=findViewById(R.id.edPhone);
        save=findViewById(R.id.submit);
        List<String> categories = new ArrayList<String>();
        categories.add(getResources().getString(R.string.shree));
        categories.add(getResources().getString(R.string.sou));
        categories.add(getResources().getString(R.string.shreemati));
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                gender=adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                gender=adapterView.getItemAtPosition(1).toString();
            }
        });
        // Prefill the form with the saved teacher, if any
        try {
            // The form is prefilled only when a teacher row exists, and SQLException is caught
            // here so a database error leaves the form empty instead of stopping the activity.
            if(dataBaseHelper.hasTeacher()){
                teacher=dataBaseHelper.getTeacherMain();
                firstname.setText(""+teacher.getFirstname());
                lastname.setText(""+teacher.getLastname());
                school.setText(""+teacher.getSchool());
                tal.setText(""+teacher.getTal());
                dist.setText(""+teacher.getDist());
                email.setText(""+teacher.getEmail());
                phone.setText(""+teacher.getPhone());
                // Selects the spinner entry whose text equals the stored gender; if none matches,
                // the selection stays at 0 from above.
                for (int i=0;i<categories.size();i++){
                if(teacher.getGender().equals(categories.get(i)))
                    spinner.setSelection(i);}

            }
        }catch (SQLException e){
            e.printStackTrace();
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first empty required field gets an error per click, in the order first
                // name, last name, school, tal, dist, phone; email may be left empty.
                if(TextUtils.isEmpty(firstname.getText().toString())){
                    firstname.setError("Enter the First name Please!");}
                else if(TextUtils.isEmpty(lastname.getText().toString())){
                    lastname.setError("Enter the Last name Please!");
                }else if(TextUtils.isEmpty(school.getText().toString())){
                    school.setError("Enter the School name Please!");
                }else if(TextUtils.isEmpty(tal.getText().toString())) {
                    tal.setError("Enter this field Please!");
                }else if(TextUtils.isEmpty(dist.getText().toString())) {
                    dist.setError("Enter this field Please!");
                }else if(TextUtils.isEmpty(phone.getText().toString())) {
                    phone.setError("Enter Mobile Number Please!");
                } else {
                // The id is fixed at 1, and deleteTeacher runs just before the insert, so the
                // table is meant to hold one teacher at a time.
                teacher=new Teacher(1,
                        firstname.getText().toString(),
                        lastname.getText().toString(),
                        school.getText().toString(),
                        tal.getText().toString(),
                        dist.getText().toString(),
                        email.getText().toString(),
                        phone.getText().toString(),
                        gender);
                dataBaseHelper.deleteTeacher();
                // The record is saved locally before the network check, so without a connection
                // the edit is kept on the device but not sent; an insert result of 0 or less shows
                // nothing.
                if(dataBaseHelper.addMsgTeacher(teacher)>0){
                    if(isNetworkAvailable()) {
                    progressDialog.show();
                    // Non-cancelable so the user cannot dismiss the dialog while the request is
                    // pending; onResponse or onErrorResponse dismisses it.
                    progressDialog.setCancelable(false);
                    updateData();
                }else{
                        Toast.makeText(TeacherRegistration.this,"Internet connection not available Try Again Whene Internet is available",Toast.LENGTH_SHORT).show();
                    }
                }
            }
            }

        });
        }
    /**
     * Returns true only when there is an active network that reports itself connected; a null
     * active network, as in airplane mode, gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    @Override
    public void onBackPressed()
    {

        super.onBackPressed();
        // Runs after super.onBackPressed, so the dialog is dismissed as the activity is leaving
        // rather than left attached to it.
        if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sends the profile as a form POST and handles the outcome asynchronously on the Volley
     * callbacks; it has no return value and assumes the progress dialog is already showing.
     */
    public void updateData() {
    Log.e("Fetching","Fetch");

    // Method code 1 is POST in Volley, so the map from getParams is sent as form-encoded body
    // fields.
    StringRequest stringRequest = new StringRequest(1, "https://school-app.example/tachan/teacherupdate.php",
        new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Show response
                Toast.makeText(TeacherRegistration.this, ""+getResources().getString(R.string.app_name)+":"+response, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // The form is cleared before finishing so the fields appear empty during the
                // two-second delay.
                clearData();
                new Thread(new Runnable(){
                        @Override
                        public void run() {
                            // Close the screen after a short delay
                            try {
                                // The 2000 ms sleep runs on a separate thread so the toast can be
                                // seen without blocking the UI thread.
                                Thread.sleep(2000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    }).start();
            }
        }, new Response.ErrorListener() {
        @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e("Volley Error",String.valueOf(volleyError.getMessage()));
                // The Volley message goes only to the log; the user sees the generic error string,
                // and the locally saved record stays as it is.
                Toast.makeText(TeacherRegistration.this, ""+getResources().getString(R.string.app_name)+":"+getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }
        }) {

        // Each value is prefixed with an empty string, which turns it into a String before it is
        // put into the map.
        @Override
        protected Map<String, String> getParams() {

            //Adding parameters to request
            Map<String, String> params = new HashMap<>();
            params.put("firstname", ""+firstname.getText().toString());
            params.put("lastname", ""+lastname.getText().toString());
            params.put("school", ""+school.getText().toString());
            params.put("tal", ""+tal.getText().toString());
            params.put("dist", ""+dist.getText().toString());
            params.put("email", ""+email.getText().toString());
            params.put("phone", ""+phone.getText().toString());;
            params.put("gender", ""+gender);

            //returning parameters
            return params;
        }
    };
        // A 60000 ms timeout with 1 retry and backoff multiplier 1.0 means the second attempt also
        // waits 60 s, so the dialog can stay up for about two minutes in the worst case.
        stringRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
            60000, 1,
        1.0F
        ));

    //Adding request to the queue
        Volley.newRequestQueue(this).add(stringRequest);
}

    /**
     * Email is cleared too, but the spinner and the gender field keep their current value.
     */
    void clearData(){
        firstname.setText("");
        lastname.setText("");
        school.setText("");
        tal.setText("");
        dist.setText("");
        email.setText("");
        phone.setText("");


    }}
