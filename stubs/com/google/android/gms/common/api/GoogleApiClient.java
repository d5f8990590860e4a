// Stand-in for Google Play services: GoogleApiClient; signed out, so every connect fails with SIGN_IN_REQUIRED.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private OnConnectionFailedListener failedListener;
    private boolean connecting;

    public void connect() {
        if (connecting) return;
        connecting = true;
        // Unlike the library, where a client may connect, every connect here fails with
        // SIGN_IN_REQUIRED on a later main-looper turn. Calling disconnect before that turn
        // cancels it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!connecting) return;
                connecting = false;
                failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                        new Intent("com.google.android.gms.common.account.CHOOSE_ACCOUNT")));
            }
        });
    }

    public void disconnect() {
        connecting = false;
    }

    public boolean isConnected() {
        // Fixed false, since no connection ever succeeds.
        return false;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        /** Signed out: the client never connects, so these are never called. */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public Builder addApi(Object api, Object options) {
            return this;
        }

        public Builder addScope(Object scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
