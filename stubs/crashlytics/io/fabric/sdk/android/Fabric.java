// Stand-in for Fabric, which no registry here serves: starting kits does nothing, since no reports leave the device.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {
    public static Fabric with(Context context, Crashlytics... kits) {
        return new Fabric();
    }
}
