/*
 * Searches the local network for a terminal and reports each outcome as bus events, which are
 * always posted through a Handler on the main looper. startFullDeviceScan is the entry point. It
 * reads the connection state and raises an alert plus an Ended scan event when there is no
 * network. Otherwise it runs either a ping sweep of the subnet in scanSubnet (API level above 27)
 * or the MAC-driven search in findDeviceByMac. findDeviceByMac tries the configured address, then
 * the stored last known address, then a sweep, and accepts a host only when its row in
 * /proc/net/arp carries the wanted MAC. Sweeps run PingTask instances on a 40-thread pool, and a
 * confirmed address is saved with the current SSID in SettingsPrefs.
 */
package app.transaction

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import fi.synemex.solmioqs.SolmioApplication
import fi.solmiokassa.restaurant.R
import logging.Logger
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ArpPinger
import app.events.AlertEvent
import app.events.CptFinderResultEvent
import app.events.CptFinderScanEvent
import events.DevicesFoundEvent
import scan.OldIpCheck
import app.receipt.MainThreadLogger
import app.receipt.NamedThreadFactory
import app.receipt.NetworkMonitor
import app.receipt.SettingsPrefs

class CptFinder(val context: Context, val bus: MainThreadLogger) {

    /**
     * Provides single pings, subnet prefixes, hotspot state, the hotspot address and the Wi-Fi
     * manager used for DHCP info.
     */
    val pinger = ArpPinger(context)
    /**
     * Filled in with String.format: the escaped IP takes %s, and a row matches only when it is
     * that IP followed by the literal 0x1 and 0x2 columns, a colon-hex field captured as group 1,
     * an asterisk and one word, all separated by whitespace.
     */
    private val arpPattern = "^%s\\s+0x1\\s+0x2\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$"
    /**
     * Character buffer size for the BufferedReader over /proc/net/arp.
     */
    private val bufferSize = 8192

    /**
     * Persists a confirmed address and records the current SSID, then on the main thread posts the
     * result event followed by an Ended scan event, so listeners see the address before the scan
     * is reported finished. It is called from worker threads, including ping-pool threads during a
     * sweep.
     */
    private fun saveLastKnownIp(ip: String) {
        SettingsPrefs.setLastKnownCptIpAddress(context, ip)
        storeWifiName()

        Handler(Looper.getMainLooper()).post {
            bus.post(CptFinderResultEvent(ip))
            bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
        }
    }

    /**
     * Stores the SSID only when the active network is an available, connected Wi-Fi network and
     * the adapter is enabled; in every other case the stored SSID is left unchanged.
     */
    private fun storeWifiName() {
        val connMgr = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isWifi = false
        var wifiActive = false
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null) {
            wifiActive = networkInfo.isAvailable && networkInfo.isConnected
            val networkTypeName: String = networkInfo.typeName
            isWifi = networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

        if (isWifi && wifiActive) {
            val wifiMgr = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (wifiMgr.isWifiEnabled) { // Wi-Fi adapter is ON

                val wifiInfo = wifiMgr.connectionInfo

                if (wifiInfo != null) {
                    var currentSsid = wifiInfo.ssid
                    // Quotes become spaces and the trim then drops leading and trailing characters
                    // up to a space, so a name wrapped in double quotes is stored bare, while a
                    // quote inside the name stays as a space.
                    currentSsid = currentSsid.replace('"', ' ').trim { it <= ' ' }
                    SettingsPrefs.setLastKnownCptSsid(context, currentSsid)
                }
            }
        }
    }

