/*
 * Context helpers that find the hosting ComponentActivity and read the app's version name.
 */
package tw.com.v8.twtaxidriver.extension

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity

/**
 * Unwraps baseContext recursively and returns null once a context that is neither an activity nor
 * a wrapper is reached.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
fun Context.getVersionName():String{
    // API 33+ needs the PackageInfoFlags overload; a null versionName becomes an empty string.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0)
        ).versionName ?: ""
    } else {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }
}
