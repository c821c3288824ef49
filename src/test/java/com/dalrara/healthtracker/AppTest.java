/*
 * Base class for the app's Robolectric tests. Before each test it starts StandInServer with
 * STUDY_ID, points every login and upload URL field at it, makes AsyncTasks run on the calling
 * thread and grants fine location. After each test it stops the server. The helpers press buttons
 * by their text, save a login, accept fitness consent, deliver GPS locations and run Upload. Most
 * of them idle the main looper so that posted work has finished before a test asserts.
 */
package com.dalrara.healthtracker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.dalrara.healthtracker.server.StandInServer;
import com.google.android.gms.common.ResolutionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the server stand-in on this machine, location permission
 * granted and AsyncTasks run on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String STUDY_ID = "S001";
    Application app;
    StandInServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer(0, STUDY_ID);
        pointAppAt(server);
        // AsyncTask work then runs at once on the calling thread, so its results are in place when
        // the triggering call returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void pointAppAt(StandInServer server) {
        // These static URL fields are reassigned before any activity is built, so every request
        // goes to the test server.
        Login.login_url = server.url("authenticate.php");
        UploadSurvey.survey_url = server.url("insert-survey-data.php");
        UploadLocation.location_url = server.url("insert-location-data.php");
        UploadStep.step_url = server.url("insert-step-data.php");
        UploadWalkTest.walktest_url = server.url("insert-walktest-data.php");
        UploadHeightnWeight.heightnweight_url = server.url("insert-heightnweight-data.php");
    }

    static void idle() {
        // Runs every task queued on the main looper whose time has come.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the activity's screen that shows this text. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches views whose text merely contains the string, so those are
        // dropped. Exactly one exact match must remain.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        idle();
    }

    void logIn() {
        // commit writes synchronously, so the id is stored before any app code reads it.
        app.getSharedPreferences("UserInfo", 0).edit().putString("Userid", STUDY_ID).commit();
    }

    /** The user allows fitness access on the consent screen that activity opened, as on first use. */
    static void allowFitness(Activity activity) {
        // The consent screen must have been started for result with Clientcreator's request code.
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Clientcreator.REQUEST_CODE_CONNECTION, consent.requestCode);
        Robolectric.buildActivity(ResolutionActivity.class, consent.intent).setup();
        // Accepts the dialog that the resolution activity shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Delivers RESULT_OK back to the activity that asked for consent.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** A location fix from the device's GPS, a few seconds after the last one. */
    void fix(double latitude, double longitude, long time) {
        // Advances the main looper clock by 5 s, more than GPS_Service's 3000 ms update interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        idle();
    }

    static String format(long millis) {
        // Same pattern as GPS_Service uses, so expected times match stored rows.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }

    /** Runs the service that the app started last, which must be Upload. */
    void runStartedUpload() {
        // A started service is only recorded as an intent, so it is checked to be Upload and then
        // created and started here by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(Upload.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(Upload.class, started).create().startCommand(0, 1);
        idle();
    }

    /** Opens Setup and allows fitness access there; returns Setup. */
    Setup setUpFitness() {
        // setup() takes the activity through create, start and resume.
        Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
        idle();
        allowFitness(setup);
        return setup;
    }
}
