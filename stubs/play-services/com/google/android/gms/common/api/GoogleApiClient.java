// Stand-in for Google Play services' GoogleApiClient, which needs Google's services on a phone and a
// Google sign-in. A client asking for a fitness API connects once the user has allowed fitness access
// on the stand-in consent screen (ResolutionActivity); before that it fails with SIGN_IN_REQUIRED.
// Its state lives in the app's SharedPreferences "gms_standin".
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public static final String FITNESS_ACCESS = "fitness_access";

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final boolean needsSignIn;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        needsSignIn = builder.needsSignIn;
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    public static SharedPreferences state(Context context) {
        return context.getSharedPreferences("gms_standin", Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /** Answers on the main thread after this call returns, as Play services does. */
    public void connect() {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting)
                    return;
                if (needsSignIn && !state(context).getBoolean(FITNESS_ACCESS, false)) {
                    if (failedListener != null)
                        failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                } else if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
    }

    public static class Builder {
        private final Context context;
        private boolean needsSignIn;
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            needsSignIn |= api.needsSignIn;
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
