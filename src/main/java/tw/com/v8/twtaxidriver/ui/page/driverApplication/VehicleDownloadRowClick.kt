/*
 * Singleton no-argument handler shared by every caller; invoking it has no effect.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal object VehicleDownloadRowClick : () -> Unit {
    override fun invoke() {}
}
