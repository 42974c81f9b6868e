/*
 * Wraps the given showDrivingEstimatedTimeSelect function in a named () -> Unit that forwards each
 * call.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

internal class ShowEstimatedTimeSelectAction(
    private val showDrivingEstimatedTimeSelect: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        showDrivingEstimatedTimeSelect()
    }
}
