/*
 * A file-private Function0 that forwards each invoke to the supplied onSelectAppointmentOnly
 * callback.
 */
package tw.com.v8.twtaxidriver.ui.common

private class BusinessStatusAppointmentOnly(
    private val onSelectAppointmentOnly: () -> Unit,
) : Function0<kotlin.Unit> {
    override fun invoke() = onSelectAppointmentOnly.invoke()
}
