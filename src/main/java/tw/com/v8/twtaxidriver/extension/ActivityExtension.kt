/*
 * Activity helpers for a two-press exit that finishes the task and then ends the process, screen
 * orientation taken from a preference, slide transitions, and version-aware reading of
 * Serializable intent extras. The exit flag and main-looper handler are file-level, so every
 * Activity that calls backPressedTwiceFinish shares them.
 */
package tw.com.v8.twtaxidriver.extension

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.widget.Toast

import java.io.Serializable

import org.slf4j.Logger

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * 兩次嘗試離開
 */
private var doubleBackToExitPressedOnce = false
/**
 * Bound to the main looper, so both delayed blocks run on the UI thread whatever thread posts
 * them.
 */
private val uiHandler = Handler(Looper.getMainLooper())

/**
 * A first press sets the flag and shows a toast; a second press within 2000 ms exits. Presses at 0
 * and 1500 ms exit; presses at 0 and 2500 ms only show the toast again.
 */
fun Activity.backPressedTwiceFinish(log: Logger){
    if (doubleBackToExitPressedOnce) {
        log.debug("double back exit")
        finishAndRemoveTask()
        // The process is ended 800 ms after the task removal is requested.
        uiHandler.postDelayed({
            System.exit(0)
            Process.killProcess(Process.myPid())
        }, 800)
        return
    }
    doubleBackToExitPressedOnce = true
    Toast.makeText(this, R.string.finish_again, Toast.LENGTH_SHORT).show()
    uiHandler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
}

/**
 * A null helper leaves the current orientation unchanged, and any throwable is logged instead of
 * propagating.
 */
fun Activity.updateScreenOrientation(preferenceHelper: PreferenceHelper?) {
    try {
        preferenceHelper?.let {
            requestedOrientation = if(preferenceHelper.isScreenLandscape().not()){
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }else{
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

    }catch (t: Throwable){
        log.error("updateScreenOrientation isHaveLandscape", t)
    }
}

/**
 * 切換頁面時的過場動畫。
 *
 * @param newActivityIn 如果新頁面需要動畫進入，傳入true。
 * */
fun Activity.setTransitionAnimation(newActivityIn: Boolean) {
    if (newActivityIn) {
        overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out)
    } else {
        overridePendingTransition(R.animator.push_left_in, R.animator.push_left_out)
    }
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T : Serializable> Activity.getSerializableInActivity(name: String, clazz: Class<T>): T? {
    // API 33+ uses the typed overload; older versions use an erased unchecked cast, so a type
    // mismatch only fails where the result is used.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
        return intent.getSerializableExtra(name, clazz)
    } else {
        return intent.getSerializableExtra(name) as T?
    }
}
