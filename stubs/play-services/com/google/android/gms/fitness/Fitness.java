// Stand-in for the Google Fit client entry point (Play services), which needs Google's services and
// a Google sign-in.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Api;

public class Fitness {
    public static final Api HISTORY_API = new Api(true);
    public static final Api RECORDING_API = new Api(true);
    public static final Api SENSORS_API = new Api(true);
    public static final RecordingApi RecordingApi = new RecordingApi();
    public static final HistoryApi HistoryApi = new HistoryApi();
}
