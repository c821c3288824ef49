/*
 * Checks that GPS_Service stores locations in arrival order with the logged-in id and stops
 * storing once destroyed, by draining the location queue with returntop.
 */
package com.dalrara.healthtracker;

import com.clinicalhealthtracker.healthtracker.MyDBHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

/** Location tracking into the local location queue. */
public class GPS_ServiceTest extends AppTest {
    @Test
    public void storesEachFixInOrderUntilStopped() {
        logIn();
        // second is 3000 ms after first, the service's minimum update interval.
        long first = 1_765_000_000_000L, second = first + 3000;
        ServiceController<GPS_Service> service = Robolectric.buildService(GPS_Service.class).create();
        fix(44.6488, -63.5752, first);
        fix(44.6500, -63.5800, second);
        service.destroy();
        // This location arrives after destroy, so it must not appear in the queue.
        fix(45, -64, second + 5000);   // no longer listening
        MyDBHandler locations = new MyDBHandler(app, null, null, 1);
        // Rows come back in _id order. Coordinates are String.valueOf of a double, so 44.6500
        // reads back as "44.65", and the final null shows that no third row exists.
        assertArrayEquals(new String[]{"1", STUDY_ID, format(first), "44.6488", "-63.5752"}, locations.returntop());
        assertArrayEquals(new String[]{"2", STUDY_ID, format(second), "44.65", "-63.58"}, locations.returntop());
        assertNull(locations.returntop());
    }
}
