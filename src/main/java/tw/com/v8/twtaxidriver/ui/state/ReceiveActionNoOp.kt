/*
 * Defines a file-private function object of type () -> Unit whose invoke does nothing.
 */
package tw.com.v8.twtaxidriver.ui.state

private object ReceiveActionNoOp : () -> Unit {
    override fun invoke() {}
}
