/*
 * Builds the version label shown to users: the package version name, with a test or develop prefix
 * when the global environment is one of those; any other environment gets no prefix.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.enums.Environment
import tw.com.v8.twtaxidriver.extension.getVersionName

object AppVersionUtil {
    fun getVersionName(context: Context): String {
        return StringBuilder().apply {
            if (TaxiApplication.environment == Environment.TEST) {
                append("(測試版) ")
            } else if (TaxiApplication.environment == Environment.DEVELOP) {
                append("(開發版) ")
            }
            append(context.getVersionName())
        }.toString()
    }
}
