/*
 * Tracks whether the device has a Wi-Fi, cellular or Ethernet network and publishes the state
 * through liveData and the static connected flag. startMonitoring registers a ConnectivityManager
 * callback. onAvailable marks the device connected at once and stores the network's hash as
 * networkId, while onLost only schedules a check two seconds later, which marks it disconnected if
 * no network became available in between. The static queries return false until startMonitoring
 * has stored the ConnectivityManager. findLocalIpAddress separately scans network interfaces for a
 * local IPv4 address.
 */
package app.receipt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Handler;
import android.telephony.TelephonyManager;

import androidx.lifecycle.MutableLiveData;

import fi.synemex.solmioqs.models.settings.CompanySettings;

import logging.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public class NetworkMonitor {

    private static ConnectivityManager connectivityManager;
    /**
     * Hash of the network most recently reported by onAvailable, compared by the delayed loss
     * check.
     */
    private static int networkId;
    private static boolean connected;
    private static NetworkMonitor instance;

    public MutableLiveData liveData = new MutableLiveData();
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the instance; that thread must have a Looper or construction throws.
     */
    final Handler handler = new Handler();
    private int delayMillis = 2000;

    private void scheduleConnectivityCheck(int networkId) {
        handler.postDelayed(() -> onNetworkLostDelayed(networkId), delayMillis);
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor();
        }
        return instance;
    }

    /**
     * Reads the active network fresh on each call; only Wi-Fi, Ethernet and mobile count, so other
     * types such as VPN or Bluetooth give false. isEthernetConnected and isWifiConnected follow
     * the same steps for a single type.
     */
    public static boolean hasActiveNetwork() {
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        return
                networkInfo.getType() == ConnectivityManager.TYPE_WIFI ||
                networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET ||
                networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isEthernetConnected() {
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        return
                networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET;
    }

    /**
     * Returns the flag last set by the callbacks, not a fresh query: false before any onAvailable,
     * and still true for up to delayMillis after a loss.
     */
    public static boolean isConnected() {
        return connected;
    }

    public static boolean isWifiConnected() {
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null) {
            return false;
        }

        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Acts only when no other network became available after the loss was scheduled.
     */
    private void onNetworkLostDelayed(int networkId) {
        // Example: a network with hash 11 is lost and a check for 11 is scheduled; if onAvailable
        // stores hash 22 within the 2000 ms, 11 no longer matches and the device stays marked
        // connected, otherwise it is marked disconnected.
        if (networkId == NetworkMonitor.networkId) {
            setConnected(false);
        }
    }

    /**
     * Digits are stripped from each display name, so "wlan0" is compared, case-insensitively, as
     * "wlan". An interface replaces the current pick only if its index in the list is higher, so
     * the configured additional name outranks swlan, ap, wlan and eth. Among interfaces of equal
     * rank the first found is kept, and within one interface its last IPv4 address wins. Returns
     * null when nothing matches or a SocketException occurs.
     */
    public InetAddress findLocalIpAddress() {
        InetAddress ip = null;
        String interfaceName = "";
        try {
            Enumeration<NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            int priority = -1;
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String displayName = networkInterface.getDisplayName().replaceAll("\\d", "");
                Logger.debug(String.format("Network: Interface %s", networkInterface));

                ArrayList<String> interfaceNames = new ArrayList<>();
                interfaceNames.add("eth");
                interfaceNames.add("wlan");
                interfaceNames.add("ap");
                interfaceNames.add("swlan");
                // additionalNetworkInterface must be non-null here, as isEmpty is called on it.
                if (!CompanySettings.additionalNetworkInterface.isEmpty())
                    interfaceNames.add(CompanySettings.additionalNetworkInterface);

                for (int i = 0; i < interfaceNames.size(); i++) {
                    String interfaceNameString = interfaceNames.get(i);

                    //If the current interface we looping through matches the name in the list
                    //Let's check if we have a higher priority, otherwise continue.
                    if (!displayName.equalsIgnoreCase(interfaceNameString) || i <= priority) {
                        continue;
                    }

                    Enumeration<InetAddress> ipEnum = networkInterface.getInetAddresses();
                    while (ipEnum.hasMoreElements()) {
                        InetAddress inetAddress = ipEnum.nextElement();
                        if (inetAddress instanceof Inet4Address) {
                            //Store the current priority
                            priority = interfaceNames.indexOf(interfaceNameString);

                            //Also store the interface name, just for logging purposes
                            interfaceName = interfaceNameString;

                            //and finally store the ip we find
                            ip = inetAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.error(String.format("Network: Interface ~ SocketException %s", ex.toString()));
        }

        Logger.error(String.format("Network: Interface ~ My IP: %s found from interface: %s", ip, interfaceName));
        return ip;
    }

    /**
     * postValue may be called from any thread, including the callback threads; observers get the
     * value later on the main thread, and quick successive posts may deliver only the last value.
     */
    public void setConnected(boolean hasNetwork) {
        connected = hasNetwork;
        this.liveData.postValue(hasNetwork);
    }

    /**
     * Each call registers another callback, and none is unregistered here. Any exception, such as
     * a missing network-state permission, is logged as a warning and leaves no callback
     * registered.
     */
    public void startMonitoring(Context context){
        try {

            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                NetworkRequest.Builder requestBuilder = new NetworkRequest
                    .Builder();

            if (connectivityManager != null) {
                // One request holding all three transports matches a network that has any of them,
                // and onAvailable and onLost fire for each such network.
                connectivityManager.registerNetworkCallback(
                        requestBuilder
                                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                                .build(),
                        new ConnectivityManager.NetworkCallback() {
                            @Override
                            public void onAvailable(Network network) {
                                Logger.infoFormat("Network: onAvailable: Network netID: %s", network.toString());

                                // Network.hashCode serves as the id later compared in
                                // onNetworkLostDelayed.
                                NetworkMonitor.networkId = network.hashCode();

                                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                                Logger.infoFormat("Network: networkInfo: %s", networkInfo != null ? networkInfo.toString() : "N/A");

                                setConnected(true);
                            }

                            @Override
                            public void onLost(Network network) {
                                Logger.infoFormat("Network: onLost: Network netID: %s", network.toString());

                                // The loss is not applied right away, so a network that becomes
                                // available within delayMillis keeps the state connected.
                                scheduleConnectivityCheck(network.hashCode());
                            }
                        }
                );
            } else {
                Logger.error("Network: connectivityManager = null. Unable to check connection status");
            }


        } catch (Exception e){
            Logger.warn("Network: %s", e.getMessage());
        }

    }

}
