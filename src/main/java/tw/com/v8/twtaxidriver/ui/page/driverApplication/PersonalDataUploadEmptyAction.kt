/*
 * Shared no-op callback: invoking it returns Unit and changes nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private object PersonalDataUploadEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
