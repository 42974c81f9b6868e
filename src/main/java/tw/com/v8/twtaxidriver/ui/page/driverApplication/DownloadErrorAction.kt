/*
 * Deferred action that passes the review's error message, the context and a callback to a supplied
 * error-reporting function.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.ReviewData

class DownloadErrorAction(
    private val errorBack: (context: Context, error: String, callback: () -> Unit) -> Unit,
    private val context: Context,
    private val review: ReviewData,
    private val callBack: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // review.errorMsg is read each time this runs, not when the action is built.
        errorBack(
            context,
            review.errorMsg,
            callBack
        )
    }
}
