/*
 * A BroadcastReceiver subclass that nests the ConnectionListener callback, whose single method
 * takes the connection state as a boolean.
 */
package ru.lorbenix.app.refactor.execution.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }

    public interface ConnectionListener {

        void connectionStateChanged(boolean connected);
    }
}
