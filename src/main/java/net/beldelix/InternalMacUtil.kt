/*
 * Builds a colon-separated hex hardware address from the eth1 interface, else from wlan0, else
 * returns a fixed fallback string. The first result is kept in mac, so later calls skip the
 * interface lookup.
 */
package net.beldelix

import android.text.TextUtils

import java.net.NetworkInterface

object InternalMacUtil {
    private const val TAG = "mc"
    private var mac = ""

    fun getMacAddress(): String {
        // Only an empty cache triggers a lookup. The fallback is non-empty, so it is cached too,
        // and a failed lookup is never retried.
        if (TextUtils.isEmpty(mac)) {
            mac = getMacAddressImpl()
        }
        return mac
    }

    private fun getMacAddressImpl(): String {
        val DEFAULT_MAC = "02:00:00:00:00:00"
        var macSerial: String
        return try {
            val num = "eth1"
            var networkInterface = NetworkInterface.getByName(num)
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0")
            }
            if (networkInterface == null) {
                macSerial = DEFAULT_MAC
            } else {
                val sb = StringBuilder()
                val addr = networkInterface.hardwareAddress
                // Each byte becomes two uppercase hex digits and a colon, and %X prints negative
                // bytes unsigned; bytes 0x0A and 0xFF give "0A:FF:", and then the trailing colon
                // is dropped.
                for (b in addr) {
                    sb.append(String.format("%02X:", b))
                }
                if (sb.length > 0) {
                    sb.deleteCharAt(sb.length - 1)
                }
                macSerial = sb.toString()
            }
            macSerial
        } catch (ex: Throwable) {
            macSerial = DEFAULT_MAC
            macSerial
        }
    }
}
