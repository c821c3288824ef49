// Stand-in for Google Fit's Recording API: keeps the subscribed data types in the stand-in's state.
package com.google.android.gms.fitness;

import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecordingApi {
    private static final String SUBSCRIPTIONS = "subscriptions";

    /**
     * Unlike Google Fit, which needs a signed-in account with fitness access, this stub subscribes
     * without any access check and keeps the names in shared preferences.
     */
    public PendingResult<Status> subscribe(GoogleApiClient client, DataType dataType) {
        SharedPreferences state = GoogleApiClient.state(client.getContext());
        Set<String> names = new HashSet<>(state.getStringSet(SUBSCRIPTIONS, new HashSet<String>()));
        boolean added = names.add(dataType.getName());
        state.edit().putStringSet(SUBSCRIPTIONS, names).commit();
        return new PendingResult<>(new Status(added ? FitnessStatusCodes.SUCCESS : FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED));
    }

    public PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient client) {
        List<Subscription> subscriptions = new ArrayList<>();
        for (String name : GoogleApiClient.state(client.getContext()).getStringSet(SUBSCRIPTIONS, new HashSet<String>()))
            subscriptions.add(new Subscription(DataType.forName(name)));
        return new PendingResult<>(new ListSubscriptionsResult(subscriptions));
    }
}
