/*
 * Drives the Setup and Main_menu activities under Robolectric and checks what they start. The
 * first test follows Setup's first launch: it starts GPS_Service and sets no alarm until fitness
 * access is allowed. After consent it expects an alarm due in one to just over one minute, and
 * recording subscriptions for exactly the step-count and distance delta types. The second test
 * checks that a denied fine-location request is not repeated on resume and that no service was
 * started. The last two check that the Walk Test and Survey buttons of both menus open WalkTest
 * and Survey.
 */
package com.dalrara.healthtracker;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menus: Setup (GPS service, fitness authorization, recording subscriptions, the first alarm) and Main_menu. */
public class SetupTest extends AppTest {
    /**
     * Reduces a started intent to its target class name; a null intent throws NullPointerException
     * here, so a start that never happened fails the test at this call.
     */
    private String nextStarted(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstAuthorizationSubscribesAndSchedulesUpload() {
        Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
        assertEquals(GPS_Service.class.getName(), nextStarted(shadowOf(app).getNextStartedService()));
        // Runs main-thread work posted during setup before the alarm check, so the assertion sees
        // the state after that work and before consent.
        idle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertNull(alarms.peekNextScheduledAlarm());

        // Taken before consent so the measured delay includes the time allowFitness spends; an
        // alarm set one minute after a consent that took 200 ms gives due = 60200, inside the
        // 60–70 s window.
        long before = System.currentTimeMillis();
        allowFitness(setup);   // SIGN_IN_REQUIRED opened the consent screen for request 35

        long due = alarms.peekNextScheduledAlarm().getTriggerAtMs() - before;
        assertTrue(due >= 60 * 1000 && due < 70 * 1000);
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Fitness.RECORDING_API).build();
        final Set<String> subscribed = new HashSet<>();
        // The stub PendingResult hands the result over on the main looper, so the set stays empty
        // until idle() below runs the callback.
        Fitness.RecordingApi.listSubscriptions(client).setResultCallback((ListSubscriptionsResult result) -> {
            for (Subscription subscription : result.getSubscriptions())
                subscribed.add(subscription.getDataType().getName());
        });
        idle();
        Set<String> expected = new HashSet<>();
        expected.add(DataType.TYPE_STEP_COUNT_DELTA.getName());
        expected.add(DataType.TYPE_DISTANCE_DELTA.getName());
        // Comparing sets ignores duplicate subscriptions, but any missing or extra data type
        // fails.
        assertEquals(expected, subscribed);
    }

    @Test
    public void deniedLocationIsNotAskedAgainOnResume() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<Setup> setup = Robolectric.buildActivity(Setup.class).setup();
        Object asked = shadowOf(setup.get()).getLastRequestedPermission();
        assertNotNull(asked);
        // Pausing and resuming replays onResume; a second request would replace the recorded
        // permission object, so assertSame would fail.
        setup.pause().resume();   // the permission dialog closed with a denial
        assertSame(asked, shadowOf(setup.get()).getLastRequestedPermission());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void buttonsOpenWalkTestAndSurveyMenu() {
        Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
        // Drops whatever Setup started while it was created, so the next started activity is the
        // one the button opened.
        shadowOf(app).clearNextStartedActivities();
        click(setup, "Walk Test");
        assertEquals(WalkTest.class.getName(), nextStarted(shadowOf(app).getNextStartedActivity()));
        click(setup, "Survey");
        assertEquals(Survey.class.getName(), nextStarted(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void secondMenuOpensWalkTestAndSurveyMenu() {
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        click(menu, "Walk Test");
        assertEquals(WalkTest.class.getName(), nextStarted(shadowOf(app).getNextStartedActivity()));
        click(menu, "Survey");
        assertEquals(Survey.class.getName(), nextStarted(shadowOf(app).getNextStartedActivity()));
    }
}
