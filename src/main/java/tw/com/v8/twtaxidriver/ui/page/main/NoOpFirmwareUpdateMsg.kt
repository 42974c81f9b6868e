/*
 * Supplies a file-private function object whose invocation does nothing, usable as an empty
 * callback.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object NoOpFirmwareUpdateMsg : () -> Unit {
    override fun invoke() = Unit
}
