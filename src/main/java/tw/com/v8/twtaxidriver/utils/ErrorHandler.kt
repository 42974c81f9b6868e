package tw.com.v8.twtaxidriver.utils

import android.content.Context
import com.android.volley.VolleyError
import org.json.JSONException
import tw.com.v8.twtaxidriver.extension.log

class ErrorHandler(private val context: Context) {
    private var tag: String = context.javaClass.simpleName


    /**
     * Logs with the full stack trace, then also prints it to stderr. Nothing is rethrown.
     */
    fun setException(e: Throwable) {
        if (e is JSONException) {
            this.log.error("JSONException:" + e.message, e)
        } else {
            this.log.error("Exception:" + e.message, e)
        }
        e.printStackTrace()
    }

    /**
     * Logs a failed Volley request: its HTTP status and body when the server answered, else the
     * error itself (timeout, no connection).
     */
    fun setError(error: VolleyError?) {
        val response = error?.networkResponse
        if (response != null) {
            val body = response.data?.let { String(it, Charsets.UTF_8) }
            this.log.error("$tag VolleyError: HTTP ${response.statusCode} $body", error)
        } else {
            this.log.error("$tag VolleyError: ${error?.message}", error)
        }
    }
}
