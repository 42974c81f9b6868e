/*
 * Back action that finishes the given activity; a null activity makes it do nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.app.Activity

class ForgetHomeBackAction(
    private val activity: Activity?
) : () -> Unit {

    override fun invoke() {
        activity?.finish()
    }

}
