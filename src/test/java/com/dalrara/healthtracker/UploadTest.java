package com.dalrara.healthtracker;

import android.app.AlarmManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.clinicalhealthtracker.healthtracker.MyDBHandler;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.google.android.gms.fitness.data.DataType.TYPE_DISTANCE_DELTA;
import static com.google.android.gms.fitness.data.DataType.TYPE_STEP_COUNT_DELTA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background upload started by the alarm or at boot. */
public class UploadTest extends AppTest {
    private static final long MINUTE = 60 * 1000;
    /**
     * Twenty minutes back leaves room for four five-minute buckets before now; JUnit builds a new
     * instance per test, so each test gets its own value.
     */
    private final long lastTime = System.currentTimeMillis() - 20 * MINUTE;

    @Before
    public void authorizeFitness() {
        setUpFitness();
        logIn();
        shadowOf(app).clearStartedServices();
    }

    /**
     * Throws NullPointerException when no alarm is scheduled.
     */
    private long nextAlarmIn() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().getTriggerAtMs()
                - System.currentTimeMillis();
    }

    private void assertAlarmIn(long millis) {
        long due = nextAlarmIn();
        // The window (millis − 1 min, millis] allows for time passing since the alarm was set: a
        // 90-minute alarm set 2 s earlier reads as 89 min 58 s and passes.
        assertTrue(due + " ms", due > millis - MINUTE && due <= millis);
    }

    private void saveLastTime() {
        // Stored as the millisecond count in text; commit() writes at once, so the upload reads
        // it.
        app.getSharedPreferences("Last_time", 0).edit().putString("Last_time", String.valueOf(lastTime)).commit();
    }

    /**
     * Builds a map from alternating keys and values; record("step", "150") gives {step=150}, and
     * an odd count of arguments throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> record(String... keysAndValues) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            record.put(keysAndValues[i], keysAndValues[i + 1]);
        return record;
    }

    @Test
    public void alarmSendsEveryQueueAndTheStepsSinceLastTime() {
        saveLastTime();
        // The created service receives the fix below, which comes back as the single location
        // record with lastTime as its time.
        Robolectric.buildService(GPS_Service.class).create();
        fix(44.6488, -63.5752, lastTime);
        new localWalktestDB(app, null, null, 1).addData(STUDY_ID, "2026-12-01 10:00:00", "750", "512.5", "10");
        new localSurveyDB(app, null, null, 1).addData(STUDY_ID, "LSA", "2026-12-01 10:10:00", "Question?", "Yes");
        new localHeightnWeight(app, null, null, 1).addData(STUDY_ID, "2026-12-01 10:20:00", "1.75", "70");
        // two steps records in the first 5-minute bucket since Last_time, one in the third
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + MINUTE, lastTime + 2 * MINUTE, 120);
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + 3 * MINUTE, lastTime + 4 * MINUTE, 30);
        HistoryApi.record(app, TYPE_DISTANCE_DELTA, lastTime + MINUTE, lastTime + 4 * MINUTE, 100.5);
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + 11 * MINUTE, lastTime + 12 * MINUTE, 200);

        new AlarmReceiver().onReceive(app, new Intent());
        // Runs the upload service that the receiver started; without this call nothing would be
        // sent.
        runStartedUpload();

        assertEquals(record("uniqueId", STUDY_ID, "time", format(lastTime), "latitude", "44.6488", "longitude", "-63.5752"),
                server.records("insert-location-data.php").get(0));
        assertEquals(record("uniqueId", STUDY_ID, "time", "2026-12-01 10:00:00", "step", "750", "distance", "512.5", "walkscore", "10"),
                server.records("insert-walktest-data.php").get(0));
        assertEquals(record("uniqueId", STUDY_ID, "title", "LSA", "time", "2026-12-01 10:10:00", "question", "Question?", "answer", "Yes"),
                server.records("insert-survey-data.php").get(0));
        assertEquals(record("uniqueId", STUDY_ID, "time", "2026-12-01 10:20:00", "height", "1.75", "weight", "70"),
                server.records("insert-heightnweight-data.php").get(0));
        List<Map<String, Object>> steps = server.records("insert-step-data.php");
        assertEquals(2, steps.size());
        // Bucket [lastTime, +5 min) sums 120 + 30 = 150 steps with 100.5 m; bucket [+5, +10) has
        // no data and sends nothing; bucket [+10, +15) has 200 steps and distance "0".
        assertEquals(record("uniqueId", STUDY_ID, "startTime", format(lastTime), "endTime", format(lastTime + 5 * MINUTE),
                "step", "150", "distance", "100.5"), steps.get(0));
        assertEquals(record("uniqueId", STUDY_ID, "startTime", format(lastTime + 10 * MINUTE), "endTime", format(lastTime + 15 * MINUTE),
                "step", "200", "distance", "0"), steps.get(1));
        for (String endpoint : new String[]{"insert-location-data.php", "insert-walktest-data.php", "insert-survey-data.php", "insert-heightnweight-data.php"})
            assertEquals(endpoint, 1, server.records(endpoint).size());

        // Every local queue, MyDBHandler's included, must be empty after a successful run.
        assertNull(new MyDBHandler(app, null, null, 1).returntop());
        assertNull(new localWalktestDB(app, null, null, 1).returntop());
        assertNull(new localSurveyDB(app, null, null, 1).returntop());
        assertNull(new localHeightnWeight(app, null, null, 1).returntop());
        assertNull(new localStepandDistDB(app, null, null, 1).returntop());
        // Last_time moves to about the run time, lastTime + 20 min, so the next run starts where
        // this one ended.
        assertTrue(Long.parseLong(app.getSharedPreferences("Last_time", 0).getString("Last_time", "")) > lastTime + 19 * MINUTE);
        // After a successful run the next alarm is twelve hours away.
        assertAlarmIn(12 * 60 * MINUTE);
    }

    @Test
    public void firstOnlineRunOnlySavesLastTime() {
        // No saveLastTime() here, so Last_time is unset and the run only records the time: nothing
        // is sent, the queued row stays, and the retry is 90 minutes away.
        new localSurveyDB(app, null, null, 1).addData(STUDY_ID, "LSA", "2026-12-01 10:10:00", "Question?", "Yes");
        new AlarmReceiver().onReceive(app, new Intent());
        runStartedUpload();

        assertTrue(Long.parseLong(app.getSharedPreferences("Last_time", 0).getString("Last_time", "")) > lastTime);
        assertTrue(server.records("insert-survey-data.php").isEmpty());
        assertNotNull(new localSurveyDB(app, null, null, 1).returntop());
        assertAlarmIn(90 * MINUTE);
    }

    @Test
    public void offlineBootRunKeepsQueuesAndRetriesInTwoHours() {
        saveLastTime();
        new localSurveyDB(app, null, null, 1).addData(STUDY_ID, "LSA", "2026-12-01 10:10:00", "Question?", "Yes");
        // A null active network makes the device look offline to the run.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        runStartedUpload();

        // The boot path marks the alarm as set even though the run could not upload.
        assertEquals("yes", app.getSharedPreferences("set_alarm", 0).getString("set_alarm", ""));
        assertAlarmIn(2 * 60 * MINUTE);
        // Offline, Last_time stays put and the queued survey row is kept for a later run.
        assertEquals(String.valueOf(lastTime), app.getSharedPreferences("Last_time", 0).getString("Last_time", ""));
        assertNotNull(new localSurveyDB(app, null, null, 1).returntop());
    }

    @Test
    public void withoutFitnessAccessStepsWaitAndUploadRetriesInTwoHours() {
        saveLastTime();
        // Removing the stub's grant makes fitness clients fail with SIGN_IN_REQUIRED.
        GoogleApiClient.state(app).edit().remove(GoogleApiClient.FITNESS_ACCESS).commit();   // access withdrawn
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Fitness.HISTORY_API).build();
        new DatabaseManager(client, app).UploadDatabase(lastTime);
        idle();
        // Unchanged Last_time shows the step read was skipped, so those minutes are read again
        // later.
        assertEquals(String.valueOf(lastTime), app.getSharedPreferences("Last_time", 0).getString("Last_time", ""));

        new AlarmReceiver().onReceive(app, new Intent());
        runStartedUpload();
        // The full run then retries in two hours instead of twelve.
        assertAlarmIn(2 * 60 * MINUTE);
    }

    @Test
    public void offlineHistoryReadKeepsOneRowPerFiveMinuteBucket() {
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + 6 * MINUTE, lastTime + 7 * MINUTE, 40);
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + 9 * MINUTE, lastTime + 10 * MINUTE, 2);
        HistoryApi.record(app, TYPE_DISTANCE_DELTA, lastTime + 6 * MINUTE, lastTime + 8 * MINUTE, 30.25);
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime + 19 * MINUTE, lastTime + 20 * MINUTE, 7);
        // Records that fall before lastTime are left out; these 1000 steps appear in no row.
        HistoryApi.record(app, TYPE_STEP_COUNT_DELTA, lastTime - 2 * MINUTE, lastTime - MINUTE, 1000);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GoogleApiClient client = new GoogleApiClient.Builder(app).addApi(Fitness.HISTORY_API).build();
        new DatabaseManager(client, app).UploadDatabase(lastTime);
        idle();

        localStepandDistDB steps = new localStepandDistDB(app, null, null, 1);
        // Minutes 6–7 and 9–10 both fall in the 5–10 bucket, so 40 + 2 = 42 steps with 30.25 m;
        // minute 19–20 gives 7 steps in the 15–20 bucket with distance "", unlike the "0" sent
        // online. Empty buckets get no row.
        assertArrayEquals(new String[]{"1", STUDY_ID, format(lastTime + 5 * MINUTE), format(lastTime + 10 * MINUTE), "42", "30.25"}, steps.returntop());
        assertArrayEquals(new String[]{"2", STUDY_ID, format(lastTime + 15 * MINUTE), format(lastTime + 20 * MINUTE), "7", ""}, steps.returntop());
        assertNull(steps.returntop());
    }
}
