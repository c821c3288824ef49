// Stand-in for Google Play services' location entry point.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api(false);
    public static final SettingsApi SettingsApi = new SettingsApi();
}
