package com.dalrara.healthtracker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts one survey answer as JSON and returns the server's reply text, or null. The other
 * uploaders post their own fields to their own endpoint the same way.
 */
public class UploadSurvey extends AsyncTask<String, Void, String> {
    static String survey_url = "https://www.survey-host.example/api//insert-survey-data.php";
    Context context;
    AlertDialog alertDialog;
    private final String url;
    private final String[] fields;

    UploadSurvey(Context ctx) {
        this(ctx, survey_url, "uniqueId", "title", "time", "question", "answer");
    }

    // fields names the JSON keys of params[1], params[2], ...
    UploadSurvey(Context ctx, String url, String... fields) {
        context = ctx;
        this.url = url;
        this.fields = fields;
    }
    @Override
    protected String doInBackground(String... params) {

        // params are type and then one value for each of fields. Only "register" does any work.
        // It needs all of them, else an uncaught ArrayIndexOutOfBoundsException is thrown.
        String type = params[0];

            if (type.equals("register")) {
                try {
                    Log.e("UploadSurvey","Data which is getting send is : ");
                    Log.e("UploadSurvey",TextUtils.join(" ", params) +"---");

                    URL t = new URL(url);
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) t.openConnection(); //posting using HttpURLConnection
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);// enable output
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    OutputStream outputStream = conn.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(
                            new OutputStreamWriter(outputStream, "UTF-8"));// BufferReader writes the data

                    // The server receives a one-element array of the fields, for a survey answer:
                    // [{"uniqueId":..,"title":..,"time":..,"question":..,"answer":..}].
                    JSONArray jsarray = new JSONArray();
                    JSONObject obj = null;

                    // If a put fails, the object is sent with only the keys added before it.
                    try {
                        obj = new JSONObject();

                        for (int i = 0; i < fields.length; i++)
                            obj.put(fields[i], params[i + 1]);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    jsarray.put(obj);   //adding the object to the JSON array
                    bufferedWriter.write(jsarray.toString());    //writing the data and sending to the server

                    bufferedWriter.flush();
                    bufferedWriter.close();
                    outputStream.close();

                    // For an HTTP error status getInputStream throws IOException, and the method
                    // returns null.
                    InputStream inputStream = conn.getInputStream();        //getting the return message of uploading the data
                    BufferedReader bufferedReader = new BufferedReader(
                            new InputStreamReader(inputStream, "iso-8859-1"));
                    String response = "";
                    String line = "";

                    while ((line = bufferedReader.readLine()) != null) {

                        // Lines are joined without separators, so a reply of "ok\n1" becomes
                        // "ok1".
                        response += line;           //get the return message of uploading the data to server
                    }
                    bufferedReader.close();
                    inputStream.close();
                    conn.disconnect();
                    return response;
                }
                catch (MalformedURLException e) {
                // Failures are only printed; the result is null and nothing retries here.
                e.printStackTrace();
                } catch (IOException e) {
                e.printStackTrace();
                 }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * The reply is not used once the task finishes.
     */
    @Override
    protected void onPostExecute(String res) {
    }
}