    /**
     * Pings one address and calls callback once per run, on the thread that runs it, with a
     * Message whose obj is the address and whose arg1 is 0 for a reply or -1 for no reply or an
     * exception.
     */
    inner class PingTask(private val targetIp: String, private val callback: (Message) -> Unit) : Runnable {
        override fun run() {
            var result = Message()
            result.arg1 = 0

            try {
                if (pinger.ping(targetIp)) {
                    result.obj = targetIp
                    callback(result)
                } else {
                    result.arg1 = -1
                    result.obj = targetIp
                    callback(result)
                }
            } catch (e: Exception) {
                // An exception from the pinger is treated like no reply, so every run still ends
                // in exactly one callback.
                Logger.e(e.message)
                result.arg1 = -1
                result.obj = targetIp
                callback(result)
            }
        }
    }

    /**
     * Checks a known address in two stages: a ping, and if it answers, an OldIpCheck against
     * terminalId whose result counts as connected when its arg1 is 0. When the ping fails,
     * connectToIpCallback gets false on the worker thread that ran the ping.
     */
    fun connectToIp(ip: String, terminalId: String, connectToIpCallback: (connected: Boolean) -> Unit) {
        Logger.i("CptFinderKt connectToIp ip: $ip")

        val callback: (Message) -> Unit = { msg ->
            if (msg.arg1 == 0) {
                val cptCheck = OldIpCheck(ip, terminalId) { resultMessage ->
                    val connected = resultMessage.arg1 == 0
                    connectToIpCallback(connected)
                    if (!connected) {
                        Logger.e("Could not connect to old IP $ip")
                    }
                }
                cptCheck.check()
            } else {
                connectToIpCallback(false)
                Logger.warn("Old IP $ip did not answer to ping")
            }
        }

        val findCpt = PingTask(ip, callback)
        val threadFactory = NamedThreadFactory("S_conn_to_ip")

        // Shutting the single-thread executor down right after execute still lets the queued ping
        // run to the end, and the coroutine returns at once without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            val executor = Executors.newSingleThreadExecutor(threadFactory)
            executor.execute(findCpt)
            executor.shutdown()
        }
    }

    fun lookupArpMac(ip: String?): String {
        var readerIn: BufferedReader? = null
        var mac = "00:00:00:00:00:00"

        try {
            if (ip != null) {
                val pattern = Pattern.compile(String.format(arpPattern, ip.replace(".", "\\.")))
                readerIn = BufferedReader(InputStreamReader(FileInputStream("/proc/net/arp"), StandardCharsets.UTF_8), bufferSize)
                var read: String?
                do {
                    read = readerIn.readLine()
                    if (read == null) break

                    val matcher = pattern.matcher(read)
                    if (matcher.matches()) {
                        mac = matcher.group(1).toString()
                        break
                    }
                } while (true)
                // The finally block closes the reader again, and a second close on an already
                // closed BufferedReader has no effect.
                readerIn.close()
            }
        } catch (e: IOException) {
            // an unreadable ARP table leaves the default MAC
        } finally {
            if (readerIn != null) {
                try {
                    readerIn.close()
                } catch (e: IOException) {
                    Logger.error("I/O error during closing reader.", e)
                }
            }
        }
        return mac
    }

    /**
     * Runs on the IO dispatcher through up to three stages, each reached only when the one before
     * fails: ping the configured address, ping the stored last known address, then sweep the
     * subnet. A stage succeeds only when the host answers and lookupArpMac returns mac, compared
     * ignoring case, and that success calls saveLastKnownIp. An Ended event is posted when the
     * function finishes, even after a success has already posted one from saveLastKnownIp.
     */
    suspend fun findDeviceByMac(mac: String, configuredIp: String) {
        withContext(Dispatchers.IO) {
            Logger.i("CptFinderKt: scanForDeviceWithMac ~ Looking for: $mac, HQ-configured IP: $configuredIp")

            var needToLookForLastKnownIp = false

            // An empty configured address goes straight to the last known address.
            if (configuredIp.isNotEmpty()) {
                Logger.i("CptFinderKt: scanForDeviceWithMac ~ HQ-configured IP exists, so we ping it.")

                if (pinger.ping(configuredIp)) {

                    Logger.i("CptFinderKt: scanForDeviceWithMac ~ HQ-configured IP answered ping, so we try to get its ARP address.")

                    val ip = configuredIp
                    // The table is read only after the ping has been answered.
                    var mac2 = lookupArpMac(ip)

                    Logger.i("CptFinderKt: scanForDeviceWithMac ~ Comparing HQ-configured IP ARP: $mac2 to wanted MAC: $mac")
                    if (mac.equals(mac2, ignoreCase = true)) {
                        Logger.i("CptFinderKt: scanForDeviceWithMac ~ SUCCESS: HQ-configured IP ARP did match. Updating 'last known ip address'.")
                        saveLastKnownIp(ip)
                    } else {
                        Logger.e("CptFinderKt: scanForDeviceWithMac ~ HQ-configured IP answered ping, but ARP did not match.")
                        needToLookForLastKnownIp = true
                    }
                } else {
                    Logger.e("CptFinderKt: scanForDeviceWithMac ~ HQ-configured IP did not answer ping.")
                    needToLookForLastKnownIp = true
                }
            } else {
                needToLookForLastKnownIp = true
            }

            var needToPingScan = false

            if (needToLookForLastKnownIp) {
                Logger.i("CptFinderKt: scanForDeviceWithMac ~ HQ-configured IP failed, try last known IP.")
                val ip = SettingsPrefs.getLastKnownCptIpAddress(context)

                // A missing or empty stored address sends the search straight to the sweep.
                if (ip != null && ip.isNotEmpty()) {
                    Logger.i("CptFinderKt: scanForDeviceWithMac ~ Last known IP: $ip is pinged.")
                    if (pinger.ping(ip)) {

                        Logger.i("CptFinderKt: scanForDeviceWithMac ~ Last known IP answered ping, so we try to get its ARP address.")

                        var mac2 = lookupArpMac(ip)

                        Logger.i("CptFinderKt: scanForDeviceWithMac ~ Comparing Last known IP ARP: $mac2 to wanted MAC: $mac")
                        if (mac.equals(mac2, ignoreCase = true)) {
                            Logger.i("CptFinderKt: scanForDeviceWithMac ~ SUCCESS: Last known IP ARP did match. Updating 'last known ip address'.")
                            saveLastKnownIp(ip)
                        } else {
                            needToPingScan = true
                        }
                    } else {
                        Logger.e("CptFinderKt: scanForDeviceWithMac ~ Last known IP does not answer ping.")
                        needToPingScan = true
                    }
                } else {
                    Logger.warn("CptFinderKt: scanForDeviceWithMac ~ Last known IP does not exist.")
                    needToPingScan = true
                }
            }

            if (needToPingScan) {
                Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: HQ-configured IP & Last known IP both failed. Ping all hosts in the subnet. (Fails if subnet mask other than /24)")

                val myIp = NetworkMonitor.getInstance().findLocalIpAddress()

                // Without a local address the search stops here with only an Ended event, and
                // nothing is saved.
                if (myIp == null) {
                    Logger.e("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: Failed to find network IP address.")
                    Handler(Looper.getMainLooper()).post {
                        bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
                    }
                    return@withContext
                }

                val myIpStr = myIp.hostAddress
                Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: My IP: $myIpStr")

                val subnet = pinger.subnetOf(myIpStr)
                Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: Range to be pinged: " + subnet + "2 - " + subnet + "255")

                val i = 2
                val end = 256

                // Forty fixed threads with an unbounded queue, so the first 40 pings run together
                // and the rest wait their turn.
                val executor = ThreadPoolExecutor(40, 40, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                val listOfTasksToPingTheHosts = ArrayList<Callable<Any>>()

                for (j in i until end) {
                    val targetIp = subnet + j
                    // Runs on a pool thread; each answering host whose MAC matches calls
                    // saveLastKnownIp, so with several matches the stored address is whichever was
                    // saved last.
                    val pingTask = PingTask(targetIp) { msg ->
                       if (msg.arg1 == 0) {
                           val ip = msg.obj as String
                           val mac2 = lookupArpMac(ip)

                           Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: Host at $ip Responded ping. Host ARP is: $mac2. Comparing to wanted MAC: $mac (ignoreCase=true)")
                           if (mac.equals(mac2, ignoreCase = true)) {
                               Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: SUCCESS: Host at $ip with ARP $mac2 matches $mac. Updating 'last known ip address'.")
                               saveLastKnownIp(ip)
                           }

                       }
                    }
                    val callable: Callable<Any> = Executors.callable(pingTask)
                    listOfTasksToPingTheHosts.add(callable)
                }
                try {
                    // invokeAll blocks until every ping task has completed, so the lines after it
                    // see a finished sweep; an interrupt ends the wait early and is only printed.
                    executor.invokeAll(listOfTasksToPingTheHosts)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                executor.shutdown()

                Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ping-Scan: Ends.")
            }

            Logger.i("CptFinderKt: scanForDeviceWithMac ~ Ends.")

            Handler(Looper.getMainLooper()).post {
                bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
            }
        }
    }


    /**
     * Gathers a starting address and chooses the search method. On Wi-Fi the address comes from
     * DHCP info through intToAddress, and when Ethernet is active it is replaced by hotspotIp.
     * With no active network, or at API level above 27 without a terminal ID, the user gets an
     * AlertEvent and an Ended event and no search runs.
     */
    fun startFullDeviceScan(macAddress: String, configuredIp: String, poplapayTerminalId: String) {
        Logger.i("CptFinderKt.startFullDeviceScan - mac: $macAddress, ip: $configuredIp")
        val isWifiConnected = NetworkMonitor.isWifiConnected()
        val isHotspotConnected = pinger.isHotspotActive()
        val isEthernetActive = NetworkMonitor.isEthernetConnected()
        val hasNetwork = NetworkMonitor.hasActiveNetwork()

        var ipAddress = ""
        Logger.i("CptFinderKt.startFullDeviceScan - \nwifiConnected: $isWifiConnected, \nhotspotActive: $isHotspotConnected" +
                ", \nethernetActive: $isEthernetActive")

        if (isWifiConnected) {
            val di = pinger.wifiManager.dhcpInfo
            if (di != null) {
                val ip = pinger.intToAddress(di.ipAddress)
                ipAddress = ip?.hostAddress ?: ""
                Logger.i("dhcpInfo knows my ip is: $ipAddress")
            } else {
                Logger.e("Wifi was connected, but dhcpInfo is null!")
            }
        }

        if (isEthernetActive) {
            ipAddress = pinger.hotspotIp()
        }

        if (!hasNetwork){
            Logger.e("No connection to network. alerting user.")
            Handler(Looper.getMainLooper()).post {
                bus.post(
                    AlertEvent(
                        context.resources.getString(R.string.no_wifi_error_title),
                        context.resources.getString(R.string.no_wifi_error_text),
                        false
                    )
                )
            }
            Handler(Looper.getMainLooper()).post {
                bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
            }
            return
        }

        // At API level above 27 the MAC-free ping sweep in scanSubnet is used; the terminal ID is
        // only checked for being non-empty, and macAddress is used only by the other branch.
        if (Build.VERSION.SDK_INT > 27) {
            Logger.i("Android version equal or greater than 9.0 - new pt scanning method")

            if (poplapayTerminalId == "") {
                Logger.e("Poplapay Terminal ID missing! Cannot use new scanning method")
                Handler(Looper.getMainLooper()).post {
                    bus.post(
                        AlertEvent(
                            SolmioApplication.getAppContext().getString(R.string.configuration_error_title),
                            SolmioApplication.getAppContext().getString(R.string.missing_payment_terminal_id),
                            false
                        )
                    )
                }
                Handler(Looper.getMainLooper()).post {
                    bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
                }
                return
            }

            // On a hotspot the address from findLocalIpAddress replaces the one gathered above,
            // and a lookup failure ends with an alert and an Ended event. If the address is still
            // empty, configuredIp becomes the address whose subnet is swept.
            GlobalScope.launch {
                if (isHotspotConnected) {
                    Logger.i("Using hotspot")
                    val subnetInfo =
                        NetworkMonitor.getInstance().findLocalIpAddress()
                    if (subnetInfo == null) {
                        Logger.e("Could not find subnet! ip-route not working?")
                        Handler(Looper.getMainLooper()).post {
                            bus.post(
                                AlertEvent(
                                    SolmioApplication.getAppContext().getString(R.string.ip_lookup_error_title),
                                    SolmioApplication.getAppContext().getString(R.string.ip_lookup_error_message),
                                    false
                                )
                            )
                        }
                        Handler(Looper.getMainLooper()).post {
                            bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
                        }
                        return@launch
                    }
                    ipAddress = subnetInfo.hostAddress
                    Logger.i("Subnet ip found: $ipAddress")
                } // otherwise the address found above is used
                if(ipAddress.isEmpty()){
                    ipAddress = configuredIp
                    Logger.e("ipAddress was empty. It was set to configuredIp: $ipAddress")
                }


                scanSubnet(ipAddress)
            }

        } else {
            if (!hasNetwork) {
                Logger.e("Both wifi and hotspot disabled, alerting user.")
                Handler(Looper.getMainLooper()).post {
                    bus.post(
                        AlertEvent(
                            context.resources.getString(R.string.no_wifi_error_title),
                            context.resources.getString(R.string.no_wifi_error_text),
                            false
                        )
                    )
                }
                Handler(Looper.getMainLooper()).post {
                    bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
                }
                return
            }

            Logger.i("Android version less than 9.0 - old ARP based scanning method")
            // The gathered local address, or configuredIp when none was found, is passed as the
            // configuredIp argument, so findDeviceByMac pings that address first.
            CoroutineScope(Dispatchers.IO).launch {
                if(ipAddress.isEmpty()){
                    ipAddress = configuredIp
                }
                findDeviceByMac(macAddress, ipAddress)
            }
        }
    }

    /**
     * Pings every address from prefix plus 2 to prefix plus 256, which is 255 targets, and
     * collects those that answer, with no MAC check. After invokeAll returns, it posts Ended and
     * then DevicesFoundEvent with the list. Both posts go to the main looper in that order, so
     * listeners see the scan end before the found devices arrive.
     */
    suspend fun scanSubnet(ip: String) = withContext(Dispatchers.IO) {
        val i = 2
        val end = 257
        val discoveredDevices = ArrayList<String>()

        val executor = ThreadPoolExecutor(40, 40, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
        val subnet = pinger.subnetOf(ip)

        Logger.i("Subnet: $subnet")

        val listOfTasksToPingTheHosts = ArrayList<Callable<Any>>()

        for (j in i until end) {
            val targetIp = subnet + j
            val pingTask = PingTask(targetIp) { msg ->
                if (msg.arg1 == 0) {
                    val ip = msg.obj as String
                    // ping tasks report from several pool threads at once
                    synchronized(discoveredDevices) {
                        discoveredDevices.add(ip)
                    }
                    Logger.i("Host responds to ping: $ip")
                }
            }
            val callable: Callable<Any> = Executors.callable(pingTask)
            listOfTasksToPingTheHosts.add(callable)
        }
        try {
            Logger.i("Executing all pingtasks.")
            executor.invokeAll(listOfTasksToPingTheHosts)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // By this point invokeAll has finished every task, so shutdown only releases the idle pool
        // threads.
        executor.shutdown()
        Logger.i("Device ip ping scan completed")
        Handler(Looper.getMainLooper()).post {
            bus.post(CptFinderScanEvent(CptFinderScanEvent.ScanState.Ended))
        }

        Handler(Looper.getMainLooper()).post {
            bus.post(
                DevicesFoundEvent(
                    discoveredDevices
                )
            )
        }
    }
}
