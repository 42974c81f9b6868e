package tw.com.v8.twtaxidriver.utils

import android.content.Context
import org.json.JSONException
import tw.com.v8.twtaxidriver.extension.getLog

class ErrorHandler(private val context: Context) {
    private var tag: String = context.javaClass.simpleName


    /**
     * Logs with the full stack trace, then also prints it to stderr. Nothing is rethrown.
     */
    fun setException(e: Throwable) {
        if (e is JSONException) {
            getLog(this).error("JSONException:" + e.message, e)
        } else {
            getLog(this).error("Exception:" + e.message, e)
        }
        e.printStackTrace()
    }
}
