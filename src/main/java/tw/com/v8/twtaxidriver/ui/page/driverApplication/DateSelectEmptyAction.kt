/*
 * A shared no-argument action whose call does nothing at all.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

object DateSelectEmptyAction : () -> Unit {
    override fun invoke() {}
}
