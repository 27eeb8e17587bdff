package network

import android.content.Context
import android.net.wifi.WifiManager
import app.receipt.NetworkMonitor
import app.transaction.SolmioManager
import java.net.InetAddress

/**
 * Network helpers of the terminal search: pings a host (which also fills the ARP table), tells
 * whether this device's hotspot is on and gives the addresses the sweep is built from.
 */
class ArpPinger(val context: Context) {

    val wifiManager: WifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /** True when the host answers within a second. */
    fun ping(ip: String): Boolean {
        return InetAddress.getByName(ip).isReachable(1000)
    }

    fun isHotspotActive(): Boolean = SolmioManager.isHotspotEnabled(context)

    /** "192.168.1.17" gives "192.168.1.", the prefix the sweep appends host numbers to. */
    fun subnetOf(ip: String): String = ip.substring(0, ip.lastIndexOf('.') + 1)

    /** A DHCP address as WifiManager gives it (lowest byte first); null when it is no address. */
    fun intToAddress(address: Int): InetAddress? {
        val bytes = byteArrayOf(
            (address and 0xFF).toByte(),
            (address shr 8 and 0xFF).toByte(),
            (address shr 16 and 0xFF).toByte(),
            (address shr 24 and 0xFF).toByte()
        )
        return try {
            InetAddress.getByAddress(bytes)
        } catch (e: Exception) {
            null
        }
    }

    /** This device's own address on its hotspot or wired network, or "" when none is found. */
    fun hotspotIp(): String = NetworkMonitor.getInstance().findLocalIpAddress()?.hostAddress ?: ""
}
