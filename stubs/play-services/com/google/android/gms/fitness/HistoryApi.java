// Stand-in for Google Fit's History API. It holds the data points that the phone's sensors would
// have recorded (added with record) and aggregates them for real: one bucket per interval of the
// requested range that holds data, with the sum of each requested type. Without fitness access the
// read fails with SIGN_IN_REQUIRED.
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.List;

public class HistoryApi {
    private static final String POINTS = "points";

    /** Stand-in only: records a value of the type over [start, end) in millis, as a sensor would. */
    public static void record(Context context, DataType type, long start, long end, double value) {
        SharedPreferences state = GoogleApiClient.state(context);
        String line = type.getName() + "\t" + start + "\t" + end + "\t" + value + "\n";
        state.edit().putString(POINTS, state.getString(POINTS, "") + line).commit();
    }

    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        if (!GoogleApiClient.state(client.getContext()).getBoolean(GoogleApiClient.FITNESS_ACCESS, false))
            return new PendingResult<>(new DataReadResult(new ArrayList<Bucket>(), new Status(ConnectionResult.SIGN_IN_REQUIRED)));
        List<String[]> points = new ArrayList<>();
        for (String line : GoogleApiClient.state(client.getContext()).getString(POINTS, "").split("\n"))
            if (!line.isEmpty())
                points.add(line.split("\t"));
        List<Bucket> buckets = new ArrayList<>();
        for (long start = request.start; start < request.end; start += request.bucketSize) {
            long end = Math.min(start + request.bucketSize, request.end);
            Bucket bucket = new Bucket();
            boolean holdsData = false;
            for (DataType type : request.types) {
                DataSet set = new DataSet();
                double sum = 0;
                boolean found = false;
                for (String[] p : points) {
                    if (p[0].equals(type.getName())
                            && Long.parseLong(p[1]) >= start && Long.parseLong(p[1]) < end) {
                        sum += Double.parseDouble(p[3]);
                        found = true;
                    }
                }
                if (found)
                    set.getDataPoints().add(new DataPoint(type, start, end, type.value(sum)));
                holdsData |= found;
                bucket.put(type, set);
            }
            if (holdsData)
                buckets.add(bucket);
        }
        return new PendingResult<>(new DataReadResult(buckets, new Status(FitnessStatusCodes.SUCCESS)));
    }
}
