// Stand-in for a Google Fit bucket: one time interval's data set of each aggregated type.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;

public final class Bucket {
    private final Map<DataType, DataSet> sets = new HashMap<>();

    public void put(DataType type, DataSet set) {
        sets.put(type, set);
    }

    public DataSet getDataSet(DataType type) {
        return sets.get(type);
    }
}
