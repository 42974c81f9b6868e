/*
 * Shows a long toast with the business-status-switch failure string, resolved from the stored
 * context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.widget.Toast

import kotlinx.coroutines.CoroutineScope

import tw.com.fenrelio.twtaxidriver.R

class BusinessStateCheckJob(
    private val context: Context
) {

    /**
     * As a member extension, this needs a coroutine scope and this object in scope together.
     */
    suspend fun CoroutineScope.invoke() {
        Toast.makeText(
            context,
            context.getString(R.string.business_status_switch_fail),
            Toast.LENGTH_LONG
        ).show()
    }
}
