// Stand-in for a Google Play services location-settings request.
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    public static final class Builder {
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
