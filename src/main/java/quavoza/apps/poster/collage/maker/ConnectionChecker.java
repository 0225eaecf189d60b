/*
 * Reports whether the active network is connected, through one shared instance that is created
 * lazily.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Answers from the system's connectivity service whether a network is connected.
 */
public class ConnectionChecker {

    private static ConnectionChecker instance;

    public static ConnectionChecker getInstance(Context context) {
        // Created on the first call and reused after that; the context passed in is not kept.
        if (instance == null) {
            instance = new ConnectionChecker();
        }
        return instance;
    }

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as not connected instead of failing.
        return info != null && info.isConnected();
    }
}
