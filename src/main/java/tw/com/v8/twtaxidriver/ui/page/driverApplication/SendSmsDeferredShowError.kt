/*
 * Adapts showNetworkError into a (String?) -> Unit callback that uses the view model's own
 * context.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.extension.context

/**呼叫 [showNetworkError]*/
internal class SendSmsDeferredShowError(private val model : ChauffeurApplyViewModel) : (String?) -> Unit {
    override fun invoke(result : String?) {
        // A null message is replaced by an empty string.
        model.showNetworkError(result ?: "", model.context)
    }
}
