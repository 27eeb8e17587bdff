package scan

import android.os.Message
import app.receipt.SettingsPrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fi.synemex.solmioqs.SolmioApplication
import logging.Logger
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets

/**
 * Asks the JSONPOS terminal at ip (on the configured terminal port) for its TerminalInfo and tells
 * whether it is ours: the callback gets a Message with arg1 0 when its terminal_id or hardware_id
 * equals terminalId (the configuration's cloud API id), -1 otherwise; obj holds ip. check() runs
 * on the calling thread, start() on a new one.
 */
class OldIpCheck(private val ip: String, private val terminalId: String?, private val callback: (Message) -> Unit) {

    fun start() {
        Thread({ check() }, "S_old_ip_check").start()
    }

    fun check() {
        val result = Message()
        result.obj = ip
        result.arg1 = if (isOurTerminal()) 0 else -1
        callback(result)
    }

    private fun isOurTerminal(): Boolean {
        val context = SolmioApplication.getAppContext() ?: return false
        val port = SettingsPrefs.getConfiguration(context)?.paymentTerminal?.port
            ?: SettingsPrefs.getLastKnownCptPort(context)?.toIntOrNull()
            ?: return false
        return try {
            Socket().use { socket ->
                socket.connect(InetSocketAddress(ip, port), 3000)
                socket.soTimeout = 5000
                val request = "{\"jsonrpc\":\"2.0\",\"method\":\"TerminalInfo\",\"params\":{\"protocol_version\":1},\"id\":\"old_ip_check\"}"
                val out = socket.getOutputStream()
                out.write(String.format("%08x:%s\n", request.length, request).toByteArray(StandardCharsets.UTF_8))
                out.flush()
                val reader = BufferedReader(InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
                var info: JsonObject? = null
                while (info == null) {
                    val line = reader.readLine() ?: return false
                    if (line.length <= 9) continue
                    val message = JsonParser.parseString(line.substring(9)).asJsonObject
                    if (message.has("result") && message.get("result").isJsonObject) {
                        info = message.getAsJsonObject("result")
                    } else if (message.has("error")) {
                        return false
                    }
                }
                val id = terminalId ?: ""
                (info.has("terminal_id") && info.get("terminal_id").asString == id) ||
                    (info.has("hardware_id") && info.get("hardware_id").asString == id)
            }
        } catch (e: Exception) {
            Logger.w("OldIpCheck: %s did not answer as a terminal: %s", ip, e.toString())
            false
        }
    }
}
