package com.dalrara.healthtracker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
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
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts one survey answer as JSON and returns the server's reply text, or null.
 */
public class UploadSurvey extends AsyncTask<String, Void, String> {
    Context context;
    AlertDialog alertDialog;

    UploadSurvey(Context ctx) {
        context = ctx;
    }
    @Override
    protected String doInBackground(String... params) {

        String driving_url;
        // params are type, uniqueId, title, time, question, answer. Only "register" does any work.
        // It needs all six entries, else an uncaught ArrayIndexOutOfBoundsException is thrown.
        String type = params[0];

            if (type.equals("register")) {
                try {
                    String uniqueId = params[1];
                    String title = params[2];
                    String time = params[3];
                    String question = params[4];
                    String answer = params[5];
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Log.e("UploadSurvey","Data which is getting send is : ");
                    Log.e("UploadSurvey","the time here is:"+time);
                    Log.e("UploadSurvey",uniqueId+" "+title+" "+time+" "+question+" "+answer +"---");


                    driving_url = "https://www.survey-host.example/api//insert-survey-data.php";

                    URL t = new URL(driving_url);
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) t.openConnection(); //posting using HttpURLConnection
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);// enable output
                    conn.setDoInput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

                    OutputStream outputStream = conn.getOutputStream();
                    BufferedWriter bufferedWriter = new BufferedWriter(
                            new OutputStreamWriter(outputStream, "UTF-8"));// BufferReader writes the data

                    // The server receives a one-element array:
                    // [{"uniqueId":..,"title":..,"time":..,"question":..,"answer":..}].
                    JSONArray jsarray = new JSONArray();
                    JSONObject obj = null;

                    // If a put fails, the object is sent with only the keys added before it.
                    try {
                        obj = new JSONObject();

                        obj.put("uniqueId",uniqueId);
                        obj.put("title",title);
                        obj.put("time",time);
                        obj.put("question",question);
                        obj.put("answer",answer);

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
