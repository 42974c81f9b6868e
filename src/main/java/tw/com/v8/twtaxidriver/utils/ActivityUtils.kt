/*
 * Static helpers for version numbers: one reads the installed package's long version code, the
 * other turns an integer code back into a dotted version name.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import org.slf4j.Logger

class ActivityUtils {
    companion object {
        //取得版本號
        fun getVersionCode(context: Context): Long {
            // Reads package info for this app's own package name with no extra flags, so only the
            // version fields are used.
            return PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        }

        /**
         *從Int版本還原成字串
         *
         * @param versionCode
         */
        fun getVersionNameFormInt(versionCode: Int, logger: Logger): String {
            //解析版本號
            val _intVersion = versionCode.toString()
            // Fixed split: the first digit is the major, the next two the minor, the rest the
            // patch. For example, 10203 gives 1.2.3, so the code needs at least four digits.
            val value1 = _intVersion.substring(0, 1).toInt()
            val value2 = _intVersion.substring(1, 3).toInt()
            val value3 = _intVersion.substring(3).toInt()
            val version = "$value1.$value2.$value3"
            logger.debug("checkReleaseVersion version: $version")
            return version
        }
    }
}
