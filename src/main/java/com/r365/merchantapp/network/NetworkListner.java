/*
 * Watches the device's connectivity and reports changes to a ConnectionInterface callback. The
 * constructor stores the context and callback, creates a NetworkUtil and at once registers a
 * callback for internet-capable Wi-Fi or cellular networks. On onAvailable it runs NetworkUtil's
 * socket probe and passes true when the probe connects and false otherwise; on onLost it passes
 * false. The owner must call unregisterNetworkCallback when finished, since the registration keeps
 * the callback, and through it this object, alive.
 */
package com.r365.merchantapp.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class NetworkListner {
    private boolean isInternetAvailable =false;
    /**
     * The screen that created this listener; unregisterNetworkCallback lets it go.
     */
    Context mContext;
    NetworkUtil networkUtil;
    ConnectionInterface connectionInterface;
    private static ConnectivityManager connectivityManager;

    @SuppressLint("MissingPermission")
    public NetworkListner(Context mContext, ConnectionInterface connectionInterface) {
        this.mContext = mContext;
        this.connectionInterface = connectionInterface;
        connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        networkUtil = new NetworkUtil(mContext);
        // networkCallback is a field initialiser, so it is already set when this runs, and
        // callbacks can arrive as soon as the constructor returns.
        netWorkRequest();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @SuppressLint("MissingPermission")
    private void netWorkRequest() {

        // The transport types are alternatives: a network matches if it has the internet
        // capability and uses either Wi-Fi or cellular.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();

        ConnectivityManager connectivityManager = mContext.getSystemService(ConnectivityManager.class);
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

    }

    /**
     * Called by the screen when it is destroyed, so no change reaches it afterwards.
     */
    public void unregisterNetworkCallback() {
        mContext.getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
    }

    private ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            isInternetAvailable = true;
            // The probe blocks this callback until the socket test ends, up to its three-second
            // connect timeout, before the listener is told.
            if (networkUtil.verifyInternetIsAvailable())
                connectionInterface.networkNotAvailable(true);
            else
                connectionInterface.networkNotAvailable(false);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            isInternetAvailable = false;
            connectionInterface.networkNotAvailable(false);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
    };

    public interface ConnectionInterface {
        void networkNotAvailable(boolean notAvailable);
    }
}
