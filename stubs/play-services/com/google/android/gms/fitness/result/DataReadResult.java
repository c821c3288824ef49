// Stand-in for the result of a Google Fit history read.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;

import java.util.List;

public final class DataReadResult {
    private final List<Bucket> buckets;
    private final Status status;

    public DataReadResult(List<Bucket> buckets, Status status) {
        this.buckets = buckets;
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public List<Bucket> getBuckets() {
        return buckets;
    }
}
