/*
 * Reads step and distance history through the Fitness History API, stores each reading as a row in
 * local tables, and sends those tables to the server one row at a time through uploader objects.
 * Each Upload method checks connectivity with WifiChecker, takes the top row, hands its fields to
 * an uploader and asks for the next top row until none comes back. UploadDatabase and walk6min
 * query a time range asynchronously; UploadDatabase then calls UploadData from its callback, while
 * walk6min only stores rows. The UserInfo preference supplies the user id written into every
 * stored step and walk row.
 */
package com.dalrara.healthtracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.clinicalhealthtracker.healthtracker.MyDBHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class  DatabaseManager{
    /**
     * Passed as-is to HistoryApi.readData by UploadDatabase and walk6min; this class never
     * connects or disconnects it.
     */
    private GoogleApiClient mClient;
    private Context context;
    private static String TAG="DatabaseManager";
    MyDBHandler dbHandler;
    /**
     * Each uploader field is replaced by a new instance right after every execute call, so no
     * single uploader object is run twice.
     */
    UploadLocation uploadLocation;
    UploadStep uploadStep;
    UploadWalkTest uploadWalkTest;
    UploadSurvey uploadSurvey;
    UploadHeightnWeight uploadHeightnWeight;

    /**
     * Local tables that the Upload methods send out; in every returntop row the code reads fields
     * from index 1 on and never uses index 0.
     */
    localStepandDistDB stepdbHandler;
    localWalktestDB walkdbHandler;
    localSurveyDB surveydbHandler;
    localHeightnWeight hnwdbhandler;

    WifiChecker wifiChecker=new WifiChecker();
    final DateFormat dateFormat= DateFormat.getDateInstance();
    final DateFormat timeFormat=DateFormat.getTimeInstance();
    /**
     * Created once with this object, and nothing calls set on it, so getTimeInMillis always
     * returns the construction instant; SaveInitialTime, UploadDatabase and UploadData all use
     * that same instant.
     */
    Calendar cal = Calendar.getInstance();
    String location_reader="";
    /**
     * Builds one local table handler and one uploader for each data kind; the Fit client is only
     * stored.
     */
    public DatabaseManager(GoogleApiClient mClient, Context context) {
        this.mClient = mClient;
        this.context = context;

        dbHandler = new MyDBHandler(this.context, null, null, 1);
        stepdbHandler = new localStepandDistDB(this.context, null, null, 1);
        uploadLocation=new UploadLocation(this.context);
        uploadStep=new UploadStep(this.context);

        walkdbHandler = new localWalktestDB(this.context, null, null, 1);
        surveydbHandler = new localSurveyDB(this.context, null, null, 1);
        hnwdbhandler = new localHeightnWeight(this.context, null, null, 1);

        uploadWalkTest=new UploadWalkTest(this.context,null);
        uploadSurvey = new UploadSurvey(this.context);
        uploadHeightnWeight = new UploadHeightnWeight(this.context);

    }
    /**
     * Uploads every queued location row while online; offline it only logs and leaves the table
     * untouched.
     */
    void uploadLocation(){
        if(wifiChecker.isOnline(context)) {
            String[] row = dbHandler.returntop();
            // Ends only when returntop yields null or a row with at most one element, so the loop
            // moves on only as rows leave the table between calls.
            while (row != null && row.length > 1) //if there is something in the database
            {
                String uniqueId = row[1];
                String time = row[2];
                String latitude = row[3];
                String longitude = row[4];
                uploadLocation.execute("register", uniqueId, time, latitude, longitude);
                uploadLocation = new UploadLocation(context);
                row = dbHandler.returntop();
            }
        }
        else{
            Log.e(TAG,"Sorry!,wifi is NOT connected----------");

        }
    }


    /**
     * Stores the construction instant of cal as a decimal millisecond string under key Last_time
     * in the Last_time preferences file; apply updates memory at once and writes to disk in the
     * background.
     */
    void SaveInitialTime(){

        // The time at with last setp was checked;
        String Last_time = String.valueOf(cal.getTimeInMillis());//current time

        //SharedPreferences for last time;
        //Last_time_Container is to store the last time info. when the data processing was done the last time.
        SharedPreferences.Editor editorlast = context.getSharedPreferences("Last_time", Context.MODE_PRIVATE).edit();
        editorlast.putString("Last_time", Last_time);
        // Commit the edits!
        editorlast.apply();
    } //saved initial lasttime

    /**
     * The result depends only on this.context; the context argument is ignored.
     */
    boolean checkWifi(Context context){
        if (wifiChecker.isOnline(this.context)) {
            return true;
        }
        return false;
    }

    /**
     * Reads step and distance totals from startTime up to the construction instant of cal, stores
     * one local row per step data point, then calls UploadData. The read is asynchronous, so this
     * method returns before any row is stored.
     */
    void  UploadDatabase(long startTime){
        // These locals hide the DateFormat fields of the same names and are the formatters the
        // callback captures, so stored times take the form yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");


        // This is the instant this object was built, not the time of this call, because cal is
        // never refreshed.
        long endTime = cal.getTimeInMillis();

        Log.i(TAG, "Step Range Start for steps!!: " + dateFormat.format(startTime)
                +" time:"+ timeFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime)
                +" time:"+ timeFormat.format(endTime));



        // Both aggregates share the 5-minute buckets, so each bucket carries one step DataSet and
        // one distance DataSet; a 20-minute range gives up to four buckets.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                .bucketByTime(5, TimeUnit.MINUTES)//this will divide the reading time into buckets of 5 min
                .setTimeRange(startTime,endTime, TimeUnit.MILLISECONDS)
                .build();



        Fitness.HistoryApi.readData(mClient, readRequest).setResultCallback(new ResultCallback<DataReadResult>() {
            @Override
            public void onResult(@NonNull DataReadResult dataReadResult) {

                    // a failed read keeps Last_time, so the next run reads this range again
                    if (!dataReadResult.getStatus().isSuccess())
                        return;
                    // Each step data point in a bucket becomes one local row; a bucket with no
                    // step points adds nothing.
                    for (Bucket bucket : dataReadResult.getBuckets()) {
                        DataSet dataSet_step = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
                        DataSet dataSet_distance = bucket.getDataSet(DataType.TYPE_DISTANCE_DELTA);
                        for (DataPoint dp : dataSet_step.getDataPoints()) {
                            String startTime = dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS))
                                    +" "+timeFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS));

                            String endTime= dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS))
                                    +" "+timeFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS));

                            String step="";
                            // Keeps the value of the last field only, which for the step
                            // aggregate's single steps field is the count.
                            for (Field field : dp.getDataType().getFields()) {
                                step=String.valueOf(dp.getValue(field));
                            }
                            String distString="";
                            // Every point is scanned, but only the last field of the last distance
                            // point survives, so distString is that bucket's final distance value,
                            // or empty when the bucket has none; UploadData later sends empty as
                            // 0.
                            for (DataPoint dp1 : dataSet_distance.getDataPoints()) {
                                for (Field field : dp1.getDataType().getFields()) {
                                    distString=String.valueOf(dp1.getValue(field));
                                }
                            }
                            SharedPreferences prefs = context.getSharedPreferences(
                                    "UserInfo", Context.MODE_PRIVATE);
                            // A missing Userid yields an empty string, which is stored as is.
                            String userid = prefs.getString("Userid", "");

                            stepdbHandler.addData(userid, startTime,endTime, step,distString);
                        }

                    }

                    // Called once after all buckets are stored, so the new rows are sent in the
                    // same pass when online.
                    UploadData();

            }
        });
    }



    // Upload the local Data into the server
    void UploadData(){
        // Online, this sends every row in the step table and then stamps Last_time; offline, it
        // sends nothing but still stamps Last_time, so both branches move it to the construction
        // instant of cal.
        if(wifiChecker.isOnline(context) ){
            String[] Data = stepdbHandler.returntop();

            // Each row must have at least six elements, since index 5 is read.
            while (Data != null && Data.length>1 ){ //if there is something in the database

                Log.e(TAG,"Uploading the step online");

                String uniqueId = Data[1]; // user id
                String startTime = Data[2]; // start time
                String endTime = Data[3]; // end time
                String step = Data[4]; // step count
                String distance = Data[5]; // distance

                 // An empty distance, which is stored when a bucket had no distance point, is sent
                 // as 0.
                 if(distance.equals("")){
                    distance="0";
                }
                Log.e(TAG,"---"+uniqueId+" "+startTime+" "+endTime+" "+step+" "
                        +distance+"---");
                uploadStep.execute("register", uniqueId,startTime, endTime, step, distance);
                uploadStep = new UploadStep(context);
                Data = stepdbHandler.returntop();
            }


            String savedTime = String.valueOf(cal.getTimeInMillis());
            SharedPreferences.Editor editorlast = context.getSharedPreferences("Last_time", Context.MODE_PRIVATE).edit();
            editorlast.putString("Last_time", savedTime);
            // Commit the edits!
            editorlast.apply();

            Log.e(TAG,"Uploading the step online");

        }else {
            String savedTime = String.valueOf(cal.getTimeInMillis());
            Log.e(TAG,"Sorry!,wifi is NOT connected----------");
            //Save the last lastcheck time to the Shared preference.
            SharedPreferences.Editor editorlast = context.getSharedPreferences("Last_time", Context.MODE_PRIVATE).edit();
            editorlast.putString("Last_time", savedTime);
            // Commit the edits!
            editorlast.apply();
        }

    }

    /**
     * Reads step and distance for the walk test window starting at startTime and stores one walk
     * row with a derived score per step point; it uploads nothing itself.
     */
    void walk6min(long startTime){
        final Calendar cal = Calendar.getInstance();

        SimpleDateFormat timeFormat= new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
        // the walk test lasts 6 minutes from the given start
        long endTime=startTime+WalkTest.WALK_MILLIS;

        Log.i(TAG, "walk test Range Start: " + dateFormat.format(startTime)
                +" time:"+ timeFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime)
                +" time:"+ timeFormat.format(endTime));



        // With 10-minute buckets, a window no longer than ten minutes falls into a single bucket.
        DataReadRequest readRequest = new DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                .bucketByTime(10, TimeUnit.MINUTES)//this will divide the reading time into buckets of 10 min
                .setTimeRange(startTime,endTime, TimeUnit.MILLISECONDS)
                .build();



        Fitness.HistoryApi.readData(mClient, readRequest).setResultCallback(new ResultCallback<DataReadResult>() {
            @Override
            public void onResult(@NonNull DataReadResult dataReadResult) {

                // Unlike UploadDatabase, this callback reads the buckets without checking the
                // result status.
                for (Bucket bucket : dataReadResult.getBuckets()) {
                    DataSet dataSet_step = bucket.getDataSet(DataType.TYPE_STEP_COUNT_DELTA);
                    DataSet dataSet_distance = bucket.getDataSet(DataType.TYPE_DISTANCE_DELTA);
                    for (DataPoint dp : dataSet_step.getDataPoints()) {

                        String startTime = dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS))
                                +" "+timeFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS));

                        String endTime= dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS))
                                +" "+timeFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS));

                        String step="";
                        for (Field field : dp.getDataType().getFields()) {
                            step=String.valueOf(dp.getValue(field));
                        }
                        String distString="";
                        for (DataPoint dp1 : dataSet_distance.getDataPoints()) {
                            for (Field field : dp1.getDataType().getFields()) {
                                distString=String.valueOf(dp1.getValue(field));
                            }
                        }

                        SharedPreferences prefs = context.getSharedPreferences(
                                "UserInfo", Context.MODE_PRIVATE);
                        String userid = prefs.getString("Userid", "");
                        // parseInt needs step to be a whole-number string; an empty step, which is
                        // left when the point has no fields, throws NumberFormatException.
                        int walk_step=Integer.parseInt(step);
                        // Integer division by 75: 600 steps give 8, 149 give 1, and 74 or fewer
                        // give 0.
                        int walkTest=walk_step/75;
                        String walkscore=Integer.toString(walkTest);
                        walkdbHandler.addData(userid, startTime,step, distString,walkscore);
                    }

                }
            }
        });
    }


    /**
     * While online, sends each walk row read as user id, start time, step, distance and score at
     * indices 1 to 5; offline it does nothing, not even log.
     */
    void UploadwalkData(){

        if(wifiChecker.isOnline(context) ){


            /**
             * Get Data and send it to server one by one
             */
            String[] Data = walkdbHandler.returntop();

            while (Data != null && Data.length>1 ){ //if there is something in the database
                Log.e(TAG,"Uploading the walk step online");

                String uniqueId = Data[1]; //user id
                String time = Data[2]; // Start Time
                String step = Data[3]; // step counts
                String distance = Data[4]; // Distance
                String walkscore = Data[5]; // WalkScore

                if(distance.equals("")){
                    distance="0";
                }
                Log.e(TAG,"---"+uniqueId+" "+time+" "+step+" "+distance+" "
                        +walkscore+"---");
                uploadWalkTest.execute("register", uniqueId,time, step, distance, walkscore);
                uploadWalkTest = new UploadWalkTest(context,null);


                Data = walkdbHandler.returntop();
            }

        }
    }


    //Upload all the survey answer from local database to remote server
    void UploadSurveyAnswer(){

        // Sends the survey table only while online; offline it returns without logging.
        if(wifiChecker.isOnline(context) ){


            /**
             * Get Data and send it to server one by one
             */
            String[] Data = surveydbHandler.returntop();

            // Rows map to user id, title, time, question and answer at indices 1 to 5; unlike the
            // step and walk rows, no empty value is replaced.
            while (Data != null && Data.length>1 ){ //if there is something in the database
                Log.e(TAG,"Uploading the survey answer online");

                String uniqueId = Data[1];
                String title = Data[2];
                String time = Data[3];
                String question = Data[4];
                String answer = Data[5];


                Log.e(TAG,"---"+uniqueId+" "+title+" "+time+" "+question+" "
                        +answer+"---");
                uploadSurvey.execute("register", uniqueId,title, time, question, answer);
                uploadSurvey = new UploadSurvey(context);

                Data = surveydbHandler.returntop();
            }

        }
    }


    //Upload all the weight and Height from local database to remote server
    void UploadHeightnWeight(){
        // Sends the height and weight table while online; rows hold user id, time, height and
        // weight at indices 1 to 4, so each needs at least five elements.
        Log.e("Database managr","in the UploadHeight n Weight finction of dtbase manage");
        //check for internet connection first
        if(wifiChecker.isOnline(context) ){
            //taking the oldst weight and height from local database
            String[] Data = hnwdbhandler.returntop();

            while (Data != null && Data.length>1 ){ //if there is something in the database
                Log.e(TAG,"Uploading the survey answer online");

                String uniqueId = Data[1];
                String time = Data[2];
                String height = Data[3];
                String weight = Data[4];


                Log.e(TAG,"---"+uniqueId+" "+time+" "+height+" "+weight+"---");
                uploadHeightnWeight.execute("register", uniqueId,time, height, weight);
                uploadHeightnWeight = new UploadHeightnWeight(context);

                Data = hnwdbhandler.returntop();
            }

        }
    }


}
