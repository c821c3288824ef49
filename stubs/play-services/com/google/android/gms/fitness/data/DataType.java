// Stand-in for Google Fit's data types: step counts (whole numbers) and distances in metres.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "steps", true);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "distance", false);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA;
    public static final DataType AGGREGATE_DISTANCE_DELTA = TYPE_DISTANCE_DELTA;

    private final String name;
    private final Field field;
    private final boolean whole;

    private DataType(String name, String field, boolean whole) {
        this.name = name;
        this.field = new Field(field);
        this.whole = whole;
    }

    public static DataType forName(String name) {
        return name.equals(TYPE_STEP_COUNT_DELTA.name) ? TYPE_STEP_COUNT_DELTA : TYPE_DISTANCE_DELTA;
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return Collections.singletonList(field);
    }

    /** The value as Fit stores it for this type: an int for steps, a float for distance. */
    public Object value(double sum) {
        return whole ? (Object) (int) Math.round(sum) : (Object) (float) sum;
    }
}
