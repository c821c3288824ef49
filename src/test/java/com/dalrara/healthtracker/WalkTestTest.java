/*
 * Runs the walk test activity on Robolectric's main looper, advancing the clock by hand. Each test
 * sets up fitness access, logs in, clears started services and activities, and opens WalkTest. The
 * full-walk case advances past six minutes and runs the started upload. That upload stores one
 * localWalktestDB row from the steps and distance recorded during the walk, resets walktest_button
 * to NA and opens Main_menu. The early-exit case presses back after two minutes and expects
 * nothing stored, walktest_button and from_walk at NO, and no change after the timer would have
 * ended.
 */
package com.dalrara.healthtracker;

import android.os.Looper;

import com.google.android.gms.fitness.HistoryApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static com.google.android.gms.fitness.data.DataType.TYPE_DISTANCE_DELTA;
import static com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 6-minute walk test and the Upload run that scores it. */
public class WalkTestTest extends AppTest {
    private WalkTest walk;

    @Before
    public void openWalkTest() {
        setUpFitness();
        logIn();
        shadowOf(app).clearStartedServices();
        shadowOf(app).clearNextStartedActivities();
        walk = Robolectric.buildActivity(WalkTest.class).setup().get();
    }

    /**
     * Gives "" when the preference was never written.
     */
    private String walktestButton() {
        return app.getSharedPreferences("walktest_button", 0).getString("walktest_button", "");
    }

    @Test
    public void sixMinuteWalkIsScoredFromItsSteps() {
        click(walk, "Start");
        // The start time is kept as a millisecond string in walktest_time; the history records
        // below are placed relative to it.
        long start = Long.parseLong(app.getSharedPreferences("walktest_time", 0).getString("walktest_time", ""));
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, start + 1000, start + 300_000, 750);
        HistoryApi.record(app, TYPE_DISTANCE_DELTA, start + 1000, start + 300_000, 480.5);
        // Starts 6 min 10 s after the walk began, outside the six-minute window, so these 99 steps
        // must not reach the stored 750.
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, start + 370_000, start + 400_000, 99);   // after the walk

        // At five minutes the walk is still open; one more minute finishes it, so the timer ends
        // between five and six minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(walk.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(walk.isFinishing());
        assertEquals("yes", walktestButton());
        runStartedUpload();

        localWalktestDB results = new localWalktestDB(app, null, null, 1);
        // The single row holds the walk's start, 750 steps, 480.5 m and a score of 10.
        assertArrayEquals(new String[]{"1", STUDY_ID, format(start), "750", "480.5", "10"}, results.returntop());
        assertNull(results.returntop());
        assertEquals("NA", walktestButton());
        assertEquals(Main_menu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingEarlyStoresNothingAndOpensMenu() {
        click(walk, "Start");
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, System.currentTimeMillis(), System.currentTimeMillis() + 1000, 75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // Leaving at two minutes must cancel the walk, even though 75 steps were already recorded.
        walk.onBackPressed();
        assertTrue(walk.isFinishing());
        assertEquals("NO", walktestButton());
        runStartedUpload();

        assertNull(new localWalktestDB(app, null, null, 1).returntop());
        assertEquals(Main_menu.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("NO", app.getSharedPreferences("from_walk", 0).getString("from_walk", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));   // the walk's timer was stopped
        assertEquals("NO", walktestButton());
    }
}
