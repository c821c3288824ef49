// Stand-in for a Google Fit history read request, aggregated into time buckets.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    public final List<DataType> types = new ArrayList<>();
    public long bucketSize, start, end;

    public static class Builder {
        private final DataReadRequest request = new DataReadRequest();

        /**
         * This stub ignores the input type and keeps only the output type, unlike Fit, which
         * aggregates the input into the output.
         */
        public Builder aggregate(DataType input, DataType output) {
            request.types.add(output);
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            request.bucketSize = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            request.start = unit.toMillis(start);
            request.end = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            return request;
        }
    }
}
