/*
 * Provides a no-argument action whose invocation has no effect.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

object TaxiDataWriterScreenAction : () -> Unit {

    override fun invoke() {
    }
}
