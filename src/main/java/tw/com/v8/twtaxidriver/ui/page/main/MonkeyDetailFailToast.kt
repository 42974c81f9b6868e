/*
 * Tells the user, with a long toast, that fetching the match-order details failed; it can be
 * called from any coroutine.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R

/**
 * 獲取媒合單詳細失敗時
 * @see R.string.get_monkey_mission_fail
 */
internal suspend fun showMonkeyDetailFailToast(context: Context) = withContext(Dispatchers.Main) {
    // The surrounding withContext(Dispatchers.Main) keeps this on the main thread, which Toast
    // requires.
    Toast.makeText(context, context.getString(R.string.get_monkey_mission_fail), LENGTH_LONG).show()
}
