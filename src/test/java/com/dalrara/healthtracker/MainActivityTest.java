/*
 * Tests the login screen MainActivity against StandInServer. A registered id opens Setup and sets
 * IS_LOGGED_IN, and an unregistered id reopens login with a toast. A blank id, no network and no
 * server reply each start nothing. Other tests check that a saved login skips straight to Setup
 * and that location permission is asked again only while the rationale flag is set. The last test
 * covers the location settings prompt, whose cancel closes the screen.
 */
package com.dalrara.healthtracker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.dalrara.healthtracker.activities.MainActivity;
import com.dalrara.healthtracker.utils.PreferenceConnector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login by study id and the saved login. */
public class MainActivityTest extends AppTest {
    private MainActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private Intent logInAs(String id) {
        MainActivity main = openLogin();
        ((EditText) main.findViewById(R.id.Unique_Id)).setText(id);
        click(main, "Login");
        // Null when the login press started no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensWithStudyIdFieldAndLoginButton() {
        MainActivity main = openLogin();
        assertEquals(View.VISIBLE, main.findViewById(R.id.Unique_Id).getVisibility());
        // Pressing Login with the field empty must start nothing.
        click(main, "Login");   // the login button is there and does nothing while the field is empty
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registeredIdOpensSetupAndSavesLogin() {
        Intent next = logInAs(STUDY_ID);
        assertEquals(Setup.class.getName(), next.getComponent().getClassName());
        assertTrue(PreferenceConnector.getInstance(app).loadSavedPreferences("IS_LOGGED_IN", false));
    }

    @Test
    public void unregisteredIdReopensLoginWithMessage() {
        Intent next = logInAs("S999");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Please Enter the Correct ID!", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceConnector.getInstance(app).loadSavedPreferences("IS_LOGGED_IN", false));
    }

    @Test
    public void blankIdSendsNothing() {
        // With the server stopped, any request would end in the no-reply toast checked in
        // noReplyShowsSomethingWrong. A null toast shows that the blank id produced no message.
        server.stop();
        assertNull(logInAs(""));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsUnableToConnect() {
        // With no active network, the app must report that it cannot connect.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNull(logInAs(STUDY_ID));
        assertEquals(app.getString(R.string.unable_to_connect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noReplyShowsSomethingWrong() {
        // A stopped server gives no reply to the login request.
        server.stop();
        assertNull(logInAs(STUDY_ID));
        assertEquals(app.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLoginGoesStraightToSetup() {
        PreferenceConnector.getInstance(app).savePreferences("IS_LOGGED_IN", true);
        // Only create runs, so the redirect to Setup and the finish must both happen inside
        // onCreate.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(Setup.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void deniedLocationIsAskedAgainUntilNeverAskAgain() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The rationale flag set to true models a user who denied the permission once before, so
        // opening the screen asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        MainActivity main = openLogin();   // denied once before
        assertEquals(MainActivity.MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // The same request object after the denial shows that no new request was made.
        Object asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});   // denied with "don't ask again"
        assertSame(asked, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void locationOffAsksToTurnItOnAndCancelCloses() {
        LocationManager location = (LocationManager) app.getSystemService(LocationManager.class);
        // With both providers off, Utils.isLocationEnabled is false and the settings prompt is
        // shown.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity main = openLogin();
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        // 1505 is Utils' REQUEST_LOCATION.
        assertEquals(1505, ask.requestCode);
        // Cancelling the settings prompt must finish the login screen.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }
}
