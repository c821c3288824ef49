// Stand-in for a Google Fit data point: one value of its type over a time interval.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType type;
    private final long start, end;
    private final Object value;

    public DataPoint(DataType type, long start, long end, Object value) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.value = value;
    }

    public DataType getDataType() {
        return type;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(start, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(end, TimeUnit.MILLISECONDS);
    }

    public Object getValue(Field field) {
        return value;
    }
}
