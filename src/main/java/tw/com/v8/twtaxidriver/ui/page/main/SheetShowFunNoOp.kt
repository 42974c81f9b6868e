/*
 * A single shared zero-argument function that does nothing when invoked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

private object SheetShowFunNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
