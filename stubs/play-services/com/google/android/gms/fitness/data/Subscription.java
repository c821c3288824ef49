// Stand-in for a Google Fit recording subscription.
package com.google.android.gms.fitness.data;

public final class Subscription {
    private final DataType type;

    public Subscription(DataType type) {
        this.type = type;
    }

    public DataType getDataType() {
        return type;
    }
}
