/*
 * Reports whether any active network, of any type, is present and connected.
 */
package com.dalrara.healthtracker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class WifiChecker {
    // true when the device has a connected network
    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which reads as offline.
        return network != null && network.isConnected();
    }
}
