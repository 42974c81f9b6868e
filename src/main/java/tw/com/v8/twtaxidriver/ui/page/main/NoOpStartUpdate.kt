/*
 * Supplies a file-private no-argument function object that does nothing when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object NoOpStartUpdate : () -> Unit {
    override fun invoke() = Unit
}
