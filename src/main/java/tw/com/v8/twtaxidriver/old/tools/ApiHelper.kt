package tw.com.v8.twtaxidriver.old.tools

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import tw.com.v8.twtaxidriver.dagger.DispatchServer

/**
 * The older registration screens' Volley queue, one for the process, and the URLs of the member
 * web service they post their forms to.
 *
 * The URLs sit under the dispatch server's REST base (DispatchServer.baseUrl, the setting that
 * says where the server is) and are read on every use. Each is interned, so a request tagged with
 * one read can be cancelled with another read of the same URL (Volley compares tags by identity).
 */
class ApiHelper private constructor(context: Context) {

    val requestQueue: RequestQueue = Volley.newRequestQueue(context.applicationContext)

    fun <T> addToRequestQueue(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        @Volatile
        private var instance: ApiHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ApiHelper =
            instance ?: synchronized(this) {
                instance ?: ApiHelper(context).also { instance = it }
            }

        private fun url(path: String): String = (DispatchServer.baseUrl() + "MemberAPI/" + path).intern()

        /** Reads a member's record by ID and password; answers the member ("bee") and its token. */
        val GET_MEM_DRIVE_URL: String get() = url("GetMemDrive")

        /** Registers a new member. */
        val REGISTER_URL: String get() = url("Register")

        /** Asks for a voice or mail re-authentication of the member. */
        val RE_AUTH_URL: String get() = url("ReAuth")

        /** Sends an SMS verification code to the member's phone. */
        val SEND_MESSAGE_URL: String get() = url("SendMessage")

        /** Checks the SMS verification code. */
        val CHECK_MESSAGE_URL: String get() = url("CheckMessage")

        /** Uploads one document photo of the member. */
        val URL_UPLOAD_FILE: String get() = url("UploadFile")

        /** Saves the member's bank code and account. */
        val URL_BANK_INFO: String get() = url("BankInfo")
    }
}
