// Stand-in for a Google Fit data field.
package com.google.android.gms.fitness.data;

public final class Field {
    private final String name;

    Field(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
