/*
 * Sends a unique id to an authentication endpoint in the background and routes the user according
 * to the reply. doInBackground posts the id as JSON and returns the raw response text, or null if
 * nothing was sent or the request failed. onPreExecute shows a progress dialog and onPostExecute
 * closes it. A reply containing "User found" marks the user as logged in and opens Setup, any
 * other reply returns to MainActivity with a toast, and null shows a generic error.
 */
package com.dalrara.healthtracker;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dalrara.healthtracker.activities.MainActivity;
import com.dalrara.healthtracker.utils.PreferenceConnector;
import com.dalrara.healthtracker.utils.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class Login extends AsyncTask<String, Void, String> {
    Context context;
    /**
     * Because this field is static, the value set on success is shared by every Login instance and
     * outlives the task. It starts as an empty string.
     */
    static String login_stat = "";
    static String login_url = "https://www.sample-server.example/api/authenticate.php";


    public Login(Context context) {
        this.context=context;
    }
    public void set_login(String stat)  {
        login_stat = stat;
    }

    public String get_login() {
        return login_stat;
    }

    @Override
    protected String doInBackground(String... params) {

        // params[0] selects the action and params[1] carries the id. Any type other than "login"
        // skips the request and returns null, which onPostExecute reports as an error.
        String type = params[0];
        if (type.equals("login")) {
            try {
                String uniqueId = params[1];
                URL url = new URL(login_url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);

                // The body is a JSON object with one key; for the id "abc" it is
                // {"uniqueId":"abc"}.
                httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    jsonObject.put("uniqueId", uniqueId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.e("Login.java", "Sending login request");
                bufferedWriter.write(jsonObject.toString());
                bufferedWriter.flush();
                // Closing the writer ends the request body before the response is read.
                bufferedWriter.close();
                outputStream.close();

                // For an HTTP error status, HttpURLConnection throws an IOException here, so the
                // method falls through to return null.
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
                String result = "";
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line breaks, so a multi-line reply is joined into one string
                    // with no separators.
                    result += line;
                }

                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return result;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPreExecute() {
        // This runs on the UI thread before doInBackground. The dialog is closed at the start of
        // onPostExecute.
        Utils.getInstance().showCustomDialog(context);
    }

    @Override
    protected void onPostExecute(String result) {
        Utils.getInstance().cancelCustomDialog();

        if(result != null){

            // Success is a substring test, so any reply that contains "User found" anywhere counts
            // as a login.
            if (result.contains("User found")) {
                Log.e("LOGGIN", "login is success and set it to the true");
                set_login("true");
                PreferenceConnector.getInstance(context).savePreferences("IS_LOGGED_IN", true);
                Intent i;
                i = new Intent(context, Setup.class);
                // NEW_TASK lets the activity start from a Context that need not be an Activity.
                // CLEAR_TASK drops the activities already in the task, so back does not return to
                // earlier screens.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
            } else {
                // A reply without the phrase sends the user to MainActivity in a fresh task and
                // shows a toast asking for the correct id.
                Log.i("LOGIN", "Login failed is: " + result);
                Intent i;
                i = new Intent(context, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
                Toast.makeText(context, "Please Enter the Correct ID!", Toast.LENGTH_SHORT).show();
            }
        }else{
            // A null result means no request was made or it ended in an exception. A generic error
            // is shown and no new screen is started.
            Utils.getInstance().showErrorMessage(context.getResources().getString(R.string.something_wrong), context);
        }

    }
}
