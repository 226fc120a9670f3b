/*
 * Answers whether the device can reach the internet, in two steps. isNetworkAvailable asks
 * ConnectivityManager whether the active network uses a cellular, Wi-Fi or ethernet transport, or
 * before Android Q whether the active network is connected. verifyInternetIsAvailable then opens a
 * TCP socket to a probe host with a three-second timeout. The context and ConnectivityManager are
 * static and replaced by each constructor call, so the static check needs at least one instance to
 * have been built.
 */
package com.r365.merchantapp.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetworkUtil {

    private boolean isInternetAvailable =false;
    static Context mContext;
    private static ConnectivityManager connectivityManager;

    @SuppressLint("MissingPermission")
    public NetworkUtil(Context mContext) {
        NetworkUtil.mContext = mContext;
        connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public boolean hasActiveInternetConnection() {
        // With no usable network the probe is skipped and the instance flag is returned, which
        // nothing in this class sets, so it stays false; the result is true only when both steps
        // pass.
        return isNetworkAvailable() ? verifyInternetIsAvailable() : isInternetAvailable;
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Network network = connectivityManager.getActiveNetwork();
            final NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            // A null capabilities object, or any transport other than the three listed, falls
            // through to false.
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                }
            }
        } else {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyInternetIsAvailable() {
        try {
            Callable<Boolean> callable = new Callable<Boolean>() {
                @Override
                public Boolean call()
                {
                    try (Socket sock = new Socket()) {
                        int timeoutMs = 3000;
                        // Host and port come from system properties with these defaults, so the
                        // probe target can be changed without editing code.
                        SocketAddress sockaddr = new InetSocketAddress(System.getProperty("r365.probe.host", "8.8.8.8"), Integer.getInteger("r365.probe.port", 53));

                        sock.connect(sockaddr, timeoutMs);
                        return true;
                    } catch(IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            };
            ExecutorService service = Executors.newSingleThreadExecutor();
            Future<Boolean> future = service.submit(callable);
            // shutdown only refuses new tasks, so the submitted probe still runs; future.get then
            // holds the calling thread until the probe ends, up to about the connect timeout.
            service.shutdown();
            return future.get();   // wait for the result
        }catch (ExecutionException e) {
                e.printStackTrace();
                return false;
        } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
        }
    }
}
