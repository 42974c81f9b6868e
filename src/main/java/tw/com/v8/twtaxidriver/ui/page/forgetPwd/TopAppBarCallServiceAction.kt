/*
 * Wraps PhoneUtils.callService as a no-argument function, holding the Context that call needs.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.content.Context

import tw.com.v8.twtaxidriver.utils.PhoneUtils

internal class TopAppBarCallServiceAction(
    private val context: Context
) : () -> Unit{
    override fun invoke() {
        PhoneUtils.callService(context)
    }
}
