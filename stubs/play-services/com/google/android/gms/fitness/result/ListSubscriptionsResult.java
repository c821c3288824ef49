// Stand-in for the result of listing Google Fit recording subscriptions.
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.Subscription;

import java.util.List;

public final class ListSubscriptionsResult {
    private final List<Subscription> subscriptions;

    public ListSubscriptionsResult(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }
}
