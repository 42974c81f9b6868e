/*
 * One shared instance serves wherever a () -> Unit is required.
 */
package tw.com.v8.twtaxidriver.ui.page.main

// No-op callback.
object ScheduleProcessContentDownLambda : () -> Unit {
    override fun invoke() {
    }
}
