/*
 * Extracts the body text of an incoming socket package. It reads a numeric Flag from the package's
 * JSON header text, decrypts the body bytes with the client's AES key and IV, and then gunzips the
 * result only when bit 1 of that flag is set. Failures end in an empty body or a flag of 0 and are
 * reported to Crashlytics.
 */
package tw.com.v8.twtaxidriver.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.util.AESUtils
import com.weltavan.rd.ivecore.util.GZipUtils
import java.io.IOException
import org.json.JSONException
import org.slf4j.Logger
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.DriverState

@Suppress("DEPRECATION")
object SocketUtils {

    fun getBody(socketPackage: SocketPackage, socketClient: SocketClient, log: Logger): String {
        val headerFlag = getHeaderFlag(socketPackage, log)
        // For example, Flag 2 sets bit 1 and the body is decompressed, while Flag 1 leaves bit 1
        // clear and the bytes are read as plain text.
        val flag = UnitChanger.toBitSet(headerFlag)

        val decryptData = AESUtils.decrypt(socketPackage.bodyByte, socketClient.aesKey, socketClient.aesIV)
        // When decryption returns null, the method falls through and returns an empty string.
        decryptData?.let {
            return if (flag[1]) {
                try {
                    GZipUtils.decompress(it)
                } catch (e: IOException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ""
                }
            } else {
                // The bytes are decoded with the platform default charset.
                String(it)
            }
        }
        return ""
    }

    private fun getHeaderFlag(socketPackage: SocketPackage, log: Logger): Int {
        try {
            val gson = GsonBuilder().create()
            // In an untyped map Gson reads JSON numbers as Double, so the Double branch is the
            // usual case and 2.0 becomes 2. A numeric string such as "2" is parsed instead, and a
            // non-numeric one throws into the catch below.
            val jsonMap: Map<String, Any> =
                gson.fromJson(socketPackage.text, MutableMap::class.java) as Map<String, Any>
            jsonMap["Flag"]?.let { item ->
                when (item) {
                    is Double ->
                        return item.toInt()
                    is String ->
                        return Integer.parseInt(item)
                    is Int ->
                        return item
                }

            }

        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            if (e is JSONException) {
                log.error("JSONException", e)
            } else {
                log.error("Exception", e)
            }
        }
        // A missing flag, an unhandled type or any exception gives 0, which sets no bits, so the
        // body is treated as uncompressed.
        return 0
    }

    fun isSocketConnect(socketHelper: SocketHelper?, socketClient: SocketClient): Boolean {
        // All three conditions must hold: a helper exists, the car is ready and the client is
        // connected.
        return socketHelper != null && DriverState.isCarReady && socketClient.isConnected
    }

}
