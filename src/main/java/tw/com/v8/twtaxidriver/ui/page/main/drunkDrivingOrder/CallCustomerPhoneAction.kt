/*
 * Packages PhoneUtils.callCustomerPhone as a no-argument function, capturing the context, phone
 * number, job id and analytics service up front so a click handler can run it later.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import android.content.Context
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.utils.PhoneUtils

internal class CallCustomerPhoneAction(
    private val context: Context,
    private val custPhone: String,
    private val jobId: String,
    private val eventManager: AnalyticsService
) : () -> Unit {
    override fun invoke() {
        PhoneUtils.callCustomerPhone(context, custPhone, jobId, eventManager)
    }
}
